/*
 * Lists the digital input edge types, each with a lowercase name used in XML and a display name
 * loaded from the NetBeans resource bundle. fromXmlValue and toEdgeTypeList turn XML strings back
 * into constants.
 */
package de.braveto.bpng.client.configmanager.api.model;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;

public enum DIEdgeType {

    RISING("rising", "DIEdgeType.rising"),
    FALLING("falling", "DIEdgeType.falling"),
    BOTH("both", "DIEdgeType.both");
    private final String xmlName;
    private final String displayName;

    public static DIEdgeType fromXmlValue(String xmlValue) {
        for (DIEdgeType edgeType : DIEdgeType.values()) {
            if (edgeType.getXmlName().equals(xmlValue)) {
                return edgeType;
            }
        }
        return null;
    }

    /**
     * Keeps the order and size of the input, and unknown strings become null entries, so
     * ["rising", "x"] yields [RISING, null].
     */
    public static List<DIEdgeType> toEdgeTypeList(List<String> listFromGlobals) {
        List<DIEdgeType> result = new ArrayList<DIEdgeType>();
        for (String xmlEdgeType : listFromGlobals) {
            result.add(fromXmlValue(xmlEdgeType));
        }
        return result;
    }

    private DIEdgeType(String xmlName, String displayBundleKey) {
        this.xmlName = xmlName;
        // The bundle lookup runs once per constant when the enum class initializes, so display
        // names stay fixed from then on.
        this.displayName = NbBundle.getMessage(DIEdgeType.class, displayBundleKey);
    }

    public String getXmlName() {
        return xmlName;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
