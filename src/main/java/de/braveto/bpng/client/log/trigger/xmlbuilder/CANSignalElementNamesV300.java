/*
 * Supplies the XML tag names for CAN signal leaves in config version 3. Getters for tags this
 * version has return fixed strings, three of them from constants that later versions override.
 * Every other getter throws UnsupportedOperationException, so a builder using this set must not
 * ask for sender name, can type, multiplex, user defined name, value description table, CAN FD or
 * PDU id tags. Subclasses for later versions override only the getters whose tags were added or
 * renamed.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

/**
 * TMLogger config version 3 CAN signal leaf element names
 *
 */
public class CANSignalElementNamesV300 implements CANSignalElementNames {
    // Channel
    private static final String TAG_CHANNEL_V300 = "canBus";

    // MsgID
    private static final String TAG_MSG_ID_V300 = "canID";

    // value type
    private static final String TAG_VALUE_TYPE_V300 = "canValueType";

    @Override
    public String getName() {
        return "name";
    }

    @Override
    public String getMessage() {
        return "message";
    }

    @Override
    public String getChannel() {
        // Returns canBus; CANSignalElementNamesV400 replaces it with channel.
        return TAG_CHANNEL_V300;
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
    public String getMsgID() {
        // Returns canID; version 4 changes it to msgID, and the version 9.0.x names return canID
        // again.
        return TAG_MSG_ID_V300;
    }

    @Override
    public String getValueType() {
        // Returns canValueType, which version 4 shortens to valueType.
        return TAG_VALUE_TYPE_V300;
    }

    @Override
    public String getSenderName() {
        // From here on each getter throws, so asking for any of these tags in a version 3 document
        // stops the build with an exception instead of writing an unknown tag.
        throw new UnsupportedOperationException("Not supported for this config version");
    }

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

    @Override
    public String getPduID() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }
}
