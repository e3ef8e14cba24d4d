/*
 * Adds an informational hint to a validation run when the trigger's event has the type string
 * DigitalIn and edge triggering is off. The validated string and the component name are ignored.
 * The check reads the current state of the shared TriggerProperties on each call.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.interfaces.CTEvent;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class EventDigitalInNoMessageReceiveModeValidator implements Validator<String> {
    private final TriggerProperties triggerProperties;

    public EventDigitalInNoMessageReceiveModeValidator(TriggerProperties triggerProperties) {
        this.triggerProperties = triggerProperties;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {

        CTEvent event = triggerProperties.getEvent();
        // The event may be unset, so it is null-checked before its type string is compared.
        if (event != null && event.getEventTypeString().equals("DigitalIn") && !triggerProperties.isEdgeTriggeringActive()) {
            problems.append(NbBundle.getMessage(EventDigitalInNoMessageReceiveModeValidator.class,
                            "EventDigitalInNoMessageReceiveModeValidator.error.text"), Severity.INFO);
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
