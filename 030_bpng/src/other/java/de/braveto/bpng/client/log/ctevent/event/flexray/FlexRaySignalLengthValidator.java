/*
 * Checks a typed signal length against the given FlexRay signal and adds a problem for each rule
 * it breaks. The text is parsed as an int. The value must be at least 1 and no larger than the
 * signal's current maximum length, and the signal's byte size must not exceed 8. Text that does
 * not parse gives a single not-a-valid-integer problem instead.
 */
package de.braveto.bpng.client.log.ctevent.event.flexray;

import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;

import java.text.MessageFormat;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

@NbBundle.Messages({ "FlexRaySignalLengthValidator.mustNotBeSmallerThanOne.text=The length of the signal \"{0}\" must not be smaller than 1",
        "# {0} - signalName", "# {1} - signalLength",
        "FlexRaySignalLengthValidator.mustNotBeLongerThan.text=The length of the signal \"{0}\" must not be larger than \"{1}\"",
        "FlexRaySignalLengthValidator.mustBeEncodableIn8Bytes=The signal length must be encodable in 8 bytes",
        "# {0} - signalName",
        "FlexRaySignalValidator.mustBeAPositiveInteger.text=Value of \"{0}\" has to be a positive integer smaller than 65536." })
/**
 * Performs a validation for the FlexRaySignal length part of the {@link de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal} object.
 **/
@SuppressWarnings("rawtypes")
class FlexRaySignalLengthValidator implements Validator<String> {

    // Read again on every validate call, so changes to the signal's maximum length or byte size
    // apply to the next validation.
    private final FlexRayDBSignal flexRaySignal;

    public FlexRaySignalLengthValidator(FlexRayDBSignal flexRayDBSignal) {

        this.flexRaySignal = flexRayDBSignal;
    }

    @Override
    public void validate(Problems problems, String name, String toValidate) {

        try {
            // Empty, non-numeric or out-of-int-range text, such as "" or "12a", throws
            // NumberFormatException here and goes straight to the catch block.
            int length = Integer.parseInt(toValidate);

            // Zero and negative lengths are reported with the default severity, and the later
            // checks still run.
            if (length <= 0) {
                problems.append(MessageFormat.format(NbBundle.getMessage(FlexRaySignalLengthValidator.class,
                        "FlexRaySignalLengthValidator.mustNotBeSmallerThanOne.text"), name));
            }

            // For example, if getMaxLength returns 64, typing "70" adds a FATAL problem.
            if (length > flexRaySignal.getMaxLength()) {
                problems.append(MessageFormat.format(NbBundle.getMessage(FlexRaySignalLengthValidator.class,
                        "FlexRaySignalLengthValidator.mustNotBeLongerThan.text"), name,
                        flexRaySignal.getMaxLength()), Severity.FATAL);
            }

            //we can only support a maximum message size of 8 Bytes
            if (flexRaySignal.getByteSize() > 8) {
                // This check reads the signal's own byte size rather than the typed value, so it
                // can report a problem even when the entered length is in range.
                problems.append(NbBundle
                        .getMessage(FlexRaySignalLengthValidator.class, "FlexRaySignalLengthValidator.mustBeEncodableIn8Bytes", name));
            }

        } catch (NumberFormatException ex) {
            // The unparsable text fills the {1} slot of the message pattern.
            problems.append(MessageFormat.format(NbBundle.getMessage(FlexRaySignalLengthValidator.class,
                    "FlexRaySignalValidator.notAValidInteger.text"), name, toValidate));
        }

    }

    @Override
    public Class<String> modelType() {

        return String.class;
    }
}
