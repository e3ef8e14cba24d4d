/*
 * Maps the four value types to the strings used in XML. convert does the reverse lookup, and the
 * two static hooks hand serialization to the JiBX adapter. Signal falls back to SIGNED when no
 * type is set.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import org.jibx.runtime.JiBXException;

/**
 * class describing the value type of an signal
 *
 */
public enum SignalValueType {
     UNSIGNED("unsigned"),
     SIGNED("signed"),
     FLOAT("float"),
     DOUBLE("double");
    private final String value;

    SignalValueType(String value) {
        this.value = value;
    }

    public String xmlValue() {
        return this.value;
    }

    /**
     * Uses an exact, case-sensitive comparison, so "Float" or null gives null; callers must handle
     * a null result.
     */
    public static SignalValueType convert(String value) {
        for (SignalValueType inst : SignalValueType.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }
    public static String _jibx_serialize(SignalValueType arg1) {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_SignalValueType_jibx_serialize(arg1);
    }
    public static SignalValueType _jibx_deserialize(String arg1) throws JiBXException {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_SignalValueType_jibx_deserialize(arg1);
    }
    
    
}
