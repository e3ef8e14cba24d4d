/*
 * Lists the TTY log protocols, each paired with the string that stands for it in XML, and converts
 * between that string and the constant. Display text comes from the NetBeans resource bundle, and
 * both QXDM variants share one license feature.
 */
package de.braveto.bpng.client.log.tty.model;

import de.braveto.bpng.client.log.tty.JiBX_bindingMungeAdapter;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

public enum TtyProtocol {
    NONE("none"),
    QXDM("QXDM"),
    ANDROID_GW("AndroidGW"),
    QXDM_BIN("QXDM_BIN");

    private final String value;

    TtyProtocol(String value) {
        this.value = value;
    }

    public String xmlValue() {
        return this.value;
    }

    /**
     * Exact, case-sensitive match on xmlValue; an unknown string or null gives null rather than an
     * exception, so callers must handle null.
     */
    public static TtyProtocol convert(String value) {
        for (TtyProtocol inst : values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Each constant has its own bundle key; the trailing empty string is reached only by a
        // constant without a case here.
        switch (this) {
            case NONE:
                return NbBundle.getMessage(TtyProtocol.class, "TtyProtocol.none.text");
            case QXDM:
                return NbBundle.getMessage(TtyProtocol.class, "TtyProtocol.qxdm.text");
            case ANDROID_GW:
                return NbBundle.getMessage(TtyProtocol.class, "TtyProtocol.androidGW.text");
            case QXDM_BIN:
                return NbBundle.getMessage(TtyProtocol.class, "TtyProtocol.qxdm_bin.text");
        }
        return "";
    }

    /**
     * @return the tty protocol's license feature name; null if no license feature exists
     */
    public String getLicenseFeature() {
        switch (this) {
            case NONE:
            case ANDROID_GW:
                return null;
            case QXDM:
            case QXDM_BIN:
                return "QXDM";
            // Reached only if a constant is added without a case in this switch.
            default:
                throw new AssertionError(name());
        }
    }

    /**
     * Both JiBX hooks hand the string conversion to the binding adapter.
     */
    public static String _jibx_serialize(TtyProtocol arg1) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_tty_model_TtyProtocol_jibx_serialize(arg1);
    }
    public static TtyProtocol _jibx_deserialize(String arg1) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_tty_model_TtyProtocol_jibx_deserialize(arg1);
    }
}
