/*
 * Names the two WPA authentication modes, each carrying the exact text used in XML. convert maps
 * that text back to a constant, toString gives a localized label from the NetBeans resource
 * bundle, and the two static hooks hand JiBX conversion to JiBX_bindingMungeAdapter.
 */
package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.log.extmemdevice.JiBX_bindingMungeAdapter;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

public enum WlanAuthMode {

    WPAPSK("WPA-PSK"),
    WPAEAP("WPA-EAP");

    private final String value;

    WlanAuthMode(String v) {
        value = v;
    }

    public String xmlValue() {
        return this.value;
    }

    /**
     * Exact, case-sensitive match: "WPA-EAP" gives WPAEAP, while "wpa-eap", null or any unknown
     * text gives null.
     */
    public static WlanAuthMode convert(String v) {
        for (WlanAuthMode inst : WlanAuthMode.values()) {
            if (inst.xmlValue().equals(v)) {
                return inst;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        String descr;
        switch (this) {
            case WPAPSK:
                descr = NbBundle.getMessage(WlanAuthMode.class, "WlanAuthMode.wpapsk.text");
                break;
            case WPAEAP:
                descr = NbBundle.getMessage(WlanAuthMode.class, "WlanAuthMode.wpaeap.text");
                break;
            default:
                 descr = "";
                 break;
        }
        return descr;
    }

    // Serialization hooks called by the JiBX binding
    public static String _jibx_serialize(WlanAuthMode mode) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_wlan_model_WlanAuthMode_jibx_serialize(mode);
    }

    public static WlanAuthMode _jibx_deserialize(String text) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_wlan_model_WlanAuthMode_jibx_deserialize(text);
    }
}
