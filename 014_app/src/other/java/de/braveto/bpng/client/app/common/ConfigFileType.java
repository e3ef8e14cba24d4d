/*
 * Enumerates the configuration file kinds, each pairing the name used in XML with a display name.
 * Constants given one string show that name unchanged, while the others take a localized label
 * from the package resource bundle when the enum class is initialized. findByXmlName maps an XML
 * name back to its constant and falls back to CFT_NONE.
 */
package de.braveto.bpng.client.app.common;

import org.openide.util.NbBundle;

public enum ConfigFileType {
    
    CFT_NONE ( "NONE" ),

    CFT_CAN ("FPGAB"),
    CFT_CAN_FPGAC ("FPGAC"),

    CFT_LIN_UART ( "FPGAA" ),
    CFT_MOST25 ( "MOST25" ),
    CFT_GENERAL ( "GENERAL" ),

    CFT_CAMERA ( "CAMERA" ),
    CFT_ETHERNET ( "ETHERNET" ),
    CFT_REMOTE_CTRL ( "REMOTE" ),
    CFT_CASCADE ( "CASCADE" ),
    /**
     * The display label is resolved through bundle() while the constant is built, so it is fixed
     * for the life of the enum and does not follow later locale changes.
     */
    CFT_TRIGGER ( "TRIGGER", bundle( "ConfigFileType.trigger.displayName" ) ),
    CFT_FIRMWARE_CONFIG ( "FIRMWARECONFIG", bundle( "ConfigFileType.firmwareConfig.displayName" ) ),
    CFT_DEVICE_CONFIG ( "DEVICECONFIG", bundle( "ConfigFileType.deviceConfig.displayName" ) ),
    CFT_OEM0 ( "OEM0", bundle( "ConfigFileType.oem0.displayName" ) ),
    CFT_OEM1 ( "OEM1", bundle( "ConfigFileType.oem1.displayName" ) ),
    CFT_CCPXCP_SEQUENCE ( "CCPXCPSEQUENCE", bundle( "ConfigFileType.ccpxcpSequence.displayName" ) ),
    CFT_CCPXCP ( "CCPXCP", bundle( "ConfigFileType.ccpxcpConfiguration.displayName" ) ),
    CFT_CCPXCPCLIENT ( "CCPXCPCLIENT", bundle( "ConfigFileType.ccpxcpClient.displayName" ) ),
    CFT_DBC_CONFIG ( "DBC" ),
    CFT_CCPXCP_MEASUREMENT ( "CCPXCPMEASUREMENT", bundle( "ConfigFileType.ccpxcpMeasurement.displayName" ) ),
    CFT_WLAN ( "WLAN" ),
    CFT_GPS ( "GPS" ),
    CFT_ONLINE_STREAMING ( "ONLINE_STREAMING", bundle( "ConfigFileType.onlineStreaming.displayName" ) ),
    CFT_ETHERNET_FPGA ( "FPGAE", bundle( "ConfigFileType.ethFPGA.displayName" ) ),
    CFT_COMPLEXFILTER ( "COMPLEXFILTER", bundle( "ConfigFileType.complexFilter.displayName" ) ),
    CFT_WEBAPP ( "WEBAPP" ),
    CFT_FPGA_MINI1( "FPGAM1" ),
    CFT_FPGA_MINI2( "FPGAM2" ),
    CFT_TSL( "TSL"),
    ;

    private String toString;
    private String displayName;

    /**
     * args are forwarded as message format arguments to the bundle lookup; the constants here pass
     * none.
     */
    private static String bundle(String bundleKey, Object... args) {
      return NbBundle.getMessage(ConfigFileType.class, bundleKey, args);
    }

    /**
     * Linear scan over values() comparing exactly and case-sensitively against toString(). For
     * example "FPGAB" yields CFT_CAN, while null, "fpgab" or an unknown name yields CFT_NONE.
     * Because CFT_NONE itself maps to "NONE", callers cannot tell a literal NONE from a failed
     * lookup.
     */
    public static ConfigFileType findByXmlName(String xmlName) {
      if (xmlName == null) {
        return CFT_NONE;
      }
      for (ConfigFileType fileType : ConfigFileType.values()) {
        if (xmlName.equals(fileType.toString())) {
          return fileType;
        }
      }
      return CFT_NONE;
    }

    ConfigFileType() {
    }

    /**
     * Used by constants without a bundle key: the XML name doubles as the display name.
     */
    ConfigFileType(final String toString) {
      this.toString = toString;
      displayName = this.toString;
    }

    ConfigFileType(final String toString, final String displayName) {
      this.toString = toString;
      this.displayName = displayName;
    }

    @Override
    public String toString() {
        return toString;
    }

    public String getDisplayName() {
      return displayName;
    }
}
