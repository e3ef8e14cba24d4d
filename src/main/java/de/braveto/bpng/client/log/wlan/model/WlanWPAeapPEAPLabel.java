/*
 * Three label constants, each tied to an integer whose decimal text is its XML form. xmlValue
 * renders that text and convert parses it back; the _jibx methods pass the work on to
 * JiBX_bindingMungeAdapter.
 */
package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.log.extmemdevice.JiBX_bindingMungeAdapter;

import org.jibx.runtime.JiBXException;

public enum WlanWPAeapPEAPLabel {

    DEFAULT(-1),
    CLIENT_EAP_ENCRYPTION(0),
    CLIENT_PEAP_ENCRYPTION(1);
    private final int label;

    WlanWPAeapPEAPLabel(int label) {
        this.label = label;
    }

    /**
     * Matches on decimal text, so convert("1") gives CLIENT_PEAP_ENCRYPTION, while convert("01"),
     * null or any unknown text gives null.
     */
    public static WlanWPAeapPEAPLabel convert(final String value) {
        for (WlanWPAeapPEAPLabel inst : values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    public String xmlValue() {
        return Integer.toString(this.label);
    }

    public static String _jibx_serialize(WlanWPAeapPEAPLabel arg1) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_wlan_model_WlanWPAeapPEAPLabel_jibx_serialize(arg1);
    }

    public static WlanWPAeapPEAPLabel _jibx_deserialize(String arg1) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_wlan_model_WlanWPAeapPEAPLabel_jibx_deserialize(arg1);
    }
}
