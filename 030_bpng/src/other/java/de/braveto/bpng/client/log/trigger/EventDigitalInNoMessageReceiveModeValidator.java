/*
 * Appends an INFO-level note, not an error, when the trigger's event type is "DigitalIn" and edge
 * triggering is switched off.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.model.CTEvent;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class EventDigitalInNoMessageReceiveModeValidator implements Validator<String> {

    private final TriggerProperties triggerProperties;

    public EventDigitalInNoMessageReceiveModeValidator(TriggerProperties triggerProperties) {
        this.triggerProperties = triggerProperties;
    }

    /**
     * The component name and the string model are ignored, so the result depends only on the
     * TriggerProperties given at construction. If the trigger has no event, nothing is appended.
     */
    @Override
    public void validate(Problems problems, String compName, String model) {
        CTEvent event = triggerProperties.getEvent();
        if (event != null && event.getEventTypeString().equals("DigitalIn") && !triggerProperties.isEdgeTriggeringActive()) {
            problems.append(NbBundle.getMessage(EventDigitalInNoMessageReceiveModeValidator.class, "EventDigitalInNoMessageReceiveModeValidator.error.text"), Severity.INFO);
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

}
