/*
 * Checks that a field's text is a base-16 number lying inside an inclusive range, and adds one
 * FATAL problem when it is not. The text is parsed with Long.parseLong, so a leading minus sign is
 * accepted. If parsing fails, the problem reports either malformed input or an empty field.
 * Message templates come from the Bundle resource in this package's directory. The bounds come
 * from the constructor and can be replaced later through the setters.
 */
package de.braveto.bpng.client.app.validation;

import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;

public class HexRangeValidator implements Validator<String> {

    private static final Logger LOG = Logger.getLogger(HexRangeValidator.class.getName());
    private static final ResourceBundle BUNDLE
            = ResourceBundle.getBundle(HexRangeValidator.class.getPackage()
                    .getName().replace(".", "/").concat("/Bundle"));

    /**
     * Inclusive bounds, compared as numeric values and shown in upper-case hex in the range
     * message.
     */
    private Long minValue;
    private Long maxValue;

    public HexRangeValidator(final long minValue, final long maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void validate(final Problems problems, String name, String stringVal) {

        try {
            // For example, with bounds 0x10..0xFF, "1A" parses to 26 and passes, while "100"
            // parses to 256 and produces a problem quoting "10" and "FF".
            long value = Long.parseLong(stringVal, 16);

            if (value < minValue || value > maxValue) {
                problems.add(new Problem(String.format(
                        BUNDLE.getString("HexRangeValidator.notInRange"), name,
                        Long.toHexString(minValue).toUpperCase(),
                        Long.toHexString(maxValue).toUpperCase()),
                        Severity.FATAL));
            }

        } catch (NumberFormatException ex) {
            LOG.info("Convertion to long integer failed.");
            if (name == null) {
                name = "";
            }
            // Null or empty text also makes Long.parseLong throw, so it gets the isEmpty message
            // instead of the quoted-value message.
            if (stringVal != null && !stringVal.isEmpty()) {
                stringVal = "\"" + stringVal + "\"";
                problems.add(new Problem(String.format(
                        BUNDLE.getString("HexRangeValidator.notValidInteger"),
                        name, stringVal), Severity.FATAL));
            } else {
                problems.add(new Problem(String.format(
                        BUNDLE.getString("HexRangeValidator.isEmpty"),
                        name), Severity.FATAL));
            }
        }
    }

    public void setMaxValue(Long maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(Long minValue) {
        this.minValue = minValue;
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

}
