/*
 * Defines the left and right shift directions, each tied to its lowercase XML text, with lookups
 * in both directions and JiBX serialization hooks.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import org.jibx.runtime.JiBXException;

public enum ShiftDirectionType {

    LEFT("left"),
    RIGHT("right");
    private final String value;

    ShiftDirectionType(String v) {
        value = v;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Scans all constants for the exact, case-sensitive text; anything else, including null,
     * throws IllegalArgumentException with the given value.
     */
    public static ShiftDirectionType fromXmlValue(String v) {
        for (ShiftDirectionType c : ShiftDirectionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    /*For JIBX*/
    public static String _jibx_serialize(ShiftDirectionType direction) {
        // Serialization is delegated to the binding adapter class.
        return JiBX_binding_v00MungeAdapter._de_braveto_bpng_client_ccpxcp_model_measurement_ShiftDirectionType_jibx_serialize(direction);
    }

    public static ShiftDirectionType _jibx_deserialize(String text) throws JiBXException {
        return JiBX_binding_v00MungeAdapter._de_braveto_bpng_client_ccpxcp_model_measurement_ShiftDirectionType_jibx_deserialize(text);
    }
}
