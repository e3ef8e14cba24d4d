/*
 * Checks port entries per row by parsing each value as an integer against the bounds 1 and 65535.
 * Failing rows get a FATAL Problem carrying a localized message.
 */
package de.braveto.bpng.client.log.ethernet.filter.ui;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

public class PortListValidator implements FilterValidator {

    private int wildcardRows;
    private int MIN_VALUE = 1;
    private int MAX_VALUE = 65535;

    public PortListValidator(int wildcardRows) {
        this.wildcardRows = wildcardRows;
    }

    /**
     * True only for a row below wildcardRows whose value parses into the range.
     */
    private boolean isValid(int row, CharSequence currentValue) {
        return isWildcardRow(row) && isMinMaxProblem(currentValue);
    }

    /**
     * Returns true when the text parses to a number within the bounds. "80" gives true, while
     * "70000" gives false. "abc" gives false through the caught NumberFormatException, and a null
     * value gives false through the caught NullPointerException.
     */
    private boolean isMinMaxProblem(CharSequence currentValue) {
        try {
            int intValue = new Integer(currentValue.toString());
            return intValue >= MIN_VALUE && intValue <= MAX_VALUE;
        } catch (Exception ex) {
            return false;
        }
    }
    
    private boolean isWildcardRow(int row) {
        return row < wildcardRows;
    }
    
    /**
     * When isValid fails, a row at or past wildcardRows gets the invalid-port message quoting the
     * value. A row below it gets the out-of-range message quoting both bounds, but only when its
     * value fails the range check; otherwise the result is null.
     */
    @Override
    public Problem validateRow(int row, CharSequence value) {
        if (!isValid(row, value)) {
            if (!isWildcardRow(row)) {
                return new Problem(NbBundle.getMessage(PortListValidator.class, "PortValidator.invalidPort", value), Severity.FATAL);
            } else if (!isMinMaxProblem(value)) {
                return new Problem(NbBundle.getMessage(PortListValidator.class, "PortValidator.outOfRangePort", MIN_VALUE, MAX_VALUE), Severity.FATAL);
            }
        }
        return null;
    }
    
}
