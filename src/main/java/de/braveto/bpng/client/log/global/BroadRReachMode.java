package de.braveto.bpng.client.log.global;

import org.openide.util.NbBundle;

/**
 * Role of a BroadR-Reach port.
 */
public enum BroadRReachMode {
    /**
     * Display names are looked up once, when the enum is initialized. They follow the locale
     * active at that moment and do not change later.
     */
    MASTER("master", NbBundle.getMessage(BroadRReachMode.class, "BroadRReachMode.master")),
    SLAVE("slave", NbBundle.getMessage(BroadRReachMode.class, "BroadRReachMode.slave"));

    private final String value;
    private final String displayName;

    private BroadRReachMode(String value, String displayName) {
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
        return displayName;
    }

    /**
     * Matches the text produced by toString(); unknown or null input gives null.
     */
    public static BroadRReachMode findByToString(String displayName) {
        // Since toString() is localized, a name saved under one locale is not found under another.
        // Values from the configuration need convert.
        for (BroadRReachMode mode : values()) {
            if (mode.toString().equals(displayName)) {
                return mode;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on the XML value; null or unknown input gives null.
     */
    public static BroadRReachMode convert(String value) {
        for (BroadRReachMode inst : BroadRReachMode.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    public static String _jibx_serialize(de.braveto.bpng.client.log.global.BroadRReachMode object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_BroadRReachMode_jibx_serialize(object);
    }

    /**
     * Only "master" and "slave" are accepted here, and the localized names throw JiBXException.
     */
    public static de.braveto.bpng.client.log.global.BroadRReachMode _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_BroadRReachMode_jibx_deserialize(text);
    }
}
