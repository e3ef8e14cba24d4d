package de.braveto.bpng.client.log.global;

import org.openide.util.NbBundle;

/**
 * Level at which a digital input counts as active. XML values contain no spaces, as lists of them are written space-separated.
 */
public enum DigitalInPolarity {
    /**
     * The mixed case matters. convert is case-sensitive, so "activehigh" gives null and the
     * binding reader throws.
     */
    ACTIVEHIGH("activeHigh", NbBundle.getMessage(DigitalInPolarity.class, "DigitalInPolarity.activeHigh")),
    ACTIVELOW("activeLow", NbBundle.getMessage(DigitalInPolarity.class, "DigitalInPolarity.activeLow"));

    private final String value;
    private final String displayName;

    private DigitalInPolarity(String value, String displayName) {
        this.value = value;
        this.displayName = displayName;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * The localized name; it is not the XML value.
     */
    @Override
    public String toString() {
        // This is not the stored text, because the binding writes xmlValue().
        return displayName;
    }

    /**
     * Exact, case-sensitive match on the XML value; null or unknown input gives null.
     */
    public static DigitalInPolarity convert(String value) {
        for (DigitalInPolarity inst : DigitalInPolarity.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    /**
     * Writes the mixed-case XML value, and null stays null.
     */
    public static String _jibx_serialize(de.braveto.bpng.client.log.global.DigitalInPolarity object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_DigitalInPolarity_jibx_serialize(object);
    }

    /**
     * Only "activeHigh" and "activeLow" are accepted, and a localized name throws JiBXException.
     */
    public static de.braveto.bpng.client.log.global.DigitalInPolarity _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_DigitalInPolarity_jibx_deserialize(text);
    }
}
