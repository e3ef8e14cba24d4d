/*
 * Defines the single query for whether a license type is active, plus the set of license types,
 * each bound to the exact key string that appears in a license file.
 */
package de.braveto.bpng.client.app.util;

/**
 * common interface to get license status of licenses
 */
public interface LicenseProvider {

    /**
     * @param licenseType
     * @return true if the license is active, else false
     */
    boolean isLicenseActive(BPNGLicenseType licenseType);

    /**
     * BPNG License Types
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
        LT_ESO_TRACE("esoTrace"),
        LT_SPY_MODE("spyMode"),
        LT_ONLINE_STREAMING("onlineStreaming"),
        LT_TERMINAL_LIGHT("bP2TerminalLight"),
        LT_TERMINAL("bP2Terminal"),
        LT_MOST150_STREAMING("MOST150Streaming"),
        LT_COMPLEX_FILTER("complexFilter"),
        LT_FDA_DAIMLER("fdaComplexFilter"),
        LT_WEB_APP("webApp"),
        LT_TSL("TSL"),
        LT_BroadRReach("BroadR-Reach");

        /**
         * Case-sensitive key that is matched against parsed license file keys; toString returns
         * it, and LicenseFile relies on that for every lookup and comparison.
         */
        private final String licenseKey;

        private BPNGLicenseType(String licenseKey) {
            this.licenseKey = licenseKey;
        }

        @Override
        public String toString() {
            return licenseKey;
        }

        /**
         * Returns the raw key string, so the shown name equals the file key, e.g. "bP2Camera".
         */
        public String getDisplayName() {
            return toString();
        }
    }
}
