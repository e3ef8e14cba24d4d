/*
 * Keeps the V300 layout but renames the channel, message ID and value type tags (for example,
 * canBus becomes channel) and adds a cantype tag. Every other getter is inherited, including the
 * multiplexing ones that still throw.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class CANSignalElementNamesV400 extends CANSignalElementNamesV300 {
    private static final String TAG_CHANNEL_4_0_0 = "channel";
    private static final String TAG_MSG_ID_4_0_0 = "msgID";
    private static final String TAG_VALUE_TYPE_4_0_0 = "valueType";
    private static final String TAG_CAN_TYPE = "cantype";

    @Override
    public String getChannel() {
        return TAG_CHANNEL_4_0_0;
    }

    @Override
    public String getMsgID() {
        return TAG_MSG_ID_4_0_0;
    }

    @Override
    public String getValueType() {
        return TAG_VALUE_TYPE_4_0_0;
    }

    @Override
    public String getCanType() {
        return TAG_CAN_TYPE;
    }
}
