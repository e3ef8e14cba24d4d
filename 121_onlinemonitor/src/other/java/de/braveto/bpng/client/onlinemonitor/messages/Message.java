/*
 * Holds one monitor message: either a warning or error carried as text, or a trace carried as raw
 * bytes. Each message also has a key, plus a source channel id and timestamp that are set after
 * creation. Messages are built only through the three factory methods, and each fixes the type.
 * Trace text comes from a per-observer InternalConverter, created lazily on first use and kept in
 * a static map until releaseInstance drops it and cleans up that observer's converter state.
 */
package de.braveto.bpng.client.onlinemonitor.messages;

import de.braveto.bpng.client.nativelib.MessageConverter;
import de.braveto.bpng.client.onlinemonitor.OMMessageConverter;
import de.braveto.bpng.client.onlinemonitor.OnlineSessionObserver;

import java.util.HashMap;
import java.util.Map;

public class Message {

    private final MessageType type;
    private final String contentString;
    private final byte[] byteArray;
    private final String msgKey;
    private long sourceChannelId;
    private long msgTimeStamp;
    private final OnlineSessionObserver sessionObersver;

    /**
     * Warnings and errors carry no byte array, so getByteArray returns null for them.
     */
    public static Message createWarningMessage(String warning, String msgKey, final OnlineSessionObserver sessionObersver) {
        return new Message(MessageType.WARNING, warning, null, msgKey, sessionObersver);
    }

    public static Message createErrorMessage(String error, String msgKey, final OnlineSessionObserver sessionObersver) {
        return new Message(MessageType.ERROR, error, null, msgKey, sessionObersver);
    }

    /**
     * Traces get an empty content string, so their text comes only from conversion in toString.
     */
    public static Message createTraceMessage(byte[] byteArray, String msgKey, final OnlineSessionObserver sessionObersver) {
        return new Message(MessageType.TRACE, "", byteArray, msgKey, sessionObersver);
    }

    private Message(final MessageType type, final String contentString, final byte[] byteArray, final String msgKey, final OnlineSessionObserver sessionObersver) {
        this.type = type;
        this.contentString = contentString;
        this.byteArray = byteArray;
        this.msgKey = msgKey;
        // -1 marks a channel id not yet set through setSourceChannelId; the timestamp likewise
        // starts at 0 until setMsgTimeStamp is called.
        this.sourceChannelId = -1;
        this.msgTimeStamp = 0;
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

    @Override
    public String toString() {
        // Warnings and errors return their content string; traces convert through the byte array.
        if (type != MessageType.TRACE) {
            return contentString;
        }
        // The output format is read from the observer on every call rather than stored in the
        // message.
        return InternalConverter.getInstance(sessionObersver).convertMessage(this);
    }

    /**
     * Caches one MessageConverter per session observer, so repeated toString calls on traces from
     * the same session reuse it instead of creating a converter each time.
     */
    public static class InternalConverter {

        /**
         * Keyed by the observer object; an entry lives until releaseInstance is called for that
         * observer.
         */
        private final static Map<OnlineSessionObserver, InternalConverter> instances = new HashMap<OnlineSessionObserver, InternalConverter>();

        public static InternalConverter getInstance(final OnlineSessionObserver sessionObersver) {
            // The first request for an observer creates its converter; later requests for the same
            // observer return that same instance.
            if (!instances.containsKey(sessionObersver)) {
                instances.put(sessionObersver, new InternalConverter(sessionObersver));
            }
            return instances.get(sessionObersver);
        }

        /**
         * Does nothing for an observer with no cached instance, so OMMessageConverter.cleanup runs
         * once per created instance.
         */
        public static void releaseInstance(final OnlineSessionObserver sessionObserver) {
            if (instances.containsKey(sessionObserver)) {
                instances.remove(sessionObserver);
                OMMessageConverter.cleanup(sessionObserver);
            }
        }

        private final MessageConverter converter;
        private final OnlineSessionObserver sessionObserver;

        private InternalConverter(final OnlineSessionObserver sessionObserver) {
            this.converter = OMMessageConverter.createOMMessageConverter(sessionObserver);
            this.sessionObserver = sessionObserver;
        }

        public String convertMessage(final Message message) {
            return converter.convertMessage(message.getByteArray(), sessionObserver.getFormat());
        }
    }

}
