/*
 * Checks the analog input channel that a trigger event uses. An inactive channel is reported as a
 * fatal problem, and a sampling interval above 100 in the channel's common settings is reported as
 * a warning. The string model passed in is ignored, because the check reads the event's current
 * state.
 */
package de.braveto.bpng.client.log.ctevent.event.analogIn;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class AnalogInChannelAsEventValidator implements Validator<String> {
    private final EventAnalogIn triggerEvent;

    public AnalogInChannelAsEventValidator(EventAnalogIn triggerEvent) {
        this.triggerEvent = triggerEvent;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
        // An empty selection is left for other validators to report, so there is nothing to check
        // here.
        if (triggerEvent.getAiChannel() == null) {
            return;
        }

        if (!triggerEvent.getAiChannel().isActive()) {
            problems.append(NbBundle.getMessage(AnalogInChannelAsEventValidator.class,
                    "AnalogInChannelAsEventValidator.channel.inactive",
                    triggerEvent.getAiChannel().getName()),
                    Severity.FATAL);
            // Returning here means an inactive channel produces only the fatal problem and skips
            // the interval check.
            return;
        }

        if (triggerEvent.getAiCommon().getSamplingInterval() > 100) {
            problems.append(NbBundle.getMessage(AnalogInChannelAsEventValidator.class,
                    "AnalogInChannelAsEventValidator.samplingIntervall.toHigh",
                    triggerEvent.getAiChannel().getName()),
                    Severity.WARNING);
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
