/*
 * Maps each Ethernet speed to two strings: the XML value, which xmlValue writes and convert reads
 * back, and a localized display name that is loaded from the NetBeans resource bundle when the
 * enum initializes. UI code lists the choices through displayValues and toDisplayNameArray, then
 * maps a selected label back with findByDisplayName. The _jibx hooks pass XML text conversion on
 * to the munge adapter in the filter package.
 */
package de.braveto.bpng.client.log.global;

import java.util.Arrays;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * defines allowed Ethernet speeds.
 *
 */
public enum EthernetSpeed {
    AUTO("auto", NbBundle.getMessage(EthernetSpeed.class, "EthernetSpeed.auto")),
    _100_M("100M", NbBundle.getMessage(EthernetSpeed.class, "EthernetSpeed.100MB")),
    _1_G("1G", NbBundle.getMessage(EthernetSpeed.class, "EthernetSpeed.1GB"));

    /**
     * Scans the display names in a loop. Unlike convert, an unmatched or null name throws
     * IllegalArgumentException instead of returning null.
     */
    public static EthernetSpeed findByDisplayName(String displayName) {
        for (EthernetSpeed speed : values()) {
            if (speed.getDisplayName().equals(displayName)) {
                return speed;
            }
        }
        throw new IllegalArgumentException("Unknown ethernet speed: " + displayName);
    }

    public static List<EthernetSpeed> displayValues() {
        // The order differs from declaration order: AUTO, then 1G, then 100M, so a list built from
        // it shows the faster fixed speed first.
        return Arrays.asList(AUTO, _1_G, _100_M);
    }

    public static String[] toDisplayNameArray(List<EthernetSpeed> ethSpeeds) {
        String[] result = new String[ethSpeeds.size()];
        // Keeps the caller's list order, and an empty list gives an empty array.
        for (int i = 0; i < ethSpeeds.size(); i++) {
            result[i] = ethSpeeds.get(i).getDisplayName();
        }
        return result;
    }

    private EthernetSpeed(String value, String displayName) {
        this.value = value;
        this.displayName = displayName;
    }

    public String xmlValue() {
        return value;
    }

    @Override
    public String toString() {
        return displayName;
    }

    public static EthernetSpeed convert(String value) {
        EthernetSpeed [] vals = EthernetSpeed.values();

        for(EthernetSpeed inst : vals) {
          // Case-sensitive match on the XML value: "1G" gives _1_G, while "1g" or null gives null.
          if (inst.xmlValue().equals(value)) return inst;
        }

        return null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayName(boolean autoNegEnabled) {
        // Only _100_M gets a decorated label, picked from one of two bundle messages with the
        // plain display name as argument. Every other speed ignores the flag.
        if (equals(_100_M)) {
            return autoNegEnabled ? NbBundle.getMessage(EthernetSpeed.class, "EthernetSpeed.withAutoNeg", displayName) : NbBundle.getMessage(EthernetSpeed.class, "EthernetSpeed.noAutoNeg", displayName);
        }
        return displayName;
    }

    private final String displayName;
    private final String value;
    public static String _jibx_serialize(de.braveto.bpng.client.log.global.EthernetSpeed object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_EthernetSpeed_jibx_serialize(object);
    }

    public static de.braveto.bpng.client.log.global.EthernetSpeed _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_EthernetSpeed_jibx_deserialize(text);
    }
}
