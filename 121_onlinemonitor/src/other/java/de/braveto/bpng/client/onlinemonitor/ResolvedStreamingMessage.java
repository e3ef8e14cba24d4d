/*
 * Resolves a raw streaming message through the native client into key/value pairs. It then moves
 * five header entries (message id, channel index, filter id, payload length, payload offset) into
 * typed fields and removes them, so the list keeps only the other pairs. The source Message is
 * kept for later access.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.KeyValueListImpl;
import de.braveto.bpng.client.nativelib.KeyValuePair;

import java.util.ArrayList;

public class ResolvedStreamingMessage extends ArrayList<KeyValuePair> {
    
    private static final String msgIdKeyword = "KeyMsgId";
    private static final String channelIndexKeyword = "KeyChannelIndex";
    private static final String filterIdKeyword = "KeyFilterId";
    private static final String payloadLengthKeyword = "KeyPayloadLength";
    private static final String payloadOffsetKeyword = "KeyPayloadOffset";
    
    private final Message message;
    /**
     * These defaults stay when the resolved list lacks the key: MSGID_INVALID, -1 for index,
     * filter and offset, and 0 for length.
     */
    private BpngClientLibInterface.MsgId msgId = BpngClientLibInterface.MsgId.MSGID_INVALID;
    private int channelIndex = -1;
    private int filterId = -1;
    private int payloadLen = 0;
    private int payloadOffset = -1;

    /**
     * Constructor.
     * @param msg Message containing the message which is to be resolved.
     * @param client the BpngClient object with which the message is resolved
     *      (load configuration etc.)
     */
    public ResolvedStreamingMessage(Message msg, BpngClient client) {
        this.message = msg;
        
        // The whole byte array is handed over with its full length.
        KeyValueListImpl list = client.resolveMessage(msg.getByteArray(), 
                                                        msg.getByteArray().length);
        this.addAll(list);
        
        // fill attributes from keywords inside resolved message
        int i = 0;
        // The index advances only when nothing was removed, since a removal shifts the next pair
        // into slot i. For example, with [KeyMsgId, A], removing slot 0 puts A at slot 0, and A is
        // checked next. If a key repeats, the last one wins. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException, which aborts construction.
        while (i < this.size()) {
            KeyValuePair p = this.get(i);
            if (p.key.equals(msgIdKeyword)) {
                msgId = BpngClientLibInterface.MsgId.getMsgId(Integer.parseInt(p.value));
                this.remove(i);
            } else if (p.key.equals(channelIndexKeyword)) {
                channelIndex = Integer.parseInt(p.value);
                this.remove(i);
            } else if (p.key.equals(filterIdKeyword)){
                filterId = Integer.parseInt(p.value);
                this.remove(i);
            } else if (p.key.equals(payloadLengthKeyword)) {
                payloadLen = Integer.parseInt(p.value);
                this.remove(i);
            } else if (p.key.equals(payloadOffsetKeyword)) {
                payloadOffset = Integer.parseInt(p.value);
                this.remove(i);
            } else {
                ++i;
            }
        }
    }

    public BpngClientLibInterface.MsgId getMsgId() {
        return msgId;
    }

    public int getChannelIndex() {
        return channelIndex;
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
}
