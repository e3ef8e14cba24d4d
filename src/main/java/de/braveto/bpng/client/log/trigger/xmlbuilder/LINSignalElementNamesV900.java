/*
 * Extends the 8.50 LIN names for the 9.00 format: the LIN ID element becomes "linID", and sender
 * and multiplexer names are supported, while getPduID still throws.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class LINSignalElementNamesV900 extends LINSignalElementNamesV850 {

    private static final String TAG_MSG_ID_V901 = "linID";

    @Override
    public String getMsgID() {
        return TAG_MSG_ID_V901;
    }

    @Override
    public String getSenderName() {
        return TAG_SENDER_NAME;
    }

    @Override
    public String getMultiplexer() {
        return TAG_MULTIPLEXER;
    }

    @Override
    public String getMultiplexed() {
        return TAG_MULTIPLEXED;
    }

    @Override
    public String getMultiplexerValue() {
        return TAG_MULTIPLEX_VALUE;
    }
}
