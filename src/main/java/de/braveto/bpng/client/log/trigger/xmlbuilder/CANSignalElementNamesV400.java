/*
 * Version 4 CAN tag names: renames the channel, message id and value type tags of version 3 and
 * adds the can type tag, spelled cantype in lower case. All other getters are inherited, including
 * those that throw.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

/**
 * TMLogger config version 4 CAN signal leaf element names
 *
 */
public class CANSignalElementNamesV400 extends CANSignalElementNamesV300 {
    // MsgID
    private static final String TAG_MSG_ID_V400 = "msgID";

    // CAN-type
    private static final String TAG_CAN_TYPE = "cantype";

    @Override
    public String getChannel() {
        return "channel";
    }

    @Override
    public String getMsgID() {
        return TAG_MSG_ID_V400;
    }

    @Override
    public String getValueType() {
        return "valueType";
    }

    @Override
    public String getCanType() {
        return TAG_CAN_TYPE;
    }
}
