/*
 * Checks IPv4 address entries row by row. Rows with an index below wildcardRows may hold wildcard
 * patterns; later rows must hold a plain address. A failing row yields a FATAL Problem with one of
 * two kinds of message.
 */
package de.braveto.bpng.client.log.ethernet.filter.ui;

import de.braveto.bpng.client.app.util.IPAddressUtility;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

public class IPAddressListValidator implements FilterValidator {

    private final int wildcardRows;

    public IPAddressListValidator(int wildcardRows) {
        this.wildcardRows = wildcardRows;
    }

    /**
     * With wildcardRows 2, rows 0 and 1 are wildcard rows and row 2 is not. With wildcardRows 0,
     * no row is a wildcard row.
     */
    private boolean isWildcardRow(int row) {
        return row < wildcardRows;
    }

    private boolean isValid(int row, CharSequence currentValue) {
        return isWildcardRow(row) ? IPAddressUtility.isIPv4AddressWithWildcards(currentValue)
                : IPAddressUtility.isIPv4Address(currentValue);
    }

    /**
     * True for a value that would pass as a wildcard pattern but not as a plain address, in a row
     * that does not allow wildcards. Such a value gets the wildcard-placement message instead of
     * the generic one.
     */
    private boolean isWildcardProblem(int row, CharSequence currentValue) {
        return !isWildcardRow(row) && IPAddressUtility.isIPv4AddressWithWildcards(currentValue)
                && !IPAddressUtility.isIPv4Address(currentValue);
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
     * 0 gives the "not allowed" text and 1 gives the first-line text. Any other count, for example
     * 3, is passed into the plural text as an argument.
     */
    private String wildcardProblemText() {
        switch (wildcardRows) {
            case 0:
                return NbBundle.getMessage(IPAddressListValidator.class, "IPAddressListValidator.wildcardsNotAllowed");
            case 1:
                return NbBundle.getMessage(IPAddressListValidator.class, "IPAddressListValidator.wildcardsOnlyInFirstLine");
            default:
                return NbBundle.getMessage(
                        IPAddressListValidator.class, "IPAddressListValidator.wildcardsOnlyInFirstLines", wildcardRows);
        }
    }

    /**
     * The rejected value is passed as the bundle message argument.
     */
    private String invalidMacProblemText(CharSequence value) {
        return NbBundle.getMessage(IPAddressListValidator.class, "IPAddressListValidator.invalidMac", value);
    }
}
