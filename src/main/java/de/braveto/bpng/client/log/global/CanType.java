/*
 * Maps the two identifier formats to the lowercase strings of the configuration and back; convert
 * searches the constants in declaration order. Both JiBX hooks forward to static methods of an
 * adapter class in the filter package.
 */
package de.braveto.bpng.client.log.global;

/**
 * CAN identifier format: 11 bit standard or 29 bit extended.
 */
public enum CanType {
    STANDARD("standard"), EXTENDED("extended");

    private final String value;

    private CanType(String value) {
        this.value = value;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML value; null or unknown input gives null.
     */
    public static CanType convert(String value) {
        for (CanType inst : CanType.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        // Callers that store the result must check for null, since a missing or misspelled
        // attribute ends here instead of raising an error.
        return null;
    }

    public static String _jibx_serialize(de.braveto.bpng.client.log.global.CanType object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_CanType_jibx_serialize(object);
    }

    public static de.braveto.bpng.client.log.global.CanType _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_CanType_jibx_deserialize(text);
    }
}
