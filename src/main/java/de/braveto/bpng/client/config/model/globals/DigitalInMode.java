package de.braveto.bpng.client.config.model.globals;

import org.jibx.runtime.JiBXException;

/**
 * Defines the possible modes of a digital input ports.
 */
public enum DigitalInMode {
    /**
     * The XML text contains a space, e.g. "edge detection", so it cannot be derived from the
     * constant name.
     */
    EDGEDETECTION("edge detection"), TIMINGMODE("timing mode");

    private final String value;

    /**
     * Creates a new enum instance.
     *
     * @param value a value
     */
    private DigitalInMode(String value) {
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
    public static DigitalInMode convert(String value) {
        // The match must include the space exactly; "edgedetection" yields null.
        for (DigitalInMode inst : DigitalInMode.values()) {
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
    public static String _jibx_serialize(DigitalInMode instance) {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_DigitalInMode_jibx_serialize(instance);
    }

    /**
     * Converts a string representation of an enum instance.
     *
     * @param value string to deserialize
     *
     * @return deserialized instance
     *
     */
    public static DigitalInMode _jibx_deserialize(String value)
            throws JiBXException {
        // Delegates to the generated adapter, which may throw JiBXException on unmapped input.
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_config_model_globals_DigitalInMode_jibx_deserialize(value);
    }
}
