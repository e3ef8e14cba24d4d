/*
 * Defines the two PHY modes, each with an XML value and a display name that is loaded from the
 * NetBeans resource bundle when the class initializes. convert resolves XML values, and
 * displayValues collects the display names for selection lists. The enum has no _jibx hooks of its
 * own.
 */
package de.braveto.bpng.client.log.global;

import java.util.Arrays;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * defines allowed PHY modes.
 *
 */

public enum PhyMode {
    IEEE("IEEE", NbBundle.getMessage(PhyMode.class, "PhyMode.ieee")),
    LEGACY_A0("Legacy A0", NbBundle.getMessage(PhyMode.class, "PhyMode.legacy_a0"));

    /**
     * display names of all modes
     */
    public static List<String> displayValues() {
        PhyMode[] enums = PhyMode.values();
        // Built from toString, so the entries are the localized display names in declaration
        // order: IEEE first, then Legacy A0.
        String[] displayValues = new String [enums.length];
        for (int i = 0; i < enums.length; i++) {
            displayValues[i] = enums[i].toString();
        }
        // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or
        // remove entries.
        List<String> listResult = Arrays.asList(displayValues);
        return listResult;
    }

    /**
     * mode for an XML value, or null if unknown
     */
    public static PhyMode convert(String xmlValue) {
        PhyMode[] enums = PhyMode.values();
        for (PhyMode type : enums) {
          // Matches the XML value only: "Legacy A0" yields LEGACY_A0, while display names or null
          // yield null.
          if (type.xmlValue().equals(xmlValue))
            return type;
        }
        return null;
    }
    /**
     * value written to XML
     */
    public String xmlValue() {
        return xmlValue;
    }

    /**
     * display name
     */
    @Override
    public String toString() {
        return displayName;
    }

    private PhyMode(final String xmlValue, final String displayName) {
        this.xmlValue = xmlValue;
        this.displayName = displayName;
    }

    private final String displayName;
    private final String xmlValue;
}
