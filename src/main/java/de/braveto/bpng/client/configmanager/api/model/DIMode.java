/*
 * Lists the digital input modes, edge detection and timing mode, each with an XML name containing
 * a space and a display name read from the NetBeans resource bundle when the enum initializes.
 */
package de.braveto.bpng.client.configmanager.api.model;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;

public enum DIMode {

    EDGE_DETECTION("edge detection", "DIMode.edgeDetection"),
    TIMING_MODE("timing mode", "DIMode.timingMode");
    private final String xmlName;
    private final String displayName;

    /**
     * Exact, case-sensitive match, so "timing mode" yields TIMING_MODE, while "timing_mode" or
     * null yields null.
     */
    public static DIMode fromXmlName(String xmlName) {
        for (DIMode mode : DIMode.values()) {
            if (mode.getXmlName().equals(xmlName)) {
                return mode;
            }
        }
        return null;
    }

    /**
     * Maps each input string to one entry in the same order, and an unknown name becomes a null
     * entry.
     */
    public static List<DIMode> toModeList(List<String> xmlNames) {
        List<DIMode> result = new ArrayList<DIMode>();
        for (String defaultMode : xmlNames) {
            result.add(fromXmlName(defaultMode));
        }
        return result;
    }

    private DIMode(String xmlName, String displayBundleKey) {
        this.xmlName = xmlName;
        this.displayName = NbBundle.getMessage(DIMode.class, displayBundleKey);
    }

    public String getXmlName() {
        return xmlName;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
