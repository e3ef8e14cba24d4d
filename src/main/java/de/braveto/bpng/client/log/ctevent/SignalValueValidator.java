/*
 * Checks that a hex value typed as text fits into the signal's bit length, capped at maxLength (64
 * unless a subclass passes another cap). The text is parsed as a base-16 BigInteger and compared
 * with 2^n − 1, where n is the smaller of the signal length and the cap. A larger value, or text
 * that is not hex, is reported as fatal. A negative signal length disables the check.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.dbsignal.StandardDBSignal;

import java.math.BigInteger;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Validates that the hex signal value fits into the length of the signal
 *
 */
@NbBundle.Messages({"SignalValueValidator.hexRange.text=The signal value must be a valid HEX value and in range 0..{1} at {0}."})
public class SignalValueValidator implements Validator<String> {
    
    private final StandardDBSignal signal;
    // Upper bound on the bit count used for the range, so a 100-bit signal is checked as 64 bits.
    private final int maxLength;

    public SignalValueValidator(StandardDBSignal signal) {
        this(signal, 64);
    }

    protected SignalValueValidator(StandardDBSignal signal, int maxLength) {
        this.signal = signal;
        this.maxLength = maxLength;
    }

    @Override
    public final void validate(Problems problems, String compName, String model) {
        try {
            // Returns before parsing, so with a negative signal length even non-hex text is not
            // reported.
            if (signal.getLength() < 0) {
                return; // wrong signal length, do nothing
            }
            // check domain
            BigInteger value = new BigInteger(model, 16);
            // For example, length 8 gives exp 8 and a maximum of 0xff, so "ff" passes and "100"
            // fails. Length 0 allows only zero. Length 100 gives ffffffffffffffff.
            int exp = signal.getLength() > maxLength ? maxLength : signal.getLength();
            BigInteger maxValue = BigInteger.valueOf(2).pow(exp).subtract(BigInteger.ONE);
            if (value.compareTo(maxValue) == 1) {
                // compName fills {0} and the maximum, written in lowercase hex, fills {1}.
                problems.add(NbBundle.getMessage(SignalValueValidator.class,
                                                 "SignalValueValidator.hexRange.text", compName,
                                                 maxValue.toString(16)), Severity.FATAL);
            }
        } catch (NumberFormatException ex) {
            // Empty or non-hex text such as "xyz" is reported, naming the field and the raw input.
            problems.add(NbBundle.getMessage(SignalValueValidator.class,
                                             "SignalValidator.notAValidInteger.text", compName,
                                             model), Severity.FATAL);

        }
    }

    @Override
    public final Class<String> modelType() {
        return String.class;
    }
}
