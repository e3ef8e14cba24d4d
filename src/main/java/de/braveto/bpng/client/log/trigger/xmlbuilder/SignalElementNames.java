package de.braveto.bpng.client.log.trigger.xmlbuilder;

/**
 * Extracted element names as interface, because all those elements which are created by the
 * {@link AbstractSignalElementBuilder} will have the same contents, but maybe different names, depending on the config
 * version which should be supported.
 */
public interface SignalElementNames {

    /**
     * Default tag names shared by the version-specific providers. A provider may return a
     * different name, as the 9.00 LIN provider does with "linID" in place of TAG_MSG_ID.
     */
    String TAG_NAME = "name";

    String TAG_MSG_ID = "msgID";

    String TAG_MESSAGE_NAME = "message";

    String TAG_SENDER_NAME = "senderName";

    String TAG_CHANNEL = "channel";

    String TAG_START_BIT = "startBit";

    String TAG_VALUE_TYPE = "valueType";

    String TAG_BITS = "bits";

    String TAG_UNIT = "unit";

    String TAG_SCALE = "scale";

    String TAG_OFFSET = "offset";

    String TAG_BYTE_ORDER = "byteOrder";

    String TAG_USER_DEFINED_NAME = "userDefinedName";

    String TAG_VALUE_DESCRIPTION_TABLE = "valueDescriptionTable";

    String TAG_VALUE_DESCRIPTION_TABLE_ENTRY = "entry";

    String TAG_VALUE_DESCRIPTION_TABLE_VALUE = "value";

    String TAG_VALUE_DESCRIPTION_TABLE_VALUE_DESCRIPTION = "valueDescription";

    String TAG_MULTIPLEXER = "multiplexer";

    String TAG_MULTIPLEXED = "multiplexed";

    String TAG_MULTIPLEX_VALUE = "mux";

    String TAG_PDU_ID = "pduID";

    /**
     * Each getter returns the tag for one element. A provider whose config version does not
     * support an element throws UnsupportedOperationException instead of returning null.
     */
    String getMessage();

    String getName();

    String getSenderName();

    String getChannel();

    String getStartBit();

    String getBits();

    String getUnit();

    String getScale();

    String getOffset();

    String getByteOrder();

    String getValueType();

    String getUserDefinedName();

    String getValDescTable();

    String getValDescTableEntry();

    String getValDescTableValue();

    String getValDescTableValueDescription();

    String getMultiplexer();

    String getMultiplexed();

    String getMultiplexerValue();

    String getPduID();

}
