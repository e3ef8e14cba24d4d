/*
 * Lists the FPGAE versions with their XML text and display name, and converts between them for the
 * JiBX binding.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

import org.jibx.runtime.JiBXException;

public enum FPGAEVersion {

    V_1_0("1.0", "Port Expander"),
    V_2_0("2.0", "Switch");

    private final String switchName;

    private final String xmlValue;

    private FPGAEVersion(String xmlValue, String switchName) {
        this.xmlValue = xmlValue;
        this.switchName = switchName;
    }

    public String xmlValue() {
        return xmlValue;
    }

    /**
     * Linear match on the exact XML text; unknown text or null gives null rather than an
     * exception.
     */
    public static FPGAEVersion convert(String value) {
        for (FPGAEVersion inst : FPGAEVersion.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }
    
    public String getSwitchName() {
        return switchName;
    }

    // jibx converter stuff
    public static String _jibx_serialize(FPGAEVersion arg1) {
        // Both JiBX conversion hooks delegate to the binding's adapter class instead of calling
        // xmlValue or convert here.
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_ethernet_ports_fpgae_model_FPGAEVersion_jibx_serialize(arg1);
    }

    public static FPGAEVersion _jibx_deserialize(String arg1) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_ethernet_ports_fpgae_model_FPGAEVersion_jibx_deserialize(arg1);
    }

}
