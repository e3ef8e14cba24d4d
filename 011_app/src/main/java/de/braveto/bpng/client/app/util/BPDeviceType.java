package de.braveto.bpng.client.app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Device types with the numeric id used on the wire or in files; lookups by id go through
 * fromInteger.
 */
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
     * Ids 128 and 255 do not fit a signed byte: getId() returns -128 and -1 for them.
     */
    BP_TSL(128),
    BP_INVALID(255); // invalid device type

    private final int id;
    private static final Map<Integer, BPDeviceType> deviceTypeMap;

    static {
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
        // Narrowing cast: ids above 127 come back negative, so compare with fromInteger using the
        // unsigned value.
        return (byte) this.id;
    }
    
    /**
     * Unknown ids map to BP_INVALID rather than null. Passing a negative byte value, e.g. -128,
     * never finds BP_TSL.
     */
    public static BPDeviceType fromInteger(int id) {
        if (deviceTypeMap.containsKey(id)) {
            return deviceTypeMap.get(id);
        }        
        return BP_INVALID;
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
     * Everything not listed counts as a data logger, including BP_TSL and BP_INVALID, so new
     * constants default to true.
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
     * Only BLUEPIRAT 2 and Mini-architecture types have firmware packets; any other type throws
     * AssertionError.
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
                throw new AssertionError(this.name());
        }
    }
}
