/*
 * Lists the cascade roles a TSL configuration can take. Each role carries a fixed lowercase string
 * for XML and a localized display text from the resource bundle. convert maps either form back to
 * a constant, and two static methods hand JiBX serialization to the binding adapter.
 */
package de.braveto.bpng.client.log.tsl.model;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

/**
 * Defines the TSL cascade types
 */
public enum TslCascadeType {

    OFF("off"),
    MASTER("master"),
    SLAVE("slave");

    private final String value;

    TslCascadeType(final String value) {
        this.value = value;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Accepts either the XML string or the localized display text, so a value shown in the GUI
     * also resolves. When nothing matches it returns null, and that includes a null argument.
     */
    public static TslCascadeType convert(final String value) {
        for (TslCascadeType inst : values()) {
            if (inst.xmlValue().equals(value)|| inst.toString().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        switch (this) {
            case MASTER:
                return NbBundle.getMessage(TslCascadeType.class, "TslCascadeType.master.guitext");
            case SLAVE:
                return NbBundle.getMessage(TslCascadeType.class, "TslCascadeType.slave.guitext");
            case OFF:
                return NbBundle.getMessage(TslCascadeType.class, "TslCascadeType.off.guitext");
            default:
                return "";
        }
    }

    public static String _jibx_serialize(final TslCascadeType object) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_tsl_model_TslCascadeType_jibx_serialize(object);
    }

    public static TslCascadeType _jibx_deserialize(final String value) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_tsl_model_TslCascadeType_jibx_deserialize(value);
    }
}
