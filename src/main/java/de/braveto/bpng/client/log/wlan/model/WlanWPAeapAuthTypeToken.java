/*
 * Enumerates three authentication tokens, each paired with the text that stands for it in XML.
 * xmlValue returns that text, convert maps text back to a constant, and the two static _jibx
 * methods pass serialization and deserialization on to JiBX_bindingMungeAdapter.
 */
package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.log.extmemdevice.JiBX_bindingMungeAdapter;

import org.jibx.runtime.JiBXException;

public enum WlanWPAeapAuthTypeToken {

    NONE("NONE"),
    MSCHAP_V2("MSCHAPV2"),
    PAP("PAP");
    private final String value;

    WlanWPAeapAuthTypeToken(String value) {
        this.value = value;
    }

    public String xmlValue() {
        return this.value;
    }

    /**
     * Linear scan over values() that matches on the XML text, not the constant name.
     * convert("MSCHAPV2") gives MSCHAP_V2, while convert("MSCHAP_V2"), null or any unknown text
     * gives null.
     */
    public static WlanWPAeapAuthTypeToken convert(final String value) {
        for (WlanWPAeapAuthTypeToken inst : values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    public static String _jibx_serialize(WlanWPAeapAuthTypeToken arg1) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_wlan_model_WlanWPAeapAuthTypeToken_jibx_serialize(arg1);
    }

    public static WlanWPAeapAuthTypeToken _jibx_deserialize(String arg1) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_wlan_model_WlanWPAeapAuthTypeToken_jibx_deserialize(arg1);
    }
}
