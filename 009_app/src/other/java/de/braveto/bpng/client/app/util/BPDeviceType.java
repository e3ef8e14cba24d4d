/*
 * Maps mainboard name strings to a device type and answers per-device hardware questions: CAN base
 * clock, whether the device has a display, whether it is a BluePirat2, its file-name prefix and
 * its number of Ethernet interfaces. Each query switches on the constant. BP_TSL is never produced
 * by fromString and can only be reached by referring to it directly.
 */
package de.braveto.bpng.client.app.util;

public enum BPDeviceType {
    BP_2_V1X, BP_2_V2X, BP_MINI, BP_TSL, BP_INVALID;

    public static final int BASE_CLOCK_BP2 = 32;
    public static final int BASE_CLOCK_BPMINI = 50;
    public static final int BASE_CLOCK_BPMINI_FW_02_00_00_100 = 40;

    /**
     * "BPNG Mainboard" and "BPNG Mainboard V1.x" both map to BP_2_V1X, and any other non-null name
     * gives BP_INVALID. A null name throws NullPointerException from the string switch.
     */
    public static BPDeviceType fromString(String name) {
        switch (name) {
            case "BPNG Mainboard":
            case "BPNG Mainboard V1.x":
                return BP_2_V1X;
            case "BPNG Mainboard V2.x":
                return BP_2_V2X;
            case "bPMini Mainboard":
                return BP_MINI;
        }
        return BP_INVALID;
    }

    /**
     * configVersion is only read for BP_MINI. For example, a config at or above 8.4.0 yields 40
     * instead of 50. BP_TSL and BP_INVALID fall out of the switch and return 0.
     */
    public int getCanBaseClock(TMVersionNumber configVersion) {
        switch (this) {
            case BP_2_V1X:
            case BP_2_V2X:
                return BASE_CLOCK_BP2;
            case BP_MINI:
                // the BPMini base clock depends on the client config version
                if (configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_4_0)) {
                    return BASE_CLOCK_BPMINI_FW_02_00_00_100;
                } else {
                    return BASE_CLOCK_BPMINI;
                }
        }
        return 0;
    }

    public boolean hasDisplay() {
        switch (this) {
            case BP_2_V1X:
            case BP_2_V2X:
                return true;
        }
        return false;
    }

    public boolean isBluePirat2() {
        switch (this) {
            case BP_2_V1X:
            case BP_2_V2X:
                return true;
        }
        return false;
    }

    public String getFileNamePrefix() {
        switch (this) {
            case BP_2_V1X:
            case BP_2_V2X:
                return "bP2_";
            case BP_MINI:
                return "bPMini_";
            case BP_TSL:
                return "bPTSL_";
            case BP_INVALID:
                return "bP_";
        }
        return "bP_";
    }

    /**
     * BP_TSL and BP_INVALID report 0 interfaces.
     */
    public int getNumOfEthInterfaces() {
        switch (this) {
            case BP_2_V1X:
                return 1;
            case BP_2_V2X:
                return 2;
            case BP_MINI:
                return 4;
        }
        return 0;
    }
}
