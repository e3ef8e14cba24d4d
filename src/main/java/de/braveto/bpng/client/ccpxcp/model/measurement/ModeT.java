/*
 * Enumerates the three measurement mode types, each bound to its lowercase XML text, and converts
 * between constants and that text for XML binding.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import org.jibx.runtime.JiBXException;

public enum ModeT {

    SINGLE("single"),
    POLLING("polling"),
    CYCLIC("cyclic");
    private final String value;

    ModeT(String v) {
        value = v;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Scans all constants for an exact, case-sensitive match; unknown or null text throws
     * IllegalArgumentException carrying that text.
     */
    public static ModeT fromXmlValue(String v) {
        for (ModeT c : ModeT.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    /**
     * Both JiBX hooks delegate to the binding adapter class.
     */
    public static String _jibx_serialize(ModeT mode) {
        return JiBX_binding_v00MungeAdapter._de_braveto_bpng_client_ccpxcp_model_measurement_ModeT_jibx_serialize(mode);
    }

    public static ModeT _jibx_deserialize(String text) throws JiBXException {
        return JiBX_binding_v00MungeAdapter._de_braveto_bpng_client_ccpxcp_model_measurement_ModeT_jibx_deserialize(text);
    }
}
