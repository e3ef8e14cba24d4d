/*
 * Checks that a hex value fits in the bit length of the given CanDBSignal. The upper bound is
 * calculated from the signal's current getLength() each time validate runs. Message templates come
 * from the package's Bundle resource.
 */
package de.braveto.bpng.client.app.validation.can;

import de.braveto.bpng.client.app.util.CanDBSignal;

import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;

public class CANSignalValueValidator implements Validator<String> {

    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(
            CANSignalValueValidator.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    private final CanDBSignal canSignal;

    public CANSignalValueValidator(CanDBSignal canSignal) {
        this.canSignal = canSignal;
    }

    @Override
    public void validate(Problems problems, String name, String toValidate) {

        try {
            // A negative signal length skips validation completely, so no problem is added.
            if (canSignal.getLength() < 0) {
                return;
            }
            BigInteger value = new BigInteger(toValidate, 16);
            // largest value that fits in the signal's bit length, capped at 64 bits
            final int exp = canSignal.getLength() > 64 ? 64 : (int) canSignal.getLength();
            // For example, a length of 8 gives 2^8-1 = 255, so "FF" passes and "100" (256) fails
            // with "ff". A length of 0 gives 0, so any nonzero value fails.
            BigInteger maxValue = BigInteger.valueOf(2).pow(exp).subtract(BigInteger.ONE);

            if (value.compareTo(maxValue) == 1) {
                problems.add(MessageFormat.format(BUNDLE.getString("hexRange"), name,
                        maxValue.toString(16)), Severity.FATAL);
            }

        } catch (NumberFormatException ex) {
            // Text that is not valid hex, such as "G1", is reported together with its raw input.
            problems.add(MessageFormat.format(BUNDLE.getString("notAValidInteger"),
                    name, toValidate));
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

}
