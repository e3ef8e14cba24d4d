package de.braveto.bpng.client.log.global;

import de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

/**
 * Socket type enumeration.
 */
public enum SocketType {

    /**
     * RJ45 socket type.
     */
    RJ45("RJ45", NbBundle.getMessage(SocketType.class, "SocketType.rj45")),

    /**
     * BroadR-Reach socket type.
     */
    BROADR_REACH("BroadR-Reach", NbBundle.getMessage(SocketType.class, "SocketType.broadRReach"));

    /**
     * Localized text resolved from the bundle once, when the enum class initializes; changing
     * locale later does not update it.
     */
    private final String displayName;
    /**
     * Stored XML form; "BroadR-Reach" keeps its hyphen and mixed case, and convert() must match it
     * exactly.
     */
    private final String xmlValue;
    
    /**
     * Converts the given value to be used in JiBX binding.
     * @param xmlValue the value to convert
     * @return the converted value
     */
    public static SocketType convert(final String xmlValue) {
        // Matches on the XML value, not the display name; null or unknown input yields null.
        for (final SocketType type : SocketType.values()) {
            if (type.xmlValue().equals(xmlValue)) {
                return type;
            }
        }
        return null;
    }

    private SocketType(final String xmlValue, final String displayName) {
        this.xmlValue = xmlValue;
        this.displayName = displayName;
    }

    public String xmlValue() {
        return this.xmlValue;
    }
    @Override
    public String toString() {
        // Returns the localized name, so never use toString() output for persistence or as
        // convert() input.
        return displayName;
    }
    
            /**
     * @param arg1 the value to convert
     * @return the converted string value
     */
    public static java.lang.String _jibx_serialize(SocketType arg1) {
        // Delegates to the binding adapter so the stored form stays tied to the JiBX binding.
        return JiBX_bindingEthernetFilter_v01MungeAdapter
                ._de_braveto_bpng_client_log_global_SocketType_jibx_serialize(arg1);
    }

    /**
     * @param arg1 the string value to convert
     * @return the converted value
     */
    public static SocketType _jibx_deserialize(java.lang.String arg1)
                throws JiBXException {
        return JiBX_bindingEthernetFilter_v01MungeAdapter
                ._de_braveto_bpng_client_log_global_SocketType_jibx_deserialize(arg1);
    }

}
