/*
 * Supplies the LIN element names for the 8.50 config format by returning the shared tag constants
 * from SignalElementNames, with the LIN ID written under "msgID". Sender name, multiplexer,
 * multiplexed, multiplexer value and PDU ID have no element in this format, so those getters throw
 * UnsupportedOperationException instead of returning a name. LINSignalElementNamesV900 extends it
 * and replaces all of those but the PDU ID.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class LINSignalElementNamesV850 implements LINSignalElementNames {

    @Override
    public String getMessage() {
        return TAG_MESSAGE_NAME;
    }

    /**
     * LINSignalElementBuilder.createMsgID writes the LIN ID under this name, so a subclass
     * overriding it changes the tag in every generated LIN ID element.
     */
    @Override
    public String getMsgID() {
        return TAG_MSG_ID;
    }

    @Override
    public String getName() {
        return TAG_NAME;
    }

    @Override
    public String getChannel() {
        return TAG_CHANNEL;
    }

    @Override
    public String getStartBit() {
        return TAG_START_BIT;
    }

    @Override
    public String getBits() {
        return TAG_BITS;
    }

    @Override
    public String getUnit() {
        return TAG_UNIT;
    }

    @Override
    public String getScale() {
        return TAG_SCALE;
    }

    @Override
    public String getOffset() {
        return TAG_OFFSET;
    }

    @Override
    public String getByteOrder() {
        return TAG_BYTE_ORDER;
    }

    @Override
    public String getValueType() {
        return TAG_VALUE_TYPE;
    }

    @Override
    public String getUserDefinedName() {
        return TAG_USER_DEFINED_NAME;
    }

    @Override
    public String getValDescTable() {
        return TAG_VALUE_DESCRIPTION_TABLE;
    }

    @Override
    public String getValDescTableEntry() {
        return TAG_VALUE_DESCRIPTION_TABLE_ENTRY;
    }

    @Override
    public String getValDescTableValue() {
        return TAG_VALUE_DESCRIPTION_TABLE_VALUE;
    }

    @Override
    public String getValDescTableValueDescription() {
        return TAG_VALUE_DESCRIPTION_TABLE_VALUE_DESCRIPTION;
    }

    /**
     * Throwing instead of returning null means a builder asking for a sender element under this
     * format fails at that call, so callers must check the config version first.
     */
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

    @Override
    public String getPduID() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }

}
