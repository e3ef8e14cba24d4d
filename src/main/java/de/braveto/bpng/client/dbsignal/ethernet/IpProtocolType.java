/*
 * Names the IP protocol of an Ethernet position and converts it to and from its XML text and the
 * EthernetFrameParameters protocol. Conversion to that protocol maps NO to OTHER, so OTHER, NO and
 * OTHER round-trip.
 */
package de.braveto.bpng.client.dbsignal.ethernet;

import de.braveto.bpng.client.app.util.EthernetFrameParameters;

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
     * Exact match on the XML text; an unknown text or null returns null.
     */
    public static IpProtocolType fromXmlValue(String xmlValueArg) {
        for (IpProtocolType inst : IpProtocolType.values()) {
            if (inst.getXmlValue().equals(xmlValueArg)) {
                return inst;
            }
        }
        return null;
    }

    /**
     * Any protocol other than UDP and TCP is NO.
     */
    public static IpProtocolType fromEthernetFrameParametersProtocol(EthernetFrameParameters.Protocol protocol) {
        switch (protocol) {
            case UDP:
                return UDP;
            case TCP:
                return TCP;
            default:
                return NO;
        }
    }

    /**
     * NO maps to OTHER, so a protocol converted to NO comes back as OTHER.
     */
    public EthernetFrameParameters.Protocol toEthernetFrameParametersProtocol() {
        switch (this) {
            case UDP:
                return EthernetFrameParameters.Protocol.UDP;
            case TCP:
                return EthernetFrameParameters.Protocol.TCP;
            default:
                return EthernetFrameParameters.Protocol.OTHER;
        }
    }
}
