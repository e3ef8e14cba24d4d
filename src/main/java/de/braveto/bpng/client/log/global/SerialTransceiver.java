/*
 * Maps each serial transceiver constant to the string used for it in XML. convert turns such a
 * string back into a constant, toString gives the label shown to users, and the two _jibx methods
 * pass conversion to the shared adapter class.
 */
package de.braveto.bpng.client.log.global;

import de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter;

import org.jibx.runtime.JiBXException;

/**
 * Serial transceiver type enumeration.
 */
public enum SerialTransceiver {
    
    /**
     * RS232 transceiver type.
     */
    RS232("RS232"),

    /**
     * None transceiver type.
     */
    NONE("none");

    private final String value;

    private SerialTransceiver(String value) {
        this.value = value;
    }

    public String xmlValue() {
        return this.value;
    }

    /**
     * Scans the constants in declaration order and compares strings with equals, which is
     * case-sensitive. For example, "none" gives NONE, while "TTL", "rs232" or null give null
     * rather than throwing.
     */
    public static SerialTransceiver convert(String value) {
        for (SerialTransceiver inst : SerialTransceiver.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        String result;
        
        // The display label can differ from the XML string: NONE shows as "TTL" but is stored as
        // "none", so convert("TTL") gives null.
        switch (this) {
            case RS232:
                result = value;
                break;
            case NONE:
                result = "TTL";
                break;
            // Only a constant added without a matching case reaches this branch, and it fails at
            // its first toString call.
            default:
                throw new AssertionError(name());
        }
        
        return result;
    }
        /**
     * @param arg1 the value to convert
     * @return the converted string value
     */
    public static java.lang.String _jibx_serialize(SerialTransceiver arg1) {
        return JiBX_bindingEthernetFilter_v01MungeAdapter
                ._de_braveto_bpng_client_log_global_SerialTransceiver_jibx_serialize(arg1);
    }

    /**
     * @param arg1 the string value to convert
     * @return the converted value
     */
    public static SerialTransceiver _jibx_deserialize(java.lang.String arg1)
                throws JiBXException {
        return JiBX_bindingEthernetFilter_v01MungeAdapter
                ._de_braveto_bpng_client_log_global_SerialTransceiver_jibx_deserialize(arg1);
    }
}
