/*
 * Lists the socket types with their XML value and a localized display name; convert maps an XML
 * value back to its constant, and the two static hooks hand serialization of the enum to
 * JiBX_bindingMungeAdapter.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

public enum SocketType {
    RJ45("", bundle("SocketType.rj45")),
    BROADR_REACH("BroadR-Reach", bundle("SocketType.broadRReach"));
    private final String displayName;
    private final String xmlValue;

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(EthernetSpeed.class, bundleKey, args);
    }

    /**
     * Linear search over all constants; an unmatched value, including null, yields null rather
     * than an exception, so callers must check the result.
     */
    public static SocketType convert(String xmlValue) {
        for (SocketType type : SocketType.values()) {
            if (type.xmlValue().equals(xmlValue)) {
                return type;
            }
        }
        return null;
    }

    /**
     * The XML value comes first, then the display name, the reverse of the field declaration
     * order.
     */
    private SocketType(String xmlValue, String displayName) {
        this.xmlValue = xmlValue;
        this.displayName = displayName;
    }

    public String xmlValue() {
        return xmlValue;
    }

    @Override
    public String toString() {
        // Returns the localized display name rather than name(); to get a constant back from text,
        // use convert with xmlValue().
        return displayName;
    }

    /**
     * Create a string representation from a value.
     *
     * @param value enum value
     * @return string representation of value
     */
    public static String _jibx_serialize(SocketType value)
    {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_ethernet_ports_model_SocketType_jibx_serialize(value);
    }

    /**
     * Create an enum value from string representation.
     *
     * @param value string representation
     * @return enum value
     */
    public static SocketType _jibx_deserialize(String value) throws JiBXException
    {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_ethernet_ports_model_SocketType_jibx_deserialize(value);
    }
}
