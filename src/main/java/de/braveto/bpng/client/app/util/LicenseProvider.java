/*
 * Names the licensable features and the two questions a license source answers. Each type carries
 * its key in license data, its name in config files and an optional config version from which it
 * is no longer needed. Implementations such as LicenseParser answer isLicenseAvailable from the
 * license data. They answer isLicenseActive by first checking whether the type is obsolete for the
 * given config version.
 */
package de.braveto.bpng.client.app.util;

public interface LicenseProvider {

  /**
   * Types of licenses.
   *
   */
  public static enum BPNGLicenseType {
    LT_TRIGGER("bP2Trigger", CommonFunctions.CLIENT_CONFIG_VERSION_8_9_1),
    LT_RCMONITOR("bP2RCMonitor", CommonFunctions.CLIENT_CONFIG_VERSION_8_9_1),
    LT_CAMERA("bP2Camera"),
    LT_DLT_BMW_LOG("bP2DltBMWLog", CommonFunctions.CLIENT_CONFIG_VERSION_8_10_0),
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
    LT_COMPLEX_FILTER("complexFilter", CommonFunctions.CLIENT_CONFIG_VERSION_8_9_1),
    LT_FDA_DAIMLER("fdaComplexFilter", CommonFunctions.CLIENT_CONFIG_VERSION_8_9_1),
    LT_WEB_APP("webApp", CommonFunctions.CLIENT_CONFIG_VERSION_8_9_1),
    LT_BroadRReach("BroadR-Reach", CommonFunctions.CLIENT_CONFIG_VERSION_8_10_0),
    LT_FLEXRAY3("FlexRay3", CommonFunctions.CLIENT_CONFIG_VERSION_8_9_1),
    LT_TAF("TAF"),
    LT_TSA("TSA"),
    LT_QXDM("QXDM"),
    LT_TPE("TPE"),
    LT_NAS("NAS"),
    LT_CELLULAR_NETWORK("cellularNetwork"),
    LT_PPV("PPV"),    
    ;

    /**
     * Null means the license is never obsolete.
     */
    private final TMVersionNumber obsoleteStartVersion;
    /**
     * The key as it appears in license data; toString returns it and LicenseParser uses it as the
     * featuresMap key.
     */
    private final String licenseKey;

    /**
     * Creates a key string for a config xml file, which consists of the given
     * licenses.
     *
     * @param licenses The licenses to consider.
     * @return The required key string.
     */
    public static String getLicenseFeatureString(BPNGLicenseType... licenses) {
      // LT_TRIGGER and LT_GPS give "trigger gps": config names joined by single spaces, and an
      // empty string when no types are passed.
      StringBuilder result = new StringBuilder();
      for (int i = 0; i < licenses.length; ++i) {
        if (i > 0) {
          result.append(' ');
        }
        result.append(licenses[i].getConfigLicenseString());
      }
      return result.toString();
    }

    private BPNGLicenseType(String licenseKey) {
      this(licenseKey, null);
    }

    private BPNGLicenseType(String licenseKey, TMVersionNumber obsoleteStartVersion) {
      this.licenseKey = licenseKey;
      this.obsoleteStartVersion = obsoleteStartVersion;
    }

    public boolean isLicenseObsolete(TMVersionNumber version) {
      if (obsoleteStartVersion == null) {
        return false;
      }
      // A type is obsolete from its start version onward; LT_TRIGGER is obsolete for any config
      // version at or above CLIENT_CONFIG_VERSION_8_9_1.
      return version.isEqualOrHigher(obsoleteStartVersion);
    }

    @Override
    public String toString() {
      return licenseKey;
    }

    public String getDisplayName() {
      return toString();
    }

    /**
     * Text shown for a license named as in config files; a name that matches no type is shown as
     * it is.
     */
    public static String getDescription(String configLicenseString) {
      // "trigger" finds LT_TRIGGER and returns "bP2Trigger", its display name.
      for (BPNGLicenseType type : values()) {
        if (type.getConfigLicenseString().equals(configLicenseString)) {
          return type.getDisplayName();
        }
      }
      return configLicenseString;
    }

    public String getConfigLicenseString() {
      // Only these three types use a config name that differs from licenseKey; all other types
      // reuse licenseKey.
      switch (this) {
        case LT_TRIGGER:
          return "trigger";
        case LT_DLT_BMW_LOG:
          return "dltBMWLog";
        case LT_RCMONITOR:
          return "rcMonitor";
        default:
          return toString();
      }
    }
  }

  public boolean isLicenseActive(BPNGLicenseType licenseType, TMVersionNumber configVersion);

  public boolean isLicenseAvailable(LicenseProvider.BPNGLicenseType licenseType);
}
