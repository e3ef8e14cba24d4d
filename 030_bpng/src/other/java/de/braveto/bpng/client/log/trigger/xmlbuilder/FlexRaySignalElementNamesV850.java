/*
 * Supplies the fixed tag names the FlexRay element builder asks for, each getter returning one
 * constant string. The value description table is written with the tags valueDescriptionTable,
 * entry, value and valueDescription. The two update-bit getters throw
 * UnsupportedOperationException instead of returning a tag. An element builder using these names
 * therefore fails as soon as it is asked for either update-bit element.
 * FlexRaySignalElementNamesV860 extends this class and overrides only those two getters.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class FlexRaySignalElementNamesV850 implements FlexRaySignalElementNames
{
    private static final String TAG_NAME = "name";
    private static final String TAG_CHANNEL = "channel";
    /**
     * The slot id is written under the shorter tag slot.
     */
    private static final String TAG_SLOT_ID = "slot";
    private static final String TAG_VALUE_TYPE = "valueType";
    private static final String TAG_START_BIT = "startBit";
    private static final String TAG_BITS = "bits";
    private static final String TAG_UNIT = "unit";
    private static final String TAG_SCALE = "scale";
    private static final String TAG_OFFSET = "offset";
    private static final String TAG_BYTE_ORDER = "byteOrder";
    private static final String TAG_USER_DEFINED_NAME = "userDefinedName";
    private static final String TAG_FLEXRAY_TYPE = "flexRayType";
    private static final String TAG_BASE_CYCLE = "baseCycle";
    /**
     * getCycleRepetition returns this tag, and the element builder writes the repetition type
     * under it.
     */
    private static final String TAG_CYCLE_REPETITION = "cycleRepetition";
    private static final String TAG_VALUE_DESCRIPTION_TABLE = "valueDescriptionTable";
    /**
     * The builders use entry, value and valueDescription only for children of the value
     * description table element.
     */
    private static final String TAG_VALUE_DESCRIPTION_TABLE_ENTRY = "entry";
    private static final String TAG_VALUE_DESCRIPTION_TABLE_VALUE = "value";
    private static final String TAG_VALUE_DESCRIPTION_TABLE_VALUE_DESCRIPTION = "valueDescription";

    @Override
    public String getFlexRayType()
    {
        return TAG_FLEXRAY_TYPE;
    }


    @Override
    public String getBaseCycle()
    {
        return TAG_BASE_CYCLE;
    }


    @Override
    public String getCycleRepetition()
    {
        return TAG_CYCLE_REPETITION;
    }


    @Override
    public String getSlotId()
    {
        return TAG_SLOT_ID;
    }


    @Override
    public String getName()
    {
        return TAG_NAME;
    }


    @Override
    public String getChannel()
    {
        return TAG_CHANNEL;
    }


    @Override
    public String getStartBit()
    {
        return TAG_START_BIT;
    }


    @Override
    public String getBits()
    {
        return TAG_BITS;
    }


    @Override
    public String getUnit()
    {
        return TAG_UNIT;
    }


    @Override
    public String getScale()
    {
        return TAG_SCALE;
    }


    @Override
    public String getOffset()
    {
        return TAG_OFFSET;
    }


    @Override
    public String getByteOrder()
    {
        return TAG_BYTE_ORDER;
    }


    @Override
    public String getValueType()
    {
        return TAG_VALUE_TYPE;
    }


    @Override
    public String getUserDefinedName()
    {
        return TAG_USER_DEFINED_NAME;
    }

    @Override
    public String getValDescTable()
    {
        return TAG_VALUE_DESCRIPTION_TABLE;
    }

    @Override
    public String getValDescTableEntry()
    {
        return TAG_VALUE_DESCRIPTION_TABLE_ENTRY;
    }

    @Override
    public String getValDescTableValue()
    {
        return TAG_VALUE_DESCRIPTION_TABLE_VALUE;
    }

    @Override
    public String getValDescTableValueDescription()
    {
        return TAG_VALUE_DESCRIPTION_TABLE_VALUE_DESCRIPTION;
    }


    /**
     * Throws because these names define no update-bit tag; the exception surfaces from
     * createUpdateBitAvailable or from any other call that needs the tag.
     */
    @Override
    public String getUpdateBitAvailable()
    {
        throw new UnsupportedOperationException("Not supported for this config version");
    }


    /**
     * Behaves like getUpdateBitAvailable: no tag exists, so createUpdateBit fails with this
     * exception.
     */
    @Override
    public String getUpdateBit()
    {
        throw new UnsupportedOperationException("Not supported for this config version");
    }
}
