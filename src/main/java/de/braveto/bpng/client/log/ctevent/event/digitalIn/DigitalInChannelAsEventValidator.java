/*
 * Checks the digital input channel behind a trigger event and reports problems to the NetBeans
 * validation API. A missing channel yields nothing and an inactive channel yields one fatal
 * problem. In edge-detection mode, the edge type and the event's condition value can add a
 * warning, or an info message when edge triggering is active.
 */
package de.braveto.bpng.client.log.ctevent.event.digitalIn;

import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class DigitalInChannelAsEventValidator implements Validator<String> {

    private final CTProperties ctProperties;
    private final EventDigitalIn triggerEvent;

    public DigitalInChannelAsEventValidator(EventDigitalIn triggerEvent, CTProperties ctProperties) {
        this.triggerEvent = triggerEvent;
        this.ctProperties = ctProperties;
    }

    /**
     * The compName and model arguments are not read; the outcome depends only on the trigger
     * event, its common settings and ctProperties.
     */
    @Override
    public void validate(Problems problems, String compName, String model) {
        // Without a channel there is nothing to check, so no problem is appended.
        if (triggerEvent.getDiChannel() == null) {
            return;
        }

        if (!triggerEvent.getDiChannel().isActive()) {
            problems.append(NbBundle.getMessage(DigitalInChannelAsEventValidator.class,
                "DigitalInChannelAsEventValidator.channel.inactive",
                triggerEvent.getDiChannel().getName()),
                Severity.FATAL);
            // Returning here limits an inactive channel to the single fatal problem, with no mode
            // or edge messages.
            return;
        }

        if (retrieveDigitalInMode().equals(DigitalInMode.EDGEDETECTION)) {
            DigitalInEdgeType edgeType = retrieveDigitalInEdgeType();

            // The condition is compared with 0 and 1: for example, RISING with condition 0 appends
            // a warning, while RISING with condition 1 can only reach the info check below.
            if ((edgeType == DigitalInEdgeType.RISING && triggerEvent.getCondition() == 0)
                || (edgeType == DigitalInEdgeType.FALLING && triggerEvent.getCondition() == 1)) {
                problems.append(NbBundle.getMessage(DigitalInChannelAsEventValidator.class,
                    "DigitalInChannelAsEventValidator.impossibleTriggerEvent",
                    triggerEvent.getDiChannel().getName(),
                    edgeType), Severity.WARNING);
            }
            // This info needs the combinations the warning skipped, so a channel gets at most one
            // of the two messages.
            if (ctProperties.isEdgeTriggeringActive()) {
                if ((edgeType == DigitalInEdgeType.RISING && triggerEvent.getCondition() == 1)
                    || (edgeType == DigitalInEdgeType.FALLING && triggerEvent.getCondition() == 0)) {
                    problems.append(NbBundle.getMessage(DigitalInChannelAsEventValidator.class,
                        "DigitalInChannelAsEventValidator.triggerEventOnlyOnce",
                        triggerEvent.getDiChannel().getName(),
                        edgeType), Severity.INFO);
                }
            }
        }

    }

    /**
     * Common settings take precedence over the channel's own mode when present; the edge type
     * lookup below makes the same choice.
     */
    private DigitalInMode retrieveDigitalInMode() {
        if (triggerEvent.getDiCommon() != null) {
            return triggerEvent.getDiCommon().getMode();
        } else {
            return triggerEvent.getDiChannel().getMode();
        }
    }

    private DigitalInEdgeType retrieveDigitalInEdgeType() {
        if (triggerEvent.getDiCommon() != null) {
            return triggerEvent.getDiCommon().getEdgeType();

        } else {
            return triggerEvent.getDiChannel().getEdgeType();
        }
    }

    /**
     * Declares String as the model type this validator accepts.
     */
    @Override
    public Class<String> modelType() {
        return String.class;
    }

}
