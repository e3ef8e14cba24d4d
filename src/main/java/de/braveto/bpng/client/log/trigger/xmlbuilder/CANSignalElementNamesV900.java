package de.braveto.bpng.client.log.trigger.xmlbuilder;

/**
 * TMLogger config version 9.0.x CAN signal leaf element names
 *
 */
public class CANSignalElementNamesV900 extends CANSignalElementNamesV882 {
    // MsgID
    private static final String TAG_MSG_ID_901 = "canID";

    @Override
    public String getSenderName() {
        return "senderName";
    }

    @Override
    public String getMsgID() {
        return TAG_MSG_ID_901;
    }

    /**
     * PDU ID and sender name become available only from this version on.
     */
    @Override
    public String getPduID() {
        return "pduID";
    }
}
