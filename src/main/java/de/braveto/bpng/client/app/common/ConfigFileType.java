/*
 * Maps each kind of configuration file to the name it carries in XML and to a name shown to users.
 * Each constant stores its XML name, which toString returns, and a display name. The display name
 * is either that same string or a message looked up in this class's NetBeans resource bundle while
 * the enum is initialized. findByXmlName turns an XML name back into a constant by scanning the
 * constants in declaration order, and falls back to CFT_NONE.
 */
package de.braveto.bpng.client.app.common;

import org.openide.util.NbBundle;

public enum ConfigFileType {
    CFT_NONE("NONE"),
    CFT_CAN_FPGAB("FPGAB"),
    CFT_CAN_FPGAC("FPGAC"),
    CFT_LIN_UART("FPGAA"),
    CFT_MOST25("MOST25"),
    CFT_GENERAL("GENERAL"),
    CFT_CAMERA("CAMERA"),
    CFT_ETHERNET("ETHERNET"),
    CFT_REMOTE_CTRL("REMOTE"),
    CFT_CASCADE("CASCADE"),
    /**
     * Constants given a second argument take their display name from the bundle key, so the label
     * can differ from the XML name "TRIGGER". Constants without one show their XML name unchanged.
     */
    CFT_TRIGGER("TRIGGER", bundle("ConfigFileType.trigger.displayName")),
    CFT_FIRMWARE_CONFIG("FIRMWARECONFIG", bundle("ConfigFileType.firmwareConfig.displayName")),
    CFT_DEVICE_CONFIG("DEVICECONFIG", bundle("ConfigFileType.deviceConfig.displayName")),
    CFT_OEM0("OEM0", bundle("ConfigFileType.oem0.displayName")),
    CFT_OEM1("OEM1", bundle("ConfigFileType.oem1.displayName")),
    CFT_CCPXCP_SEQUENCE("CCPXCPSEQUENCE", bundle("ConfigFileType.ccpxcpSequence.displayName")),
    CFT_CCPXCP("CCPXCP", bundle("ConfigFileType.ccpxcpConfiguration.displayName")),
    CFT_CCPXCPCLIENT("CCPXCPCLIENT", bundle("ConfigFileType.ccpxcpClient.displayName")),
    CFT_DBC_CONFIG("DBC"),
    CFT_CCPXCP_MEASUREMENT("CCPXCPMEASUREMENT", bundle("ConfigFileType.ccpxcpMeasurement.displayName")),
    CFT_WLAN("WLAN"),
    CFT_GPS("GPS"),
    CFT_ONLINE_STREAMING("ONLINE_STREAMING", bundle("ConfigFileType.onlineStreaming.displayName")),
    CFT_ETHERNET_FPGA("FPGAE", bundle("ConfigFileType.ethFPGA.displayName")),
    CFT_COMPLEXFILTER("COMPLEXFILTER", bundle("ConfigFileType.complexFilter.displayName")),
    CFT_WEBAPP("WEBAPP"),
    CFT_TSA("TSA"),
    CFT_CHANNEL_MAPPING("CHANNEL_MAPPING"),
    CFT_FPGA_MINI1("FPGAM1"),
    CFT_FPGA_MINI2("FPGAM2"),
    CFT_FPGA_MINI3("FPGAM3"),
    CFT_FPGA_MINI4("FPGAM4"),
    CFT_FPGA_MINI_MOST150("FPGAMM150"),
    CFT_FPGA_MINI_FLEXRAY("FPGAMFR"),
    CFT_FPGA_MINI_20_LIN("FPGAM20LIN"),
    CFT_FPGA_MINI_BPREMOTE("FPGAMBPREMOTE"),
    CFT_FPGA_MINI_RC_TOUCH("FPGAMRCTOUCH"),
    CFT_FPGA_MINI_4_CANFD("FPGAM4CANFD"),
    CFT_FPGA_MINI_12_CANFD("FPGAM12CANFD"),
    CFT_FPGA_MINI_4_CANFD_MISC("FPGAM4CANFDMisc"),
    CFT_FPGA_MINI_12_CANFD_MISC("FPGAM12CANFDMisc"),
    CFT_CANFD_FPGA("FPGAMCFD"),
    CFT_FPGAR_12ETH("FPGAR12Eth"),
    CFT_FPGAR_A_ETH100("FPGARAEth100"),
    CFT_FPGAR_A_ETH100_PLUS("FPGARAEth100Plus"),
    CFT_FPGAR_A_ETH1000("FPGARAEth1000"),
    CFT_FPGAR_A_ETH1000_PLUS("FPGARAEth1000Plus"),
    CFT_FPGARE_12ETH("FPGARE12Eth"),
    CFT_FPGARE_A_ETH100("FPGAREAEth100"),
    CFT_FPGARE_A_ETH100_PLUS("FPGAREAEth100Plus"),
    CFT_FPGARE_A_ETH100_PLUS1("FPGAREAEth100Plus1"),
    CFT_FPGARE_A_ETH100_PLUS2("FPGAREAEth100Plus2"),
    CFT_FPGARE_A_ETH1000_PLUS("FPGAREAEth1000Plus"),
    CFT_FPGARE_A_ETH1000_PLUS1("FPGAREAEth1000Plus1"),
    CFT_FPGARE_A_ETH1000_PLUS2("FPGAREAEth1000Plus2"),
    CFT_HS_CAN("HS_CAN"),
    CFT_LS_CAN("LS_CAN"),
    CFT_MT_CAN("MT_CAN"),
    CFT_LIN("LIN"),
    CFT_SERIAL("SERIAL"),
    CFT_ANALOG("ANALOG"),
    CFT_DIGITAL_IN("DIGITAL_IN"),
    CFT_DIGITAL_OUT("DIGITAL_OUT"),
    CFT_ECL("ECL"),
    CFT_FLEXRAY("FLEXRAY"),
    CFT_MOST150("MOST150"),
    CFT_TSL("TSL"),
    CFT_EXT_MEM_DEVICE("EXT_MEM_DEV"),
    CFT_TAF("TAF"),
    CFT_TTY("TTY"),
    CFT_WAKEUPLINE("WAKEUPLINE"),
    CFT_ETHERNET_SPY("ETHERNET_SPY"),
    CFT_ETHERNET_RJ45("ETHERNET_RJ45"),
    CFT_ETHERNET_100BaseT1("ETHERNET_100Base-T1"),
    CFT_ETHERNET_1000BaseT1("ETHERNET_1000Base-T1"),
    CFT_ETHERNET_MINI_PHY("ETHERNET_MINI_PHY"),
    CFT_ETHERNET_SOCKET("ETHERNET_SOCKET"),
    CFT_FPGAR_3FD4S("FPGAR_3FD4S"),
    CFT_NAS("NAS"),
    CFT_NOTIFICATION("NOTIFICATION"),
    CFT_POWERBACKUP("POWERBACKUP");

