/*
 * Supplies the XML tag names for FlexRay signal elements in the 8.5.0 config layout. The FlexRay
 * and general tags are fixed strings. Every getter from getUpdateBitAvailable onward throws
 * UnsupportedOperationException: update bit available, update bit, message, sender name,
 * multiplexer, multiplexed, multiplexer value and PDU id. Any element builder method that asks
 * this object for one of those tags fails with that exception. Callers must therefore build only
 * the elements this version supports.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class FlexRaySignalElementNamesV850 implements FlexRaySignalElementNames {

    // Tags in v850
    private static final String TAG_SLOT_ID = "slot";

    /**
     * The FlexRay-specific tags match the getter names, except the slot tag above.
     */
    private static final String TAG_FLEXRAY_TYPE = "flexRayType";
    private static final String TAG_BASE_CYCLE = "baseCycle";
    private static final String TAG_CYCLE_REPETITION = "cycleRepetition";

    /**
     * Holds no state, so separate instances behave identically.
     */
    public FlexRaySignalElementNamesV850() {
    }

    @Override
    public String getFlexRayType() {
        return TAG_FLEXRAY_TYPE;
    }

    @Override
    public String getBaseCycle() {
        return TAG_BASE_CYCLE;
    }

    @Override
    public String getCycleRepetition() {
        return TAG_CYCLE_REPETITION;
    }

    @Override
    public String getSlotId() {
        // The slot id is written under the short tag "slot", not "slotId".
        return TAG_SLOT_ID;
    }

    // ============================================================================================
    // base names that apply in all config versions
    // ============================================================================================

    @Override
    public String getName() {
        return "name";
    }

    @Override
    public String getChannel() {
        return "channel";
    }

    @Override
    public String getStartBit() {
        return "startBit";
    }

    @Override
    public String getBits() {
        return "bits";
    }

    @Override
    public String getUnit() {
        return "unit";
    }

    @Override
    public String getScale() {
        return "scale";
    }

    @Override
    public String getOffset() {
        return "offset";
    }

    @Override
    public String getByteOrder() {
        return "byteOrder";
    }

    @Override
    public String getValueType() {
        return "valueType";
    }

    @Override
    public String getUserDefinedName() {
        return "userDefinedName";
    }

    @Override
    public String getValDescTable() {
        // Together with the entry, value and valueDescription tags, this names the parts of a
        // nested value description table.
        return "valueDescriptionTable";
    }

    @Override
    public String getValDescTableEntry() {
        return "entry";
    }

    @Override
    public String getValDescTableValue() {
        return "value";
    }

    @Override
    public String getValDescTableValueDescription() {
        return "valueDescription";
    }

    /**
     * This getter and all later getters in this class throw instead of returning a tag. As a
     * result, createUpdateBitAvailable and createUpdateBit fail when the builder uses these names.
     */
    @Override
    public String getUpdateBitAvailable() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }

    @Override
    public String getUpdateBit() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }

    @Override
    public String getMessage() {
        throw new UnsupportedOperationException("Not supported for this config version");

    }

    @Override
    public String getSenderName() {
        throw new UnsupportedOperationException("Not supported for this config version");

    }

    @Override
    public String getMultiplexer() {
        throw new UnsupportedOperationException("Not supported for this config version");

    }

    @Override
    public String getMultiplexed() {
        throw new UnsupportedOperationException("Not supported for this config version");

    }

    @Override
    public String getMultiplexerValue() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }

    /**
     * Asking for a PDU id tag fails with the same exception.
     */
    @Override
    public String getPduID() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }
}
