/*
 * Lists the two known FPGAE device versions, each with the string stored in XML and a display
 * name. convert turns an XML string back into a version and returns null when no version matches.
 * JiBX reads and writes the version through the static serialize and deserialize hooks, which pass
 * the work to a binding adapter.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import org.jibx.runtime.JiBXException;

public enum FPGAEVersion {

   V_1_0("1.0","Port Expander"), V_2_0("2.0","Switch");

    private final String switchName;
    private final String xmlValue;

    /**
     * The XML value comes first and the display name second, the reverse of the field order above.
     */
    FPGAEVersion(String xmlValue, String switchName) {
        this.xmlValue = xmlValue;
        this.switchName = switchName;
    }

    public String xmlValue() {
        return xmlValue;
    }

    /**
     * Compares with equals, so a null or unknown string yields null, and matching is
     * case-sensitive.
     */
    public static FPGAEVersion convert(String value) {
        for (FPGAEVersion inst : values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    public String getSwitchName() {
        return switchName;
    }

    public static String _jibx_serialize(FPGAEVersion value) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_ethernet_ports_model_FPGAEVersion_jibx_serialize(value);
    }
    public static FPGAEVersion _jibx_deserialize(String value) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_ethernet_ports_model_FPGAEVersion_jibx_deserialize(value);
    }
}
