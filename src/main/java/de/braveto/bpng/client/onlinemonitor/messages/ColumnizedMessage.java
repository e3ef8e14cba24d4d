/*
 * Wraps a monitor Message together with its decoded column key/value pairs. During construction,
 * the entries for message id, filter id, payload length and payload offset are pulled out of the
 * pair list into typed fields. The remaining pairs are kept twice: in their original order for
 * iteration, and in a key lookup map used by getValueOf and getPduId. A PDU message also keeps a
 * reference to the columnized message that contained it; a normal message keeps null there. The
 * msgId field drives the bus-type predicates such as isCANMessage.
 */
package de.braveto.bpng.client.onlinemonitor.messages;

import de.braveto.bpng.client.nativelib.BpngClientLibInterface.MsgId;
import de.braveto.bpng.client.nativelib.KeyValueListImpl;
import de.braveto.bpng.client.nativelib.KeyValuePair;
import de.braveto.bpng.client.onlinemonitor.ColumnKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This bundles together the message itself and the decoded column index -> value list
 */
public class ColumnizedMessage implements Iterable<KeyValuePair> {
    private static final String MSGID = "MsgId";
    private static final String FILTER_ID = "FilterId";
    private static final String PAYLOAD_LEN = "PayloadLength";
    private static final String PAYLOAD_OFFSET = "PayloadOffset";
    private static final String PDU_ID = "PduId";

    private final Message message;
    /**
     * Each field keeps its default when its control entry is absent: MSGID_INVALID here, -1 filter
     * id (set in the constructor), zero payload length and -1 offset.
     */
    private MsgId msgId = MsgId.MSGID_INVALID;
    private int filterId;
    private int payloadLen = 0;
    private int payloadOffset = -1;

    private final List<KeyValuePair> list;
    /**
     * Holds only the last value for each key, while the list keeps every pair, including repeated
     * keys.
     */
    private final Map<String, String> map;

    /**
     * Null for messages built by getForNormalMessage; set only by getForPduMessage.
     */
    private final ColumnizedMessage containerMessage;

    public static ColumnizedMessage getForNormalMessage(final Message message, final KeyValueListImpl keyValList) {
        return new ColumnizedMessage(message, keyValList, null);
    }

    public static ColumnizedMessage getForPduMessage(final Message message, final KeyValueListImpl keyValList,
            final ColumnizedMessage containerMessage) {
        return new ColumnizedMessage(message, keyValList, containerMessage);
    }

    /**
     * Removes the four control entries from the caller's keyValList in place, so that list
     * afterwards holds only the display columns. A null list yields an empty message with default
     * fields. A control value that is not a decimal integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    private ColumnizedMessage(final Message message, final KeyValueListImpl keyValList,
            final ColumnizedMessage containerMessage) {
        filterId = -1;
        this.message = message;
        this.map = new HashMap<>();
        this.list = new ArrayList<>();
        if (keyValList != null) {
            for (int i = 0; i < keyValList.size(); ++i) {
                KeyValuePair p = keyValList.get(i);
                switch (p.key) {
                case MSGID:
                    msgId = MsgId.getMsgId(Integer.parseInt(p.value));
                    keyValList.remove(i);
                    // Decrement loop variable to account for removed element.
                    i -= 1;
                    break;
                case FILTER_ID:
                    filterId = Integer.parseInt(p.value);
                    keyValList.remove(i);
                    i -= 1;
                    break;
                case PAYLOAD_LEN:
                    payloadLen = Integer.parseInt(p.value);
                    keyValList.remove(i);
                    i -= 1;
                    break;
                case PAYLOAD_OFFSET:
                    payloadOffset = Integer.parseInt(p.value);
                    keyValList.remove(i);
                    i -= 1;
                    break;
                default:
                    break;
                }
            }
            // With two "Data" pairs, both appear when iterating, but getValueOf returns the second
            // one because the later put overwrites the first.
            this.list.addAll(keyValList);
            for (KeyValuePair kv : keyValList) {
                map.put(kv.key, kv.value);
            }
        }

        this.containerMessage = containerMessage;
    }

    @Override
    public Iterator<KeyValuePair> iterator() {
        return this.list.iterator();
    }

    public boolean isEmpty() {
        return this.list.isEmpty();
    }

    /**
     * Looks up by the column key's toString form and returns an empty string, never null, for a
     * column that is not present.
     */
    public String getValueOf(final ColumnKey col) {
        if (map.containsKey(col.toString())) {
            return map.get(col.toString());
        }
        return "";
    }

    public MsgId getMsgId() {
        return msgId;
    }

    public int getFilterId() {
        return filterId;
    }
    
    public int getPayloadOffset() {
        return payloadOffset;
    }

    public int getPayloadLen() {
        return payloadLen;
    }

    public Message getMessage() {
        return this.message;
    }

    public boolean isCANMessage() {
        return this.msgId.equals(MsgId.MSGID_CAN) || this.msgId.equals(MsgId.MSGID_CAN_EXT);
    }

    public boolean isFlexRayMessage() {
        return this.msgId.equals(MsgId.MSGID_FLEXRAY) || this.msgId.equals(MsgId.MSGID_FLEXRAY_EXT);
    }

    public boolean isLINMessage() {
        return this.msgId.equals(MsgId.MSGID_LIN);
    }

    public boolean isMIIMessage() {
        return this.msgId.equals(MsgId.MSGID_MII);
    }

    public boolean isEthernetSpyMessage() {
        return this.msgId.equals(MsgId.MSGID_ETHERNET_RX) || this.msgId.equals(MsgId.MSGID_ETHERNET_TX);
    }

    public boolean isPduMessage() {
        return this.msgId.equals(MsgId.MSGID_APIX_ASHELL);
    }

    /**
     * PduId is not one of the extracted control keys, so it stays among the columns. Long.decode
     * accepts decimal, 0x-prefixed hex and leading-zero octal, so "0x1A" yields 26. Text it cannot
     * parse throws NumberFormatException, and -1 signals a missing entry.
     */
    public long getPduId() {
        if (this.map.containsKey(PDU_ID)) {
            return Long.decode(this.map.get(PDU_ID));
        }
        return -1;
    }
    
    public boolean isPhyStatusMessage() {
        return this.msgId.equals(MsgId.MSGID_PHY_STATUS);
    }

    public ColumnizedMessage getContainerMessage() {
        return this.containerMessage;
    }

}