    /**
     * Holds the exact XML name, including mixed case such as "FPGAM4CANFDMisc", because
     * findByXmlName matches it character for character.
     */
    private String toString;
    private String displayName;

    /**
     * The optional args are passed through to NbBundle.getMessage for formatting, but every call
     * in this enum passes only a key.
     */
    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(ConfigFileType.class, bundleKey, args);
    }

    /**
     * Finds the enum value whose XML name (e.g. <code>FPGAB</code>) equals the given string. Handles a null string.
     *
     * @param xmlName the XML name to look up
     * @return the corresponding enum value or CFT_NONE if null or not found
     */
    public static ConfigFileType findByXmlName(String xmlName) {
        if (xmlName == null) {
            return CFT_NONE;
        }
        // The match is exact and case-sensitive and returns the first hit in declaration order.
        // For example, "FPGAA" gives CFT_LIN_UART, while "fpgaa" or "UNKNOWN" falls through to
        // CFT_NONE, and "NONE" also yields CFT_NONE.
        for (ConfigFileType fileType : values()) {
            if (xmlName.equals(fileType.toString())) {
                return fileType;
            }
        }
        return CFT_NONE;
    }

    private ConfigFileType() {
    }

    /**
     * Uses the XML name as the display name too, so CFT_HS_CAN is shown as "HS_CAN".
     */
    private ConfigFileType(String toString) {
        this.toString = toString;
        this.displayName = toString;
    }

    private ConfigFileType(String toString, String displayName) {
        this.toString = toString;
        this.displayName = displayName;
    }

    /**
     * Returns the XML name rather than the constant name, so string conversion of CFT_LIN_UART
     * gives "FPGAA". Enum.valueOf still needs "CFT_LIN_UART", so use findByXmlName to parse XML
     * values.
     */
    @Override
    public String toString() {
        return toString;
    }

    public String getDisplayName() {
        return displayName;
    }
}
