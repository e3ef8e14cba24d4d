/*
 * Maps the logger's two Ethernet devices to the strings used in the configuration XML and back.
 * Lookup is by exact match on those strings, and JiBX reads and writes the enum through the munge
 * adapter in the filter package.
 */
package de.braveto.bpng.client.log.global;

/**
 * Ethernet device of the logger as written to the configuration.
 */
public enum EthernetDevice {
    ETH0("eth0"), ETH1("eth1");

    private final String value;

    private EthernetDevice(String value) {
        this.value = value;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML value; null or unknown input gives null.
     */
    public static EthernetDevice convert(String value) {
        for (EthernetDevice inst : EthernetDevice.values()) {
            // equals is called on the constant's value, so a null argument compares false instead
            // of throwing.
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    /**
     * JiBX calls this pair to write and read the enum as text; both forward to the filter
     * package's adapter.
     */
    public static String _jibx_serialize(de.braveto.bpng.client.log.global.EthernetDevice object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_EthernetDevice_jibx_serialize(object);
    }

    public static de.braveto.bpng.client.log.global.EthernetDevice _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_EthernetDevice_jibx_deserialize(text);
    }
}
