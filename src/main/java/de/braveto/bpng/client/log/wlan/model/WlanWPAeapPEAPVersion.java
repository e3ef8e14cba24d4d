/*
 * Three version constants, each tied to an integer whose decimal text is its XML form. xmlValue
 * renders that text and convert parses it back; the _jibx methods pass the work on to
 * JiBX_bindingMungeAdapter.
 */
package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.log.extmemdevice.JiBX_bindingMungeAdapter;

import org.jibx.runtime.JiBXException;

public enum WlanWPAeapPEAPVersion {

    DEFAULT(-1),
    PEAPv0(0),
    PEAPv1(1);
    private final int version;

    WlanWPAeapPEAPVersion(int version) {
        this.version = version;
    }

    /**
     * Matches on decimal text, so convert("-1") gives DEFAULT, while convert("2"), null or any
     * other unmatched text gives null.
     */
    public static WlanWPAeapPEAPVersion convert(final String value) {
        for (WlanWPAeapPEAPVersion inst : values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    public String xmlValue() {
        return Integer.toString(this.version);
    }

    public static String _jibx_serialize(WlanWPAeapPEAPVersion arg1) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_wlan_model_WlanWPAeapPEAPVersion_jibx_serialize(arg1);
    }

    public static WlanWPAeapPEAPVersion _jibx_deserialize(String arg1) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_wlan_model_WlanWPAeapPEAPVersion_jibx_deserialize(arg1);
    }
}
