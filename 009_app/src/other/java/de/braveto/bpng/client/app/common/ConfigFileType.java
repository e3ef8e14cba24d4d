package de.braveto.bpng.client.app.common;

import org.openide.util.NbBundle;

/**
 * Identifiers used by the device to identify the type of configuration.
 * Configuration type is included in config files (TCF).
 */
public enum ConfigFileType {

  CFT_NONE("NONE"),
  /** can configuration with fpgaB used for the default file */
  CFT_CAN("FPGAB"),
  /** can configuration with fpgaC used for the filter file */
  CFT_CAN_FPGAC("FPGAC"),
  /** Interface configuration */
  CFT_LIN_UART("FPGAA"),
  /** Most configuration for MOST25 */
  CFT_MOST25("MOST25"),
  /** General device configuration */
  CFT_GENERAL("GENERAL"),
  /** Camera configuration */
  CFT_CAMERA("CAMERA"),
  /** Ethernet configuration */
  CFT_ETHERNET("ETHERNET"),
  /** remote control configuration file to start/stop TCF replay */
  CFT_REMOTE_CTRL("REMOTE"),
  /** Cascade configuration */
  CFT_CASCADE("CASCADE"),
  /** Trigger configuration to influence the way how recordings get started. */
  CFT_TRIGGER("TRIGGER", bundle("ConfigFileType.trigger.displayName")),
  /** Firmware configuration */
  CFT_FIRMWARE_CONFIG("FIRMWARECONFIG", bundle("ConfigFileType.firmwareConfig.displayName")),
  /** Device configuration */
  CFT_DEVICE_CONFIG("DEVICECONFIG", bundle("ConfigFileType.deviceConfig.displayName")),
  /** Content defined by OEMs only to identify the type of settings */
  CFT_OEM0("OEM0", bundle("ConfigFileType.oem0.displayName")),
  /** Content defined by OEMs only to identify the type of settings */
  CFT_OEM1("OEM1", bundle("ConfigFileType.oem1.displayName")),
  /** TCS which simulates a CCP/XCP sequence */
  CFT_CCPXCP_SEQUENCE("CCPXCPSEQUENCE", bundle("ConfigFileType.ccpxcpSequence.displayName")),
  /** TCS with appended data blocks as required for CCP/XCP calibration */
  CFT_CCPXCP("CCPXCP", bundle("ConfigFileType.ccpxcpConfiguration.displayName")),
  /** TCS which loads the CCP/XCP client itself */
  CFT_CCPXCPCLIENT("CCPXCPCLIENT", bundle("ConfigFileType.ccpxcpClient.displayName")),
  /** set DBC configuration */
  CFT_DBC_CONFIG("DBC"),
  /** set CCP/XCP measurement settings */
  CFT_CCPXCP_MEASUREMENT("CCPXCPMEASUREMENT", bundle("ConfigFileType.ccpxcpMeasurement.displayName")),
  /** set WLAN configuration */
  CFT_WLAN("WLAN"),
  /** GPS configuration  */
  CFT_GPS("GPS"),
  /** Configuration for an online replay scenario **/
  CFT_ONLINE_STREAMING("ONLINE_STREAMING", bundle("ConfigFileType.onlineStreaming.displayName")),
  /** ETHA configuration */
  CFT_ETHERNET_FPGA("FPGAE", bundle("ConfigFileType.ethFPGA.displayName")),
  /**
   * Identifies a TCS file which will be received by the functionality which is
   * responsible for complex filters.
   */
  CFT_COMPLEXFILTER("COMPLEXFILTER", bundle("ConfigFileType.complexFilter.displayName")),
  /** TCS which loads a webpage */
  CFT_WEBAPP("WEBAPP"),
  /** update channel mappings */
  CFT_CHANNEL_MAPPING("CHANNEL_MAPPING"),
  /** Mini FPGA configuration 1 */
  CFT_FPGA_MINI1("FPGAM1"),
  /** Mini FPGA configuration 2 */
  CFT_FPGA_MINI2("FPGAM2"),
  /** Mini FPGA configuration 3 */
  CFT_FPGA_MINI3("FPGAM3"),
  /** Mini FPGA configuration 4 */
  CFT_FPGA_MINI4("FPGAM4"),
  /** Mini FPGA MOST 150 configuration */
  CFT_FPGA_MINI_MOST150("FPGAMM150"),
  /** Mini FPGA FlexRay configuration */
  CFT_FPGA_MINI_FLEXRAY("FPGAMFR"),
  /** Different time synchronization topologies */
  CFT_TSL("TSL"),
  /** External memory device configuration */
  CFT_EXT_MEM_DEVICE("EXT_MEM_DEV"),
  /** handle App/FPGA files */
  CFT_TAF("TAF"),
  /** reconfig tty buffer size */
  CFT_TTY("TTY");

  /**
   * Value written to and matched against the config file; findByXmlName compares it with equals,
   * so it must stay unique across constants.
   */
  private String toString;
  /**
   * Label for the UI. Constants built with one argument reuse the XML name; the others take it
   * from the resource bundle when the enum class loads.
   */
  private String displayName;

  /**
   * The bundle keys must exist when the enum class loads, or that load fails for every constant.
   */
  private static String bundle(String bundleKey, Object... args) {
    return NbBundle.getMessage(ConfigFileType.class, bundleKey, args);
  }

  /**
   * Null input and any unknown or differently-cased name both map to CFT_NONE, so callers never
   * get null back.
   */
  public static ConfigFileType findByXmlName(String xmlName) {
    if (xmlName == null) {
      return ConfigFileType.CFT_NONE;
    }

    for (ConfigFileType fileType : ConfigFileType.values()) {
      if (xmlName.equals(fileType.toString())) {
        return fileType;
      }
    }
    return ConfigFileType.CFT_NONE;
  }

  /**
   * Unused by every constant shown; a constant built with it would have null for both the XML name
   * and the display name.
   */
  private ConfigFileType() {
    // empty
  }

  private ConfigFileType(String toString) {
    this.toString = toString;
    this.displayName = toString;
  }

  private ConfigFileType(String toString, String displayName) {
    this.toString = toString;
    this.displayName = displayName;
  }

  @Override
  public String toString() {
    return this.toString;
  }

  public String getDisplayName() {
    return this.displayName;
  }
}
