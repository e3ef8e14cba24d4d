/*
 * Supplies the oldest tag layout for CAN signal XML: fixed strings for the basic signal
 * properties, and an UnsupportedOperationException for every tag this layout lacks. Later versions
 * subclass it and override only the getters whose names changed or became available, so each
 * unsupported getter here stays unsupported in a subclass until one overrides it. The element
 * builders call these getters each time they build an element, so the exception surfaces only when
 * a builder actually emits a tag this layout has no name for.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class CANSignalElementNamesV300 implements CANSignalElementNames {
    /**
     * Tag strings of this layout. V400 replaces the channel, message ID and value type strings
     * with its own constants rather than changing these.
     */
    private static final String TAG_NAME            = "name";
    private static final String TAG_MESSAGE_NAME    = "message";
    private static final String TAG_CHANNEL         = "canBus";
    private static final String TAG_MSG_ID          = "canID";
    private static final String TAG_VALUE_TYPE      = "canValueType";
    private static final String TAG_START_BIT       = "startBit";
    private static final String TAG_BITS            = "bits";
    private static final String TAG_UNIT            = "unit";
    private static final String TAG_SCALE           = "scale";
    private static final String TAG_OFFSET          = "offset";
    private static final String TAG_BYTE_ORDER      = "byteOrder";


    @Override
    public String getName() {
        return TAG_NAME;
    }

    @Override
    public String getMessage() {
        return TAG_MESSAGE_NAME;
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
    public String getMsgID() {
        return TAG_MSG_ID;
    }

    @Override
    public String getValueType() {
        return TAG_VALUE_TYPE;
    }

    /**
     * This getter and every getter below it throws on each call. A builder handed this names
     * object must never ask for CAN type, multiplexing, user-defined name, value description table
     * or CAN FD tags.
     */
    @Override
    public String getCanType() {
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
    public String getUserDefinedName() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }

    @Override
    public String getValDescTable() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }

    @Override
    public String getValDescTableEntry() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }

    @Override
    public String getValDescTableValue() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }

    @Override
    public String getValDescTableValueDescription() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }

    @Override
    public String getCanfdName() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }
}
