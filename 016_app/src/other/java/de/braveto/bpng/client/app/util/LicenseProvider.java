/*
 * Declares the license queries the client makes and the enum of license kinds; each kind carries
 * the key looked up in the parsed features and optionally the config version from which it no
 * longer needs a license.
 */
package de.braveto.bpng.client.app.util;

public interface LicenseProvider {

    /**
     * toString returns licenseKey rather than the constant name, so lookups by toString use these
     * strings.
     */
    public enum BPNGLicenseType {
        LT_TRIGGER("bP2Trigger"),
        LT_RCMONITOR("bP2RCMonitor"),
        LT_CAMERA("bP2Camera"),
        LT_DLT_BMW_LOG("bP2DltBMWLog"),
        LT_CCP("CCP"),
        LT_XCP("XCP"),
        LT_GPS("gps"),
        LT_WLAN("wlan"),
        LT_DIAGNOSTICS("diagnostics"),
        LT_ESO_TRACE("esoTrace", CommonFunctions.CLIENT_CONFIG_VERSION_8_1_1),
        LT_SPY_MODE("spyMode", CommonFunctions.CLIENT_CONFIG_VERSION_8_1_1),
        LT_ONLINE_STREAMING("onlineStreaming", CommonFunctions.CLIENT_CONFIG_VERSION_8_1_1),
        LT_TERMINAL_LIGHT("bP2TerminalLight", CommonFunctions.CLIENT_CONFIG_VERSION_8_1_1),
        LT_TERMINAL("bP2Terminal"),
        LT_MOST150_STREAMING("MOST150Streaming"),
        LT_COMPLEX_FILTER("complexFilter"),
        LT_FDA_DAIMLER("fdaComplexFilter"),
        LT_WEB_APP("webApp"),
        LT_BroadRReach("BroadR-Reach"),
        LT_FLEXRAY3("FlexRay3"),
        LT_TAF("TAF"),
        LT_QXDM("QXDM"),
        LT_TPE("TPE"),
        LT_NAS("NAS"),
        LT_PPV("PPV");

        /**
         * Null for kinds that never become obsolete; four kinds here pass a start version.
         */
        private final TMVersionNumber obsoleteStartVersion;
        private final String licenseKey;

        BPNGLicenseType(String licenseKey) {
            this(licenseKey, null);
        }

        BPNGLicenseType(String licenseKey, TMVersionNumber obsoleteStartVersion) {
            this.licenseKey = licenseKey;
            this.obsoleteStartVersion = obsoleteStartVersion;
        }

        /**
         * With a start version set, obsolete means the given version is equal to or higher than
         * it, so version must be non-null then.
         */
        public boolean isLicenseObsolete(TMVersionNumber version) {
            if (this.obsoleteStartVersion == null) {
                return false;
            } else {
                return version.isEqualOrHigher(obsoleteStartVersion);
            }
        }

        @Override
        public String toString() {
            return licenseKey;
        }

        public String getDisplayName() {
            return (toString());
        }
    }

    public boolean isLicenseActive(BPNGLicenseType licenseType, TMVersionNumber configVersion);

    /**
     * Return license status. No check for obsolete is done here!
     *
     * @param licenseType
     */
    public boolean isLicenseAvailable(BPNGLicenseType licenseType);
}
