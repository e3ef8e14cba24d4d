/*
 * Holds one row of the CAN filter table: a CAN message ID and the message's name. Either
 * constructor fills both fields, from a LongIdToStringPair or from separate values, and the
 * setters change each field afterwards.
 */
package de.braveto.bpng.client.dbsignal.can.ui;

import de.braveto.bpng.client.app.util.pair.LongIdToStringPair;

public class CANFilterEntry {

    private Long canMsgId;
    private String canMsgName;

    public CANFilterEntry(LongIdToStringPair pair) {
        canMsgId = pair.getId();
        canMsgName = pair.getString();
    }

    public CANFilterEntry(long canId, String msgName) {
        canMsgId = canId;
        canMsgName = msgName;
    }

    public Long getCanMsgId() {
        return canMsgId;
    }

    public void setCanMsgId(long canMsgId) {
        this.canMsgId = canMsgId;
    }

    public String getCanMsgName() {
        return canMsgName;
    }

    public void setCanMsgName(String canMsgName) {
        this.canMsgName = canMsgName;
    }
}
