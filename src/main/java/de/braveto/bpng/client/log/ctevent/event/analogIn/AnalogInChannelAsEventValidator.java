/*
 * Checks the analog-in channel of the trigger event given at construction, not the text value
 * passed in. With no channel, nothing is reported. An inactive channel gives one fatal problem and
 * stops. An active channel gets two separate sampling-interval warning checks, one from the common
 * settings and one from the channel.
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
        // Returning here keeps the later calls, which use getAiChannel() without a check, from
        // seeing null.
        if (triggerEvent.getAiChannel() == null) {
            return;
        }
        if (!triggerEvent.getAiChannel().isActive()) {
            problems.append(
                    NbBundle.getMessage(AnalogInChannelAsEventValidator.class,
                            "AnalogInChannelAsEventValidator.channel.inactive", triggerEvent.getAiChannel().getName()),
                    Severity.FATAL);
            // Returning here keeps sampling warnings from piling onto a fatal problem.
            return;
        }
        validateSamplingIntervalFromCommon(problems);
        validateSamplingIntervalFromChannel(problems);
    }

    private void validateSamplingIntervalFromCommon(Problems problems) {
        // Common settings may be null, which skips the check; an interval of 99 warns, 100 does
        // not.
        if (triggerEvent.getAiCommon() != null && triggerEvent.getAiCommon().getSamplingInterval() < 100) {
            problems.append(
                    NbBundle.getMessage(AnalogInChannelAsEventValidator.class,
                            "AnalogInChannelAsEventValidator.samplingIntervall.toHigh", triggerEvent.getAiChannel().getName()),
                    Severity.WARNING);
        }
    }

    private void validateSamplingIntervalFromChannel(Problems problems) {
        try {
            // Channels whose getSamplingInterval throws UnsupportedOperationException skip this
            // check without any problem being added.
            if (triggerEvent.getAiChannel().getSamplingInterval() < 100000) {
                problems.append(
                        NbBundle.getMessage(AnalogInChannelAsEventValidator.class,
                                "AnalogInChannelAsEventValidator.samplingIntervallInUsec.toHigh",
                                triggerEvent.getAiChannel().getName()),
                        Severity.WARNING);
            }
        } catch (UnsupportedOperationException ex) {
        }
    }
    
    @Override
    public Class<String> modelType() {
        // Tells the validation framework this validator takes String models.
        return String.class;
    }
    
}
