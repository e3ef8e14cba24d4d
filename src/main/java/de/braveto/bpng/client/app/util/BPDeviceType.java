/*
 * Lists the device types, each with a numeric id. Display name, file-name prefix, CAN base clock,
 * firmware packet type and family checks are all derived from the constant. A static map built
 * once from values() turns ids back into constants. fromInteger and fromString are the two ways
 * in, and both fall back to BP_INVALID.
 */
package de.braveto.bpng.client.app.util;

import java.util.HashMap;
import java.util.Map;

public enum BPDeviceType {
    @Deprecated
    BP_2(0),

    BP_MINI(1),
    
    BP_2_V1X(2),
    BP_2_V2X(3),
    RC_TOUCH(4),
    BP_REMOTE(5),
    BP_TOUCH(6),
    BP_RAPID(7),
    BP_COLLECT(8),
    BP_COLLECT_DS(9),
    /**
     * Ids 128 and 255 do not fit a signed byte, so getId returns -128 for BP_TSL and -1 for
     * BP_INVALID.
     */
    BP_TSL(128),
    BP_INVALID(255); // invalid device type

    private final int id;
    private static final Map<Integer, BPDeviceType> deviceTypeMap;

    static {
        // The static block runs after all constants exist, so values() here is complete.
        deviceTypeMap = new HashMap<>();
        for (BPDeviceType key : values()) {
            deviceTypeMap.put(key.id, key);
        }
    }

    BPDeviceType(int id) {
        this.id = id;
    }    
    
    public byte getId()
    {
        return (byte) this.id;
    }
    
    /**
     * fromInteger(128) gives BP_TSL, but fromInteger(-128) gives BP_INVALID, so a byte from getId
     * round-trips only when widened as unsigned (id & 0xFF).
     */
    public static BPDeviceType fromInteger(int id) {
        if (deviceTypeMap.containsKey(id)) {
            return deviceTypeMap.get(id);
        }        
        return BP_INVALID;
    }

    public static final int BASE_CLOCK_BP2 = 32;
    public static final int BASE_CLOCK_BPMINI = 50;
    public static final int BASE_CLOCK_BPMINI_FW_02_00_00_100 = 40;

    /**
     * Maps the reported mainboard description to a device type; the plain "BPNG Mainboard" name
     * counts as V1.x. The extension board description does not change the family. Unknown names
     * give BP_INVALID.
     */
    public static BPDeviceType fromString(String name, String extName) {
        // Matching is exact and case-sensitive; a null name makes the String switch throw
        // NullPointerException, and extName is never read.
        switch (name) {
            case "BPNG Mainboard":
            case "BPNG Mainboard V1.x":
                return BP_2_V1X;
            case "BPNG Mainboard V2.x":
                return BP_2_V2X;
            case "bPMini Mainboard":
                return BP_MINI;
            default:
                return BP_INVALID;
        }
    }

    /**
     * Returns the CAN base clock for this device; configVersion is only read for Mini-architecture
     * devices, and types without a known clock return 0.
     */
    public int getCanBaseClock(TMVersionNumber configVersion) {
        // The BP2 family is tested first and needs no version.
        if (isBluePirat2()) {
            return BASE_CLOCK_BP2;
        }
        if (isBPMiniArchitectur()) {
            // the BPMini base clock depends on the client config version
            if (configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_4_0)) {
                return BASE_CLOCK_BPMINI_FW_02_00_00_100;
            } else {
                return BASE_CLOCK_BPMINI;
            }
        }
        return 0;
    }

    public String getFileNamePrefix() {
        // All three BP2 constants share "bP2_"; types not listed below, such as RC_TOUCH, get
        // "bP_".
        if (isBluePirat2()) {
            return "bP2_";
        }
        switch (this) {
            case BP_MINI:
                return "bPMini_";
            case BP_TSL:
                return "bPTSL_";
            default:
                return "bP_";
        }
    }
    
    @Override
    public String toString() {
        switch (this) {
            case BP_2:
            case BP_2_V1X:
            case BP_2_V2X:
                return "BLUEPIRAT 2";
            case BP_MINI:
                return "BLUEPIRAT Mini";
            case BP_TSL:
                return "TSL";
            case RC_TOUCH:
                return "Remote Control Touch";
            case BP_REMOTE:
                return "BLUEPIRAT Remote";
            case BP_TOUCH:
                return "BLUEPIRAT Touch";
            case BP_RAPID:
                return "BLUEPIRAT Rapid";
            case BP_COLLECT:
                return "Trace Collector";
            case BP_COLLECT_DS:
                return "Trace Collector Data Station";
            default:
                return "Unknown Device";
        }
    }

    public boolean isBluePirat2() {
        switch (this) {
            case BP_2:
            case BP_2_V1X:
            case BP_2_V2X:
                return true;
            default:
                return false;
        }
    }
    
    /**
     * All types except the three listed count, including BP_TSL and BP_INVALID.
     */
    public boolean isDataLogger() {
        switch (this) {            
            case RC_TOUCH:
            case BP_COLLECT:
            case BP_COLLECT_DS:
                return false;
            default:
                return true;
        }
    }

    public boolean isDownloadStation() {
        return this.equals(BP_COLLECT_DS);
    }

    public boolean isTSL() {
        return this.equals(BP_TSL);
    }

    public boolean isBPMiniArchitectur() {
        switch (this) {
            case BP_MINI:
            case RC_TOUCH:
            case BP_REMOTE:
            case BP_TOUCH:
            case BP_RAPID:
                return true;
            default:
                return false;
        }
    }

    /**
     * The Mini packet is chosen for the same five types that isBPMiniArchitectur accepts.
     */
    public FirmwarePacketType getFirmwarePacketType() {
        switch (this) {
            case BP_2:
            case BP_2_V1X:
            case BP_2_V2X:
                return FirmwarePacketType.BLUE_PIRAT2_PACKET;
            case BP_MINI:
            case RC_TOUCH:
            case BP_REMOTE:
            case BP_TOUCH:
            case BP_RAPID:
                return FirmwarePacketType.BLUE_PIRAT_MINI_PACKET;
            default:
                // BP_TSL, BP_COLLECT, BP_COLLECT_DS and BP_INVALID reach this throw, so callers
                // check the family first.
                throw new AssertionError(this.name());
        }
    }
}
