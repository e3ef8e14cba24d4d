/*
 * Enum of analog channel directions, each mapped to its XML text "in" or "out", with lookup from
 * that text and JiBX conversion hooks that hand off to a generated adapter.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import org.jibx.runtime.JiBXException;

public enum AnalogChannelDirection {

    IN("in"),
    OUT("out");
    private final String value;

    AnalogChannelDirection(String v) {
        value = v;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Scans the constants in declaration order; text that matches none, null included, yields null
     * rather than an exception.
     */
    public static AnalogChannelDirection convert(String v) {
        for (AnalogChannelDirection inst : values()) {
            if (inst.xmlValue().equals(v)) {
                return inst;
            }
        }
        return null;
    }

    public static String _jibx_serialize(AnalogChannelDirection postMapSerializationFormat) {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_AnalogChannelDirection_jibx_serialize(postMapSerializationFormat);
    }

    public static AnalogChannelDirection _jibx_deserialize(String preUnmapDeserializedString) throws JiBXException {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_AnalogChannelDirection_jibx_deserialize(preUnmapDeserializedString);
    }
}
