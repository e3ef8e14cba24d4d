/*
 * Gives the two filter behaviours, whitelist and blacklist, with the lowercase strings used for
 * them in XML. convert maps such a string back to its constant and returns null for any other
 * input, including null. JiBX uses the static hooks, which pass the work to a binding adapter.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import org.jibx.runtime.JiBXException;

public enum FilterMode {

    WHITE_LIST("whitelist"), BLACK_LIST("blacklist");
    private final String xmlValue;

    FilterMode(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    public String xmlValue() {
        return xmlValue;
    }

    public static FilterMode convert(String value) {
        for (FilterMode inst : values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    public static String _jibx_serialize(FilterMode value) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_ethernet_ports_model_FilterMode_jibx_serialize(value);
    }
    public static FilterMode _jibx_deserialize(String value) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_ethernet_ports_model_FilterMode_jibx_deserialize(value);
    }
}
