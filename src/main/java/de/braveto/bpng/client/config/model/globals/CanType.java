package de.braveto.bpng.client.config.model.globals;

import org.jibx.runtime.JiBXException;

/**
 * The Enum CanType.
 */
public enum CanType {
    /**
     * These strings are the exact XML text; convert matches them case-sensitively.
     */
    STANDARD("standard"), EXTENDED("extended");


    private final String value;

    /**
     * Creates a new enum instance.
     *
     * @param value a value
     */
    private CanType(String value) {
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

    public static CanType convert(String value) {
        // Exact, case-sensitive match; "Standard", null or unknown input all yield null.
        for (CanType inst : CanType.values()) {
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
    public static String _jibx_serialize(CanType instance) {
        // Delegates to the generated binding adapter, which must stay in step with xmlValue.
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_CanType_jibx_serialize(instance);
    }

    /**
     * Converts a string representation of an enum instance.
     *
     * @param value string to deserialize
     *
     * @return deserialized instance
     *
     */
    public static CanType _jibx_deserialize(String value) throws JiBXException {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_CanType_jibx_deserialize(value);
    }
}
