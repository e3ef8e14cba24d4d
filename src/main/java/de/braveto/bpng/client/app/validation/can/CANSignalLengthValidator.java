/*
 * Checks that a field's text is a decimal bit length between 1 and the maximum length reported by
 * the given CanDBSignal. Each failed condition adds its own problem, using message templates from
 * the package's Bundle resource.
 */
package de.braveto.bpng.client.app.validation.can;

import de.braveto.bpng.client.app.util.CanDBSignal;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;

public class CANSignalLengthValidator implements Validator<String> {

    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(
            CANSignalLengthValidator.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    private final CanDBSignal canSignal;

    public CANSignalLengthValidator(CanDBSignal canSignal) {
        this.canSignal = canSignal;
    }

    @Override
    public void validate(Problems problems, String name, String toValidate) {

        try {
            int length = Integer.parseInt(toValidate);

            // This uses the single-argument Problems.add, so the problem gets that method's
            // default severity rather than an explicit FATAL.
            if (length <= 0) {
                problems.add(MessageFormat.format(BUNDLE.getString("mustNotBeSmallerThanOne"), name));
            }

            // For example, if getMaxLength() returns 64, then "65" fails with that limit in the
            // message, while "64" passes.
            if (length > canSignal.getMaxLength()) {
                problems.add(MessageFormat.format(BUNDLE.getString("mustNotBeLongerThan"),
                        name, canSignal.getMaxLength()), Severity.FATAL);
            }

        } catch (NumberFormatException ex) {
            // Text that Integer.parseInt rejects, such as "8.5" or "abc", is reported together
            // with its raw input.
            problems.add(MessageFormat.format(BUNDLE.getString("notAValidInteger"),
                    name, toValidate));
        }

    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

}
