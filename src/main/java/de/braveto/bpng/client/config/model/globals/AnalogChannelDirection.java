package de.braveto.bpng.client.config.model.globals;

import org.jibx.runtime.JiBXException;

/**
 * Defines the possible directions of an analog channel.
 */
public enum AnalogChannelDirection {
    /**
     * These strings are the exact XML text; convert matches them case-sensitively, so changing one
     * breaks reading of existing files.
     */
    IN("in"), OUT("out");

    private final String value;

    /**
     * Creates a new enum instance.
     *
     * @param value a value
     */
    private AnalogChannelDirection(String value) {
        this.value = value;
    }

    /**
     * Returns the XML text of this constant, which is also the key convert searches for.
     */
    public String xmlValue() {
        return value;
    }

    /**
     * Maps an xml value to the corresponding enum value.
     *
     * @param value an xml value
     *
     * @return the mapped enum value (or null if no matching enum exists)
     */
    public static AnalogChannelDirection convert(String value) {
        // Linear scan over the two constants; a null or unknown input falls through to null rather
        // than throwing.
        for (AnalogChannelDirection inst : AnalogChannelDirection.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }

        }
        return null;
    }

    /**
     * Converts an enum value to it's XML representation.
     *
     * @param instance instance to serialize
     *
     * @return serialized representation
     *
     */
    public static String _jibx_serialize(AnalogChannelDirection instance) {
        // Delegates to the generated binding adapter, so the XML text it writes must stay
        // consistent with xmlValue.
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_AnalogChannelDirection_jibx_serialize(instance);
    }

    /**
     * Converts a string representation of an enum instance.
     *
     * @param value string to deserialize
     *
     * @return deserialized instance
     *
     */
    public static AnalogChannelDirection _jibx_deserialize(String value)
            throws JiBXException {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_AnalogChannelDirection_jibx_deserialize(value);
    }
}
