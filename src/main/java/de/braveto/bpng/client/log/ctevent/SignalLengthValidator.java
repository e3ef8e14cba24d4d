/*
 * Checks a signal length typed as text, and only while the CTProperties object is active. The text
 * is parsed as an integer and reported if it is not positive. It is then checked against a fixed
 * ceiling of 64 and against the signal's own maximum. That maximum depends on whether the CAN
 * channel selected in the combo model has CAN FD enabled. Text that is not an integer is reported
 * with both the field name and the raw input.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;

import java.text.MessageFormat;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Validates the length of the signal
 *
 */
@NbBundle.Messages({"SignalLengthValidator.mustNotBeSmallerThanOne.text=The signal length must not be smaller than 1 at {0}.",
                    "SignalLengthValidator.mustNotBeLongerThan.text=The signal length must not be larger than {1} at {0}."})
public class SignalLengthValidator implements Validator<String> {

    private final StandardDBSignal signal;
    // Its selected item is read, and cast to CANChannel, only when isCANChannel is true.
    private final ComboBoxModel model;
    // While this object reports itself inactive, validation adds no problems at all.
    private final CTProperties ct;
    private final boolean isCANChannel;

    public SignalLengthValidator(StandardDBSignal signal, ComboBoxModel model, CTProperties ct, boolean isCANChannel) {
        this.signal = signal;
        this.model = model;
        this.ct = ct;
        this.isCANChannel = isCANChannel;
    }

    @Override
    public void validate(Problems problems, String name, String toValidate) {
        // Null or empty text yields no problem here, so an empty field passes this validator.
        if (toValidate == null || toValidate.isEmpty() || !ct.isActive()) {
            return;
        }
        try {
            int length = Integer.parseInt(toValidate);
            // The non-positive case is appended with no explicit severity and does not return, so
            // the checks below still run on it.
            if (length <= 0) {
                problems.append(
                        MessageFormat.format(
                                NbBundle.getMessage(SignalLengthValidator.class, "SignalLengthValidator.mustNotBeSmallerThanOne.text"),
                                name));
            }

            // Stays false when the field is not tied to a CAN channel, so checkMaxLength is then
            // asked for the non-FD maximum.
            boolean canFDActive = false;
            if (isCANChannel) {
                CANChannel channel = (CANChannel) model.getSelectedItem();
                // With no channel selected, the upper-bound checks are skipped, so only the
                // non-positive check above can have fired.
                if (channel == null) {
                    return;
                }

                canFDActive = channel.isCanfdActive();
            }
            // This ceiling applies for every channel. For example, 65 fails here and can fail the
            // signal-specific check below too, which gives two messages.
            if (length > 64) {
                problems.append(MessageFormat.format(
                        NbBundle.getMessage(SignalLengthValidator.class, "SignalLengthValidator.mustNotBeLongerThan.text"),
                        name, 64), Severity.FATAL);
            }

            if (length > signal.checkMaxLength(canFDActive)) {
                problems.append(MessageFormat.format(
                        NbBundle.getMessage(SignalLengthValidator.class, "SignalLengthValidator.mustNotBeLongerThan.text"),
                        name, signal.checkMaxLength(canFDActive)), Severity.FATAL);
            }
        } catch (NumberFormatException ex) {
            // Input such as "12a" or "99999999999" (beyond int range) lands here.
            problems.append(MessageFormat.format(
                    NbBundle.getMessage(SignalLengthValidator.class, "SignalValidator.notAValidInteger.text"), name, toValidate));
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
