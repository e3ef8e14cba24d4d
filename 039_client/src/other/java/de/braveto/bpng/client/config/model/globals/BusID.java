package de.braveto.bpng.client.config.model.globals;

import org.jibx.runtime.JiBXException;

/**
 * Defines the possible ids of a bus channel.
 */

public enum BusID {
    /**
     * The XML text differs from the constant name in several cases, e.g. MOS_T25 is written as
     * "MOST25", so valueOf cannot replace convert.
     */
    ANALOG("Analog"), CAMERA("Camera"), CAN("CAN"), CCP_XCP("CCP_XCP"), ETHERNET("Ethernet"), FLEX_RAY(
            "FlexRay"), GPIO("GPIO"), LIN("LIN"), MOS_T25("MOST25"), MOS_T50(
            "MOST50"), MOS_T150("MOST150"), SERIAL("Serial");

    private final String value;

    /**
     * Creates a new enum instance.
     *
     * @param value a value
     */
    private BusID(String value) {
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

    public static BusID convert(String value) {
        // Matching is exact and case-sensitive; "can" does not match CAN, and null or unknown
        // input yields null.
        for (BusID inst : BusID.values()) {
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
    public static String _jibx_serialize(BusID instance) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_config_model_globals_BusID_jibx_serialize(instance);
    }

    /**
     * Converts a string representation of an enum instance.
     *
     * @param value string to deserialize
     *
     * @return deserialized instance
     *
     */
    public static BusID _jibx_deserialize(String value)
            throws JiBXException {
        // Delegates to the generated binding adapter, which may throw JiBXException on input it
        // cannot map.
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_config_model_globals_BusID_jibx_deserialize(value);
    }

}
