/*
 * Lists the TSL device roles with lowercase XML strings, converts strings back without regard to
 * case, and hands JiBX serialization to the binding adapter.
 */
package de.braveto.bpng.client.log.tsl.model;

import org.jibx.runtime.JiBXException;

/**
 * Defines the TSL device types
 */
public enum TslDeviceType {
    MASTER("master"),
    SLAVE("slave"),
    TERMINATOR("terminator");

    private final String value;

    TslDeviceType(final String value) {
        this.value = value.toLowerCase();
    }

    public String xmlValue() {
        return value.toLowerCase();
    }

    /**
     * Lowercases the argument before comparing, so "Master" and "MASTER" both give MASTER. Unknown
     * text gives null, and a null argument throws NullPointerException.
     */
    public static TslDeviceType convert(final String value) {
        for (TslDeviceType inst : values()) {
            if (inst.xmlValue().equals(value.toLowerCase())) {
                return inst;
            }
        }
        return null;
    }

    public static String _jibx_serialize(final TslDeviceType object) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_tsl_model_TslDeviceType_jibx_serialize(object);
    }

    public static TslDeviceType _jibx_deserialize(final String value) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_tsl_model_TslDeviceType_jibx_deserialize(value);
    }
}
