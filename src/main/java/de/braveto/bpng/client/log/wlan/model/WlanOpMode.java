package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.log.extmemdevice.JiBX_bindingMungeAdapter;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

/**
 * WLAN operating mode; the XML values are capitalised ("Managed", "Master").
 */
public enum WlanOpMode {

    MANAGED("Managed"),
    MASTER("Master");
    private final String value;

    WlanOpMode(String v) {
        value = v;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Uses an exact, case-sensitive match against the XML value. Returns null for an unknown value
     * or null, so callers must handle a missing result.
     */
    public static WlanOpMode convert(String v) {
        for (WlanOpMode inst : values()) {
            if (inst.xmlValue().equals(v)) {
                return inst;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Returns localized display text, not the XML value; "" is returned only if a new constant
        // is added without a case here.
        switch (this) {
            case MANAGED:
                return NbBundle.getMessage(WlanOpMode.class, "WlanOpMode.managed.text"); // NOI18N
            case MASTER:
                return NbBundle.getMessage(WlanOpMode.class, "WlanOpMode.master.text");  // NOI18N
            default:
                return ""; // NOI18N
        }
    }

    /**
     * Do not modify, this method is used by real JiBX binding to serialize
     * values of this class.
     *
     * @param v instance of this class
     *
     * @return object usable by JiBX
     */
    public static String _jibx_serialize(WlanOpMode v) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_wlan_model_WlanOpMode_jibx_serialize(v);
    }

    /**
     * Do not modify, this method is used by real JiBX binding to parse values
     * of this class.
     *
     * @param v object from JiBX
     *
     * @return instance of this class
     * @throws JiBXException on error
     */
    public static WlanOpMode _jibx_deserialize(String v) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_wlan_model_WlanOpMode_jibx_deserialize(v);
    }
    
}
