package de.braveto.bpng.client.log.global;

import org.openide.util.NbBundle;

/**
 * What a digital input channel is used for. XML values contain no spaces, as lists of them are written space-separated.
 */
public enum DigitalInProtocol {
    /**
     * The quoted strings must stay unique within the enum. convert takes the first match, while
     * the binding reader scans from the last constant, so a shared string would resolve
     * differently.
     */
    DIGITALIN("digitalIn", NbBundle.getMessage(DigitalInProtocol.class, "DigitalInProtocol.digitalIn")),
    ECL("ecl", NbBundle.getMessage(DigitalInProtocol.class, "DigitalInProtocol.ecl")),
    WAKEUPLINE("wakeUpLine", NbBundle.getMessage(DigitalInProtocol.class, "DigitalInProtocol.wakeUpLine"));

    private final String value;
    private final String displayName;

    private DigitalInProtocol(String value, String displayName) {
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
        // This text is localized and is not what the configuration stores.
        return displayName;
    }

    /**
     * Exact, case-sensitive match on the XML value; null or unknown input gives null.
     */
    public static DigitalInProtocol convert(String value) {
        // The match is case-sensitive, so "ECL" gives null even though "ecl" is accepted.
        for (DigitalInProtocol inst : DigitalInProtocol.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    public static String _jibx_serialize(de.braveto.bpng.client.log.global.DigitalInProtocol object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_DigitalInProtocol_jibx_serialize(object);
    }

    /**
     * Unknown text throws JiBXException, unlike convert.
     */
    public static de.braveto.bpng.client.log.global.DigitalInProtocol _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_DigitalInProtocol_jibx_deserialize(text);
    }
}
