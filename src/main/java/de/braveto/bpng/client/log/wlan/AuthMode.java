/*
 * Maps each WLAN authentication mode to the name used in XML and to a resource key for its
 * localized display text. fromXmlString scans the constants in declaration order and returns the
 * first whose XML name matches, and the static predicates group the modes into WEP, WPA and WEP
 * with authentication.
 */
package de.braveto.bpng.client.log.wlan;

import org.openide.util.NbBundle;

/**
 * Enum class for representation of different wlan authentication modes
 *
 */
@Deprecated
public enum AuthMode {

    WepOpen("WEP-Open", "AuthMode.wepOpen"),

    /**
     * Shares its XML name with WepOpen, which comes first, so fromXmlString returns WepOpen for
     * that name and never this constant.
     */
    WepOpenNoAuth("WEP-Open", "AuthMode.wepOpenNoAuth"),

    WepSharedKey("WEP-Shared Key", "AuthMode.wepSharedKey"),

    WpaPsk("WPA-PSK", "AuthMode.wpaPsk");


    private final String xmlName;
    private final String bundleName;


    public static boolean isWep(AuthMode authMode) {
        return WepOpen.equals(authMode) || WepSharedKey.equals(authMode) || WepOpenNoAuth.equals(authMode);
    }

    public static boolean isWpa(AuthMode authMode) {
        return WpaPsk.equals(authMode);
    }

    /**
     * Leaves out WepOpenNoAuth; a null argument gives false because equals on a constant returns
     * false for null.
     */
    public static boolean isWepWithAuth(AuthMode authMode) {
        return WepOpen.equals(authMode) || WepSharedKey.equals(authMode);
    }

    /**
     * The match is exact and case-sensitive; null or an unmatched string throws
     * IllegalArgumentException.
     */
    public static AuthMode fromXmlString(final String currentTagValue) {
        for (final AuthMode authMode : values()) {
            if (authMode.getXmlName().equals(currentTagValue)) {
                return authMode;
            }
        }
        throw new IllegalArgumentException(String.format("Unknown auth mode: \"%s\"", currentTagValue));
    }

    private AuthMode(String xmlName, String bundleName) {
        this.xmlName = xmlName;
        this.bundleName = bundleName;
    }

    public String getXmlName() {
        return xmlName;
    }

    @Override
    public String toString() {
        // Returns localized text rather than the XML name, so writing XML needs getXmlName.
        return NbBundle.getMessage(AuthMode.class, bundleName);
    }
}
