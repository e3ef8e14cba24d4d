/*
 * Maps the two analog channel directions to the lowercase strings of the configuration and back,
 * by a linear search over the constants. Both JiBX hooks forward to static methods of an adapter
 * class in the filter package.
 */
package de.braveto.bpng.client.log.global;

/**
 * Direction of an analog channel.
 */
public enum AnalogChannelDirection {
    IN("in"), OUT("out");

    private final String value;

    private AnalogChannelDirection(String value) {
        this.value = value;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML value; null or unknown input gives null.
     */
    public static AnalogChannelDirection convert(String value) {
        for (AnalogChannelDirection inst : AnalogChannelDirection.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        // Callers must check for null, since a missing or misspelled value ends here instead of
        // raising an error.
        return null;
    }

    public static String _jibx_serialize(de.braveto.bpng.client.log.global.AnalogChannelDirection object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_AnalogChannelDirection_jibx_serialize(object);
    }

    /**
     * Declares JiBXException so that the adapter's deserializer can reject text; this wrapper adds
     * no handling of its own.
     */
    public static de.braveto.bpng.client.log.global.AnalogChannelDirection _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_AnalogChannelDirection_jibx_deserialize(text);
    }
}
