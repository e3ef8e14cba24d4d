/*
 * Creates logger channels, giving an EthernetSpyLoggerChannel for the Ethernet spy type and a
 * plain LoggerChannel for every other type. Builder collects the channel values with defaults. Its
 * build() creates the channel through createLoggerChannelForType and then sets each collected
 * value on it.
 */
package de.braveto.bpng.client.app.util.loggerchannel;

import de.braveto.bpng.client.app.util.ChannelType;

import org.openide.util.Lookup;

/**
 * Creates logger channels of the class that fits their channel type.
 */
public final class LoggerChannelFactory {

    private LoggerChannelFactory() {
    }

    /**
     * Any other type, null included, falls through to the plain LoggerChannel constructor.
     */
    public static LoggerChannel createLoggerChannelForType(ChannelType type) {
        if (type == ChannelType.CH_ETH_SPY) {
            return new EthernetSpyLoggerChannel();
        }
        return new LoggerChannel(type);
    }

    public static Builder buildWith() {
        return new Builder();
    }

    /**
     * Collects the values of a channel; {@link #build()} creates it.
     */
    public static final class Builder {

        /**
         * These defaults apply when a setter is not called: undefined type, empty name, index 0,
         * the standalone mainboard number, offset 1, mapping off and mapped id -1.
         */
        private ChannelType channelType = ChannelType.CH_UNDEFINED;
        private String channelName = "";
        private int index = 0;
        private int mainboardnumber = LoggerChannel.STANDALONE_MAINBOARDNUMBER;
        private int offset = 1;
        private boolean mappingActive = false;
        private int mappedChannelId = -1;
        /**
         * Read when the Builder is created; a lookup passed to lookup(...) replaces it.
         */
        private Lookup lookup = Lookup.getDefault();

        private Builder() {
        }

        public Builder channelType(ChannelType channelType) {
            this.channelType = channelType;
            return this;
        }

        public Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder index(int index) {
            this.index = index;
            return this;
        }

        public Builder mainboardnumber(int mainboardnumber) {
            this.mainboardnumber = mainboardnumber;
            return this;
        }

        public Builder offset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder mappingActive(boolean mappingActive) {
            this.mappingActive = mappingActive;
            return this;
        }

        public Builder mappedChannelId(int mappedChannelId) {
            this.mappedChannelId = mappedChannelId;
            return this;
        }

        public Builder lookup(Lookup lookup) {
            this.lookup = lookup;
            return this;
        }

        /**
         * Setters may be called in any order and repeated, and the last value wins. Each build
         * call makes a new channel, so one builder can produce several channels.
         */
        public LoggerChannel build() {
            LoggerChannel channel = createLoggerChannelForType(channelType);
            channel.setName(channelName);
            channel.setIndex(index);
            channel.setMainboardnumber(mainboardnumber);
            channel.setOffset(offset);
            channel.setMappingActive(mappingActive);
            channel.setMappedChannelId(mappedChannelId);
            channel.setLookup(lookup);
            return channel;
        }
    }
}
