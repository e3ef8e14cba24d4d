package de.braveto.bpng.client.config.model.globals;

import org.jibx.runtime.JiBXException;

/**
 * Defines the possible types of edges to be detected.
 */
public enum DigitalInEdgeType {
    /**
     * These strings are the exact XML text; convert matches them case-sensitively.
     */
    RISING("rising"), FALLING("falling"), BOTH("both");

    private final String value;

    /**
     * Creates a new enum instance.
     *
     * @param value a value
     */
    private DigitalInEdgeType(String value) {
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
    public static DigitalInEdgeType convert(String value) {
        // Exact, case-sensitive match over the three edges; null or unknown input yields null.
        for (DigitalInEdgeType inst : DigitalInEdgeType.values()) {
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
    public static String _jibx_serialize(DigitalInEdgeType instance) {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_DigitalInEdgeType_jibx_serialize(instance);
    }

    /**
     * Converts a string representation of an enum instance.
     *
     * @param value string to deserialize
     *
     * @return deserialized instance
     *
     */
    public static DigitalInEdgeType _jibx_deserialize(String value)
            throws JiBXException {
        // Delegates to the generated adapter, which may throw JiBXException on unmapped input.
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_DigitalInEdgeType_jibx_deserialize(value);
    }
}
