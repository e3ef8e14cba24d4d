/*
 * Checks that a filter entry is a decimal port number from 1 to 65535, returning null when it is
 * valid and a fatal Problem otherwise.
 */
package de.braveto.bpng.client.log.ethernet.filter.ui;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

/**
 * Validator class for the Port filter.
 */
public class PortListValidator implements FilterValidator {

    private int wildcardRows;

    private final int MIN_VALUE = 1;

    private final int MAX_VALUE = 65535;

    private boolean isInRange(int currentValue) {
        return (currentValue >= MIN_VALUE && currentValue <= MAX_VALUE);
    }

    @Override
    public Problem validateRow(int row, CharSequence value) {
        int intValue;
        try {
            // Text that does not parse as an int, including empty text or numbers beyond the int
            // range, goes to the invalid-port message.
            intValue = new Integer((value.toString()));
        } catch (NumberFormatException ex) {
            return new Problem(NbBundle.getMessage(PortListValidator.class, "PortValidator.invalidPort", value), Severity.FATAL);
        }
        // For example, "80" passes, while "0" and "70000" parse but fail here.
        if (isInRange(intValue)) {
            return null;
        } else {
            // The out-of-range message is given both bounds, 1 and 65535.
            return new Problem(NbBundle.getMessage(PortListValidator.class, "PortValidator.outOfRangePort", MIN_VALUE, MAX_VALUE), Severity.FATAL);
        }
    }
}
