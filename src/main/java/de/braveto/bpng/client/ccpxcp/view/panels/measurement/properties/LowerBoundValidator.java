package de.braveto.bpng.client.ccpxcp.view.panels.measurement.properties;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Validator to validate that the string value is a number not smaller than a value.
 * Note: If the String is not a number, this Validator doesn't validate it. In order
 * to validate the Strings, it is necessary to add the specific Validator to the
 * validation chain (e.g.: StringValidators.REQUIRE_VALID_INTEGER).
 */
class LowerBoundValidator implements Validator<String> {

    private final Number min;

    public LowerBoundValidator(Number min) {
        this.min = min;
    }

    /**
     * Error message for a number smaller than the min value.
     */
    private String bundleMsgTooSmall(String compName) {
        return NbBundle.getMessage(LowerBoundValidator.class, "LowerBoundValidator.tooSmall", min, compName);
    }

    @Override
    public void validate(Problems prblms, String compName, String string) {
        try {
            // Parsing as double lets integer text and decimal or exponent text both compare
            // against min.
            double value = Double.parseDouble(string);
            // The bound itself passes: with min 0, "0" is accepted and "-1" is reported.
            if (value < min.doubleValue()) { //Less than min
                String problem = bundleMsgTooSmall(compName);
                prblms.add(problem);
            }
        } catch (NumberFormatException ex) {
            // Do not validate the not numbers
            return;
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
