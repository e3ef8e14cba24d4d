package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.log.extmemdevice.JiBX_bindingMungeAdapter;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

/**
 * DHCP role of the WLAN interface; the value is the string used in XML.
 */
public enum WlanDhcpType {

    OFF("off"),
    CLIENT("client"),
    SERVER("server");
    private final String value;

    WlanDhcpType(String v) {
        value = v;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Matches the XML value exactly and is case sensitive, so "Client" is not found. Unknown input
     * or null gives null instead of an exception.
     */
    public static WlanDhcpType convert(String v) {
        for (WlanDhcpType inst : values()) {
            if (inst.xmlValue().equals(v)) {
                return inst;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // The text shown to the user comes from the resource bundle, so do not use toString for
        // serialization; use xmlValue instead.
        switch (this) {
            case OFF:
                return NbBundle.getMessage(WlanDhcpType.class, "WlanDhcpType.off.text");    // NOI18N
            case CLIENT:
                return NbBundle.getMessage(WlanDhcpType.class, "WlanDhcpType.client.text"); // NOI18N
            case SERVER:
                return NbBundle.getMessage(WlanDhcpType.class, "WlanDhcpType.server.text"); // NOI18N
            default:
                return ""; // NOI18N
        }
    }

    /**
     * Do not modify, this method is used by real JiBX binding to serialize
     * values of this class.
     *
     * @param v instance of this class
     *
     * @return object usable by JiBX
     */
    public static String _jibx_serialize(WlanDhcpType v) {
        // Delegates to the shared adapter in the extmemdevice package, which does the conversion.
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_wlan_model_WlanDhcpType_jibx_serialize(v);
    }

    /**
     * Do not modify, this method is used by real JiBX binding to parse values
     * of this class.
     *
     * @param v object from JiBX
     *
     * @return instance of this class
     * @throws JiBXException on error
     */
    public static WlanDhcpType _jibx_deserialize(String v) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_wlan_model_WlanDhcpType_jibx_deserialize(v);
    }
    
}
