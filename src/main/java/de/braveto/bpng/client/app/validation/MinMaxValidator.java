/*
 * Trims the text, parses it as a long and reports a fatal problem when it is not a number or lies
 * outside the bounds. Every factory and public constructor ends in the private constructor, so a
 * range or a pair is always compared as two long values.
 */
package de.braveto.bpng.client.app.validation;

import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.app.util.TMRange;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Checks that a text is a decimal whole number within a range; both bounds are inclusive.
 */
public class MinMaxValidator implements Validator<String> {

    private final long minValue;
    private final long maxValue;

    public MinMaxValidator(final TMRange<? extends Number> range) {
        // Bounds are converted with longValue, so a fractional bound such as 2.7 becomes 2.
        this(range.getLowerBound().longValue(), range.getUpperBound().longValue());
    }

    public MinMaxValidator(final TMPair<? extends Number, ? extends Number> range) {
        this(range.getFirst().longValue(), range.getSecond().longValue());
    }

    private MinMaxValidator(final long minValue, final long maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public static MinMaxValidator createForIntegerRange(final TMRange<? extends Number> range) {
        return new MinMaxValidator(range);
    }

    public static MinMaxValidator createForLongRange(final TMRange<? extends Number> range) {
        return new MinMaxValidator(range);
    }

    public static MinMaxValidator createForByteRange(final TMRange<? extends Number> range) {
        return new MinMaxValidator(range);
    }

    @Override
    public void validate(final Problems problems, final String compName, final String model) {
        final long value;
        try {
            // Trimming lets " 42 " pass as 42, and a sign is accepted. "0x10", "4.0", a value
            // beyond the long range or a null text throws and becomes the not-a-number problem.
            value = Long.parseLong(model.trim());
        } catch (NumberFormatException | NullPointerException ex) {
            problems.add(NbBundle.getMessage(MinMaxValidator.class, "MinMaxValidator.notANumber",
                    compName, model), Severity.FATAL);
            return;
        }
        // Both bounds are inclusive: for 1..10, the values 1 and 10 pass, while 0 and 11 fail.
        if (value < minValue || value > maxValue) {
            problems.add(NbBundle.getMessage(MinMaxValidator.class, "MinMaxValidator.notInRange",
                    compName, String.valueOf(minValue), String.valueOf(maxValue)), Severity.FATAL);
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
