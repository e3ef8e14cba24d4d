package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.log.extmemdevice.JiBX_bindingMungeAdapter;

import org.jibx.runtime.JiBXException;

/**
 * Format of the WPA key. Unlike the other enums, toString gives the raw XML value and not
 * localized text.
 */
public enum WlanWPAKeyType {

    PASSPHRASE("passphrase"),
    HEXADECIMAL("hexadecimal");
    private final String value;

    WlanWPAKeyType(String v) {
        value = v;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Exact match on the XML value; returns null for unknown input or null.
     */
    public static WlanWPAKeyType convert(String v) {
        for (WlanWPAKeyType inst : values()) {
            if (inst.xmlValue().equals(v)) {
                return inst;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Returns the XML value, so what is shown and what is stored are the same string.
        return xmlValue();
    }

    /**
     * Do not modify, this method is used by real JiBX binding to serialize
     * values of this class.
     *
     * @param v instance of this class
     *
     * @return object usable by JiBX
     */
    public static String _jibx_serialize(WlanWPAKeyType v) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_wlan_model_WlanWPAKeyType_jibx_serialize(v);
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
    public static WlanWPAKeyType _jibx_deserialize(String v) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_wlan_model_WlanWPAKeyType_jibx_deserialize(v);
    }
    
}
