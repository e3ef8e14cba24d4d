/*
 * Wraps a message together with its decoded key/value fields so that table columns can look up
 * values by column key. The constructor moves four meta entries out of the given list into typed
 * fields: message id, filter id, payload length and payload offset. It then keeps the remaining
 * pairs in two forms: in list order, as this ArrayList itself, and in a key-to-value map used by
 * getValueOf. The bus-type checks are all derived from the parsed message id.
 */
package de.braveto.bpng.client.onlinemonitor.messages;

import de.braveto.bpng.client.nativelib.BpngClientLibInterface.MsgId;
import de.braveto.bpng.client.nativelib.KeyValueListImpl;
import de.braveto.bpng.client.nativelib.KeyValuePair;
import de.braveto.bpng.client.onlinemonitor.ColumnKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ColumnizedMessage extends ArrayList<KeyValuePair> {

    private static final String MSGID = "MsgId";
    private static final String FILTER_ID = "FilterId";
    private static final String PAYLOAD_LEN = "PayloadLength";
    private static final String PAYLOAD_OFFSET = "PayloadOffset";

    private final Map<String, String> map;
    private final Message message;

    /**
     * These defaults stay when the list is null or lacks the matching meta entry, so, for example,
     * filterId stays -1 and isCANMessage returns false.
     */
    private MsgId msgId = MsgId.MSGID_INVALID;
    private int filterId = -1;
    private int payloadLen = 0;
    private int payloadOffset = -1;

    public ColumnizedMessage(final Message message, final KeyValueListImpl keyValList) {
        this.message = message;
        this.map = new HashMap<String, String>();

        if (keyValList != null) {
            // meta entries are removed from the list, so the index only advances past kept entries
            for (int i = 0; i < keyValList.size();) {
                final KeyValuePair p = keyValList.get(i);
                switch (p.key) {
                case MSGID:
                    // Integer.parseInt throws NumberFormatException on a non-numeric value, which
                    // aborts construction; the same holds for the other three meta keys.
                    msgId = MsgId.getMsgId(Integer.parseInt(p.value));
                    // Removing edits the caller's list in place, so after construction that list
                    // holds only the non-meta pairs.
                    keyValList.remove(i);
                    break;
                case FILTER_ID:
                    filterId = Integer.parseInt(p.value);
                    keyValList.remove(i);
                    break;
                case PAYLOAD_LEN:
                    payloadLen = Integer.parseInt(p.value);
                    keyValList.remove(i);
                    break;
                case PAYLOAD_OFFSET:
                    payloadOffset = Integer.parseInt(p.value);
                    keyValList.remove(i);
                    break;
                default:
                    i++;
                    break;
                }
            }

            // For a duplicate key, the list keeps every pair while the map below keeps only the
            // last value seen.
            addAll(keyValList);

            for (final KeyValuePair kv : keyValList) {
                map.put(kv.key, kv.value);
            }
        }
    }

    /**
     * Looks up by the column key's toString; a column with no matching pair yields an empty string
     * rather than null.
     */
    public String getValueOf(final ColumnKey col) {
        if (map.containsKey(col.toString())) {
            return map.get(col.toString());
        } else {
            return "";
        }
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
        return message;
    }

    public boolean isCANMessage() {
        return msgId.equals(MsgId.MSGID_CAN) || msgId.equals(MsgId.MSGID_CAN_EXT);
    }

    public boolean isFlexRayMessage() {
        return msgId.equals(MsgId.MSGID_FLEXRAY) || msgId.equals(MsgId.MSGID_FLEXRAY_EXT);
    }

    public boolean isLINMessage() {
        return msgId.equals(MsgId.MSGID_LIN);
    }

}
