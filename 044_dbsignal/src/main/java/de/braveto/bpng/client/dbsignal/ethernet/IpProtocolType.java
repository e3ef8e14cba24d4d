package de.braveto.bpng.client.dbsignal.ethernet;

/**
 * Enum type of IP protocols.
 */
public enum IpProtocolType {
    UDP("UDP"),
    TCP("TCP"),
    NO("NO");

    private final String xmlValue;

    IpProtocolType(String xmlValueArg) {
        xmlValue = xmlValueArg;
    }

    public String getXmlValue() {
        return xmlValue;
    }

    /**
     * Matching is exact and case-sensitive. An unknown or null value returns null rather than
     * throwing.
     */
    public static IpProtocolType fromXmlValue(String xmlValueArg) {
        for (IpProtocolType inst : IpProtocolType.values()) {
            if (inst.getXmlValue().equals(xmlValueArg)) {
                return inst;
            }
        }
        return null;
    }
}
