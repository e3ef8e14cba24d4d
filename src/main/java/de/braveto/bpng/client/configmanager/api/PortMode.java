/*
 * Lists the port operating modes. Each mode carries a localized display name, resolved from the
 * bundle when the enum loads, and a pair of switch and tap flags that identifies it.
 */
package de.braveto.bpng.client.configmanager.api;

import java.util.Arrays;

import org.openide.util.NbBundle;

public enum PortMode {

    SWITCH(bundle("PortMode.switchMode.name"), true, false),
    SPY(bundle("PortMode.spyMode.name"), false, false),
    TAP(bundle("PortMode.tapMode.name"), false, true),
    UNKNOWN(bundle("PortMode.unknownMode"), false, false);
    private final boolean isSwitch;
    private final boolean isTap;
    private final String displayName;

    public static Iterable<PortMode> validModes() {
        // UNKNOWN is left out, so only selectable modes are offered.
        return Arrays.asList(SWITCH, SPY, TAP);
    }

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(PortMode.class, bundleKey, args);
    }

    private PortMode(String displayName, boolean isSwitch, boolean isTap) {
        this.displayName = displayName;
        this.isSwitch = isSwitch;
        this.isTap = isTap;
    }

    public boolean isMode(boolean isSwitch, boolean isTap) {
        // Both flags are compared. SPY and UNKNOWN both have (false, false), so isMode(false,
        // false) is true for each of them.
        return isSwitch == this.isSwitch && isTap == this.isTap;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public boolean isTap() {
        return isTap;
    }

    public String getDisplayName() {
        return displayName;
    }
}
