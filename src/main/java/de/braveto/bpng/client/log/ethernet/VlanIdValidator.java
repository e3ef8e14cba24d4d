/*
 * Checks the text of a VLAN ID against a fixed range, in either hex or decimal mode, and adds
 * fatal problems when the text has characters that are not allowed in that mode. The text is also
 * flagged when it is null or empty, unless empty input is allowed. The range check goes to a
 * HexRangeValidator or a MinMaxValidator built from the stored bounds on each call. The character
 * check then runs in addition to that range check. The mode flag affects later validate calls, and
 * newVlanFilterEntry sets it while appending a blank table row.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.pair.IntegerPair;
import de.braveto.bpng.client.app.validation.HexRangeValidator;
import de.braveto.bpng.client.app.validation.MinMaxValidator;

import javax.swing.table.DefaultTableModel;

import org.netbeans.swing.etable.ETable;
import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class VlanIdValidator implements Validator<String> {

    /**
     * Bounds used by both the hex and the decimal range check; they are set once in a constructor.
     */
    private final TMRange<Integer> bounds;

    /**
     * Chooses between hex and decimal rules in validate; setHexActive and newVlanFilterEntry both
     * change it.
     */
    private boolean isHexActive = false;

    /**
     * When true, null or empty text yields no problem at all.
     */
    boolean isEmptyAllowed = false;

    public VlanIdValidator(IntegerPair bounds) {
        this(new TMRange<>(bounds.getLeft(), bounds.getRight()));
    }

    public VlanIdValidator(TMRange<Integer> bounds) {
        this.bounds = bounds;
    }

    public void setEmptyAllowed(boolean setAllowed) {
        this.isEmptyAllowed = setAllowed;
    }

    public void setHexActive(boolean flag) {
        this.isHexActive = flag;
    }

    @Override
    public void validate(Problems problems, String name, String text) {
        String compName = (name == null) ? "" : name;

        // Null and empty text take the same branch, so neither the range check nor the character
        // check runs for them.
        if (text != null && !text.isEmpty()) {
            if (isHexActive) {
                HexRangeValidator hexRangeVal = new  HexRangeValidator(bounds.getLowerBound(), bounds.getUpperBound());
                hexRangeVal.validate(problems, name, text);

            }
            else {
                MinMaxValidator minMaxValidator = MinMaxValidator.createForIntegerRange(bounds);
                minMaxValidator.validate(problems, name, text);
            }

            // check whether only valid characters are given
            if ( !isHexActive && !text.matches("[0-9]+")) {
                // This check is added on top of the range result, so one input can collect
                // problems from both; for example "1F" passes the hex pattern but fails "[0-9]+"
                // in decimal mode.
                problems.add(new org.netbeans.validation.api.Problem(NbBundle.getMessage(VlanIdValidator.class, "VlanIdValidator.noValidDecimalCharacters", compName, text), Severity.FATAL));
            }
            else if ( isHexActive && !text.matches("[A-Fa-f0-9]+")) {
                problems.add(new org.netbeans.validation.api.Problem(NbBundle.getMessage(VlanIdValidator.class, "VlanIdValidator.noValidHexCharacters", compName, text), Severity.FATAL));
            }
        }
        else if (!isEmptyAllowed) {
            // Reached only for null or empty text; compName is "" when name is null.
            problems.add(new org.netbeans.validation.api.Problem(NbBundle.getMessage(VlanIdValidator.class, "VlanIdValidator.isEmpty", compName), Severity.FATAL));
        }
    }

    public Class<String> modelType() {
        return String.class;
    }

    void newVlanFilterEntry(ETable vlanFilterList, boolean isHexVlanFilterRadioActive) {
        // The mode is set before the row is added; the row holds an empty string, which validate
        // reports as empty unless isEmptyAllowed is set.
        isHexActive = isHexVlanFilterRadioActive;
        ((DefaultTableModel) vlanFilterList.getModel()).addRow(new Object[] {""});
    }
}
