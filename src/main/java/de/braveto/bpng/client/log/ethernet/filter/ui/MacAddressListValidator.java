/*
 * Checks MAC address entries row by row. Rows with an index below wildcardRows may hold wildcard
 * patterns; every later row needs a plain MAC address. A failing row yields a FATAL Problem.
 */
package de.braveto.bpng.client.log.ethernet.filter.ui;

import de.braveto.bpng.client.app.util.MacAddressUtility;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

public class MacAddressListValidator implements FilterValidator {

    private final int wildcardRows;

    public MacAddressListValidator(int wildcardRows) {
        this.wildcardRows = wildcardRows;
    }

    /**
     * With wildcardRows 1, only row 0 counts as a wildcard row.
     */
    private boolean isWildcardRow(int row) {
        return row < wildcardRows;
    }

    private boolean isValid(int row, CharSequence currentValue) {
        return isWildcardRow(row) ? MacAddressUtility.isMacAddressWithWildcards(currentValue)
                : MacAddressUtility.isMacAddress(currentValue);
    }

    /**
     * Picks out a value that is a valid wildcard pattern but not a plain address, placed in a row
     * past the wildcard rows. It gets the placement message rather than the invalid-address one.
     */
    private boolean isWildcardProblem(int row, CharSequence currentValue) {
        return !isWildcardRow(row) && MacAddressUtility.isMacAddressWithWildcards(currentValue)
                && !MacAddressUtility.isMacAddress(currentValue);
    }

    @Override
    public Problem validateRow(int row, CharSequence value) {
        if (!isValid(row, value)) {
            if (isWildcardProblem(row, value)) {
                return new Problem(wildcardProblemText(), Severity.FATAL);
            }
            return new Problem(invalidMacProblemText(value), Severity.FATAL);
        }
        return null;
    }

    /**
     * 0 gives the "not allowed" text and 1 gives the first-line text. Larger counts, for example
     * 4, are passed into the plural text.
     */
    private String wildcardProblemText() {
        switch (wildcardRows) {
            case 0:
                return NbBundle.getMessage(MacAddressListValidator.class, "MacAddressListValidator.wildcardsNotAllowed");
            case 1:
                return NbBundle.getMessage(MacAddressListValidator.class, "MacAddressListValidator.wildcardsOnlyInFirstLine");
            default:
                return NbBundle.getMessage(
                    MacAddressListValidator.class, "MacAddressListValidator.wildcardsOnlyInFirstLines", wildcardRows);
        }
    }

    /**
     * Quotes the rejected value in the bundle message.
     */
    private String invalidMacProblemText(CharSequence value) {
        return NbBundle.getMessage(MacAddressListValidator.class, "MacAddressListValidator.invalidMac", value);
    }
}
