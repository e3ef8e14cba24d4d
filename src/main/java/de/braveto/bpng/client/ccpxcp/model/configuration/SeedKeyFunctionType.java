/*
 * Lists the seed-and-key function kinds, each with a numeric code and a resource key whose
 * localized text toString returns.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

import java.util.ResourceBundle;

public enum SeedKeyFunctionType {

    CCP_BASIC_FUNCTIONTYPE (4, "SeedKeyFunctionType.ccpBasic"),

    CCP_STANDARD_FUNCTIONTYPE (2, "SeedKeyFunctionType.ccpStandard"),

    XCP_STANDARD_FUNCTIONTYPE (3, "SeedKeyFunctionType.xcpStandard"),

    ;

    /**
     * Loaded once at class initialization from the Bundle resource in this package's directory; if
     * that bundle is missing, the enum cannot be initialized.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            SeedKeyFunctionType.class.getPackage().getName().replace(".", "/").concat("/").concat("Bundle"));

    private final int intValue;
    private final String displayKey;

    /**
     * Codes are not ordinals (4, 2, 3); an unknown code gives null rather than an exception.
     */
    public static SeedKeyFunctionType fromIntValue(int val) {
        for (SeedKeyFunctionType e : values()) {
            if (e.getIntValue() == val) {
                return e;
            }
        }
        return null;
    }

    private SeedKeyFunctionType(int value, String displayNameKey) {
        intValue = value;
        displayKey = displayNameKey;
    }

    public int getIntValue() {
        return intValue;
    }

    @Override
    public String toString() {
        return BUNDLE.getString(displayKey);
    }

}
