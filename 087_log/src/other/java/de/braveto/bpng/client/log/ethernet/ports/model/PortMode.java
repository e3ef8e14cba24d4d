/*
 * Lists the port modes a socket can take, each with a localized display name and three flags
 * telling whether it switches, keeps the MII always enabled and acts as a tap.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import java.util.Arrays;

import org.openide.util.NbBundle;

public enum PortMode {

    /**
     * SPY and TAP differ only in the tap flag; UNKNOWN has all three flags false.
     */
    SWITCH(bundle("PortMode.switchMode.name"), true, false, false),
    SPY(bundle("PortMode.spyMode.name"), false, true, false),
    TAP(bundle("PortMode.tapMode.name"), false, true, true),
    UNKNOWN(bundle("PortMode.unknownMode"), false, false, false);
    private final boolean isSwitch;
    private final boolean isMiiAlwaysEnabled;
    private final boolean isTap;
    private final String displayName;

    /**
     * Leaves out UNKNOWN, returning SWITCH, SPY and TAP in that order.
     */
    static Iterable<PortMode> validModes() {
        return Arrays.asList(SWITCH, SPY, TAP);
    }

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(PortMode.class, bundleKey, args);
    }

    private PortMode(String displayName, boolean isSwitch, boolean isMiiAlwayEnabled, boolean isTap) {
        this.displayName = displayName;
        this.isSwitch = isSwitch;
        this.isMiiAlwaysEnabled = isMiiAlwayEnabled;
        this.isTap = isTap;
    }

    /**
     * Matches a flag triple against this constant; each constant has a distinct triple, so (false,
     * true, true) matches only TAP and (false, false, false) only UNKNOWN.
     */
    public boolean isMode(boolean isSwitch, boolean isMiiAlwayEnabled, boolean isTap) {
        return isSwitch == this.isSwitch
                && isMiiAlwayEnabled == isMiiAlwaysEnabled
                && isTap == this.isTap;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public boolean isMiiAlwaysEnabled() {
        return isMiiAlwaysEnabled;
    }

    public boolean isTap() {
        return this.isTap;
    }

    public String getDisplayName() {
        return displayName;
    }
    
    
}
