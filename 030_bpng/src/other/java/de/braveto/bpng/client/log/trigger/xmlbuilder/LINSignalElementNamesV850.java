/*
 * Supplies the constant tag names for LIN signals, each getter returning one string and none of
 * them throwing. It covers every tag LINSignalElementBuilder asks for, so a V850 LIN builder can
 * write all of its elements. The shared tags match those of the FlexRay V850 names; the LIN-only
 * ones are message and msgID.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class LINSignalElementNamesV850 implements LINSignalElementNames
{
    private static final String TAG_NAME = "name";
    /**
     * getMessage returns this tag, under which the builder writes the parent message name.
     */
    private static final String TAG_MESSAGE_NAME = "message";
    private static final String TAG_CHANNEL = "channel";
    /**
     * getMsgID returns this tag, and its text is the signal's LIN id.
     */
    private static final String TAG_MSG_ID = "msgID";
    private static final String TAG_VALUE_TYPE = "valueType";
    private static final String TAG_START_BIT = "startBit";
    private static final String TAG_BITS = "bits";
    private static final String TAG_UNIT = "unit";
    private static final String TAG_SCALE = "scale";
    private static final String TAG_OFFSET = "offset";
    private static final String TAG_BYTE_ORDER = "byteOrder";
    private static final String TAG_USER_DEFINED_NAME = "userDefinedName";
    private static final String TAG_VALUE_DESCRIPTION_TABLE = "valueDescriptionTable";
    /**
     * The builder uses entry, value and valueDescription only for children of the value
     * description table element.
     */
    private static final String TAG_VALUE_DESCRIPTION_TABLE_ENTRY = "entry";
    private static final String TAG_VALUE_DESCRIPTION_TABLE_VALUE = "value";
    private static final String TAG_VALUE_DESCRIPTION_TABLE_VALUE_DESCRIPTION = "valueDescription";

    @Override
    public String getMessage()
    {
        return TAG_MESSAGE_NAME;
    }


    @Override
    public String getMsgID()
    {
        return TAG_MSG_ID;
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
}
