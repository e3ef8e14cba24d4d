/*
 * Gives the two filter modes and the string each one has in XML. convert maps such a string back
 * to its constant, and the _jibx methods pass conversion to the adapter class.
 */
package de.braveto.bpng.client.log.global.filter;

import org.jibx.runtime.JiBXException;

public enum FilterMode {

    /**
     * Declaration order fixes values() and ordinal, and convert searches in that order.
     */
    WHITE_LIST("whitelist"), BLACK_LIST("blacklist");
    private final String xmlValue;

    private FilterMode(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    public String xmlValue() {
        return this.xmlValue;
    }
    
    /**
     * Exact, case-sensitive match: "blacklist" gives BLACK_LIST, while "Blacklist" or null give
     * null, so callers must handle a null result.
     */
    public static FilterMode convert(String value) {
        for (FilterMode inst : FilterMode.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }
        /**
     * @param arg1 the value to convert
     * @return the converted string value
     */
    public static java.lang.String _jibx_serialize(FilterMode arg1) {
        return JiBX_bindingEthernetFilter_v01MungeAdapter
                ._de_braveto_bpng_client_log_global_filter_FilterMode_jibx_serialize(arg1);
    }

    /**
     * @param arg1 the string value to convert
     * @return the converted value
     */
    public static FilterMode _jibx_deserialize(java.lang.String arg1)
                throws JiBXException {
        return JiBX_bindingEthernetFilter_v01MungeAdapter
                ._de_braveto_bpng_client_log_global_filter_FilterMode_jibx_deserialize(arg1);
    }
}
