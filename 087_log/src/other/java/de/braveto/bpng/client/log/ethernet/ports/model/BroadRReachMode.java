package de.braveto.bpng.client.log.ethernet.ports.model;

/**
 * Designates the mode of a BroadR-Reach device.
 */
public enum BroadRReachMode {
    MASTER("master"),
    SLAVE("slave");

    /**
     * The XML representation of the mode.
     */
    private final String xmlValue;

    /**
     * Converts the given XML string to a value of the BroadRReachMode enumeration.
     * If the given string fails to convert, null is returned.
     * @param xmlValue The string to convert.
     * @return The converted BroadRReachMode.
     */
    public static BroadRReachMode convert(String xmlValue) {
        // Matching is exact and case-sensitive against the XML value, not the enum name.
        for (BroadRReachMode value : BroadRReachMode.values()) {
            if (value.xmlValue().equals(xmlValue)) {
                return value;
            }
        }
        // Unknown values and null input both end up here, so callers must handle null.
        return null;
    }

    /**
     * Private constructor.
     */
    private BroadRReachMode(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Gets the XML representation of the mode.
     * @return The XML value.
     */
    public String xmlValue() {
        return xmlValue;
    }
}
