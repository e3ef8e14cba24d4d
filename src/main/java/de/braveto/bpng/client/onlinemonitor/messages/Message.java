/*
 * Holds one item from the online monitor: a warning or error that carries text, or a trace that
 * carries raw bytes decoded to text only when toString is called. Trace decoding goes through
 * InternalConverter, which caches one converter per session observer in a static map. That entry
 * lasts until releaseInstance drops it and cleans up the underlying converter. Channel id,
 * timestamp and sorting id are mutable and set after construction. The natural ordering compares
 * channel ids, while ChannelIndexMessageComparator orders by sorting id.
 */
package de.braveto.bpng.client.onlinemonitor.messages;

import com.sun.jna.Pointer;

import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.MessageConverter;
import de.braveto.bpng.client.onlinemonitor.OMMessageConverter;
import de.braveto.bpng.client.onlinemonitor.OnlineSessionObserver;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * A data class for all messages send from the onlineMonitor
 *
 */
public class Message implements Comparable<Message> {

    private final MessageType type;
    private final String contentString;
    private final byte[] byteArray;
    private final String msgKey;
    private long sourceChannelId; // unique index over all open channels
    private long msgTimeStamp;
    private long sortingID; // unique index for sorting the lists in GUI
    /**
     * Null for traces built from a native pointer; conversion then falls back to the TMASC format.
     */
    private final OnlineSessionObserver sessionObersver;

    public static Message createWarningMessage(final String warning, final String msgKey,
            OnlineSessionObserver sessionObersver) {
        return new Message(MessageType.WARNING, warning, null, msgKey, sessionObersver);
    }

    public static Message createErrorMessage(final String error, final String msgKey,
            OnlineSessionObserver sessionObersver) {
        return new Message(MessageType.ERROR, error, null, msgKey, sessionObersver);
    }

    public static Message createTraceMessage(final byte[] byteArray, final String msgKey,
            OnlineSessionObserver sessionObersver) {
        return new Message(MessageType.TRACE, "", byteArray, msgKey, sessionObersver);
    }

    /**
     * Asks the native library for the raw size and a byte-array pointer, then copies that many
     * bytes into a Java array through JNA's getByteArray. The message stores only the copy, with
     * an empty key and no session observer.
     */
    public static Message createTraceMessage(Pointer messageBase) {
        int length = BpngClientLibInterface.BpngClientLibrary.INSTANCE.getTMLibMsgRawDataSize(messageBase);
        Pointer byteArrayPointer = BpngClientLibInterface.BpngClientLibrary.INSTANCE.createTMLibMsgByteArray(messageBase);
        return new Message(MessageType.TRACE, "", byteArrayPointer.getByteArray(0, length), "", null);
    }

    private Message(final MessageType type, final String contentString, final byte[] byteArray, final String msgKey,
            OnlineSessionObserver sessionObersver) {
        this.type = type;
        this.contentString = contentString;
        this.byteArray = byteArray;
        this.msgKey = msgKey;
        // -1 marks a channel id that has not been assigned yet; timestamp and sorting id stay zero
        // until their setters are called.
        this.sourceChannelId = -1;
        this.msgTimeStamp = 0;
        this.sortingID = 0;
        this.sessionObersver = sessionObersver;
    }

    public byte[] getByteArray() {
        return byteArray;
    }

    public MessageType getType() {
        return type;
    }

    public String getKey() {
        return msgKey;
    }

    public String getContentString() {
        return contentString;
    }

    public long getSourceChannelId() {
        return sourceChannelId;
    }

    public void setSourceChannelId(long sourceChannelId) {
        this.sourceChannelId = sourceChannelId;
    }

    public long getMsgTimeStamp() {
        return msgTimeStamp;
    }

    public void setMsgTimeStamp(long msgTimeStamp) {
        this.msgTimeStamp = msgTimeStamp;
    }

    public long getSortingID() {
        return sortingID;
    }

    public void setSortingID(long sortingIDOfMessage) {
        this.sortingID = sortingIDOfMessage;
    }

    @Override
    public String toString() {
        // Warnings and errors return their content string; traces are fully decoded with the
        // session's current format, so each call costs a conversion.
        if (type != MessageType.TRACE) {
            return contentString;
        }
        return InternalConverter.getInstance(sessionObersver).convertMessage(this);
    }

    public static class InternalConverter {

        /**
         * HashMap permits a null key, so all traces built without an observer share one cached
         * converter under null.
         */
        private static final Map<OnlineSessionObserver, InternalConverter> instances = new HashMap<OnlineSessionObserver, InternalConverter>();
        private final MessageConverter converter;
        private final OnlineSessionObserver sessionObserver;

        /**
         * Builds and caches a converter on first use for an observer. Later calls return that same
         * instance until releaseInstance removes it.
         */
        public static InternalConverter getInstance(OnlineSessionObserver sessionObersver) {
            if (!instances.containsKey(sessionObersver)) {
                instances.put(sessionObersver, new InternalConverter(sessionObersver));
            }
            return instances.get(sessionObersver);
        }

        /**
         * Cleanup runs only when an instance was cached, so releasing an unknown observer does
         * nothing. A later getInstance for the same observer builds a fresh converter.
         */
        public static void releaseInstance(OnlineSessionObserver sessionObserver) {
            if (instances.containsKey(sessionObserver)) {
                instances.remove(sessionObserver);
                OMMessageConverter.cleanup(sessionObserver);
            }
        }

        private InternalConverter(OnlineSessionObserver sessionObserver) {
            this.converter = OMMessageConverter.createOMMessageConverter(sessionObserver);
            this.sessionObserver = sessionObserver;
        }

        public String convertMessage(Message message) {
            // The format is read from the observer on every call, so a format change in the
            // session applies to the next toString without rebuilding the converter.
            return converter.convertMessage(message.getByteArray(), sessionObserver == null ? BpngClientLibInterface.FormatId.TMASC : sessionObserver.getFormat());
        }

    }

    /**
     * Compares by source channel id only, so two messages on the same channel compare as equal
     * whatever their timestamps or sorting ids.
     */
    @Override
    public int compareTo(Message o) {
        return Long.compare(this.sourceChannelId, o.sourceChannelId);
    }

    public int compareSortingId(Message m) {
        return Long.compare(this.sortingID, m.sortingID);
    }

    /**
     * Orders by sorting id through compareSortingId, giving the GUI list order rather than the
     * channel order of compareTo.
     */
    public static class ChannelIndexMessageComparator implements Comparator<Message> {
        @Override
        public int compare(final Message o1, final Message o2) {
            return o1.compareSortingId(o2);
        }
    }
}
