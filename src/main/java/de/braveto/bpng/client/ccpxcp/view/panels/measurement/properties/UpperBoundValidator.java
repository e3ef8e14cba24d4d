package de.braveto.bpng.client.ccpxcp.view.panels.measurement.properties;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Validator to validate that the string value is a number not greater than a value.
 * Note: If the String is not a number, this Validator doesn't validate it. In order
 * to validate the Strings, it is necessary to add the specific Validator to the
 * validation chain (e.g.: StringValidators.REQUIRE_VALID_INTEGER).
 */
class UpperBoundValidator implements Validator<String> {

    private final Number max;

    public UpperBoundValidator(Number max) {
        this.max = max;
    }

    @Override
    public void validate(Problems prblms, String compName, String string) {
        try {
            // Parsing as double lets integer text and decimal or exponent text both compare
            // against max.
            double value = Double.parseDouble(string);
            // The bound itself passes: with max 255, "255" is accepted and "256" is reported.
            if (value > max.doubleValue()) {
                String problem = bundleMsgTooGreat(compName);
                prblms.add(problem);
            }
        } catch (NumberFormatException ex) {
            // Do not validate the not numbers
            return;
        }
    }

    /**
     * Error message for a number greater than the max value.
     */
    private String bundleMsgTooGreat(String compName) {
        return NbBundle.getMessage(UpperBoundValidator.class, "UpperBoundValidator.tooGreat", max, compName);
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
