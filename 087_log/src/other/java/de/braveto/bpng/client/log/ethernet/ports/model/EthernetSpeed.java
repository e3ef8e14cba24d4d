/*
 * Enumerates port speeds, each with a fixed value used in XML and a display name that is read from
 * the class bundle when the enum initializes. Static helpers map from either form back to a
 * constant.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import java.util.Arrays;
import java.util.List;

import org.openide.util.NbBundle;

public enum EthernetSpeed {

    AUTO("auto", bundle("EthernetSpeed.auto")),
    _100_M("100M", bundle("EthernetSpeed.100MB")),
    _1_G("1G", bundle("EthernetSpeed.1GB"));
    private final String value;
    private final String displayName;

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(EthernetSpeed.class, bundleKey, args);
    }

    /**
     * Matches against the localized display name and throws for an unknown name, whereas convert
     * returns null.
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
        // The order here differs from declaration order, and the returned list is fixed-size.
        return Arrays.asList(AUTO, _1_G, _100_M);
    }

    public static String[] toDisplayNameArray(List<EthernetSpeed> ethSpeeds) {
        String[] result = new String[ethSpeeds.size()];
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
        return this.value;
    }

    @Override
    public String toString() {
        // Returns the localized display name, so lists and combo boxes show that text; name()
        // still yields the constant's name.
        return displayName;
    }

    /**
     * Returns null when no XML value matches, including for null input.
     */
    public static EthernetSpeed convert(String value) {
        for (EthernetSpeed inst : values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    public String getDisplayName() {
        return displayName;
    }

}
