/*
 * Maps the two byte orders to the strings used in XML. convert does the reverse lookup, and the
 * two static hooks hand serialization to the JiBX adapter.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import org.jibx.runtime.JiBXException;

public enum SignalByteOrder {
    LITTLE_ENDIAN("littleEndian"),
    BIG_ENDIAN("bigEndian");
    private final String value;

    SignalByteOrder(String value) {
        this.value = value;
    }

    public String xmlValue() {
        return this.value;
    }

    /**
     * Scans the values in order with an exact, case-sensitive match, so "BigEndian" or null
     * returns null rather than throwing.
     */
    public static SignalByteOrder convert(String value) {
        for (SignalByteOrder inst : SignalByteOrder.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }
    public static String _jibx_serialize(SignalByteOrder arg1) {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_SignalByteOrder_jibx_serialize(arg1);
    }
    public static SignalByteOrder _jibx_deserialize(String arg1) throws JiBXException {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_SignalByteOrder_jibx_deserialize(arg1);
    }
}
