/*
 * Maps the three DHCP roles, including off as a constant of its own, to the lowercase
 * configuration strings and back. Both JiBX hooks forward to static methods of an adapter class in
 * the filter package.
 */
package de.braveto.bpng.client.log.global;

/**
 * DHCP role of a network interface.
 */
public enum DhcpType {
    /**
     * OFF is a regular constant with the text "off", so a null from convert means unknown or
     * missing text, never the disabled role.
     */
    OFF("off"), CLIENT("client"), SERVER("server");

    private final String value;

    private DhcpType(String value) {
        this.value = value;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML value; null or unknown input gives null.
     */
    public static DhcpType convert(String value) {
        for (DhcpType inst : DhcpType.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    public static String _jibx_serialize(de.braveto.bpng.client.log.global.DhcpType object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_DhcpType_jibx_serialize(object);
    }

    public static de.braveto.bpng.client.log.global.DhcpType _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_DhcpType_jibx_deserialize(text);
    }
}
