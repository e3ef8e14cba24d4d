/*
 * Converts logger channels to and from a flat holder of public fields for JAXB. marshal reads each
 * value through the channel's getters. unmarshal rebuilds the channel with the builder of
 * LoggerChannelFactory, so the channel class follows the stored channel type.
 */
package de.braveto.bpng.client.app.util.loggerchannel;

import de.braveto.bpng.client.app.util.ChannelType;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Stores a logger channel in XML as its plain values and creates it again through the
 * {@link LoggerChannelFactory}.
 */
public class JAXBLoggerChannelAdapter extends XmlAdapter<JAXBLoggerChannelAdapter.AdaptedLoggerChannel, LoggerChannel> {

    /**
     * The marshalled form of a logger channel.
     */
    public static class AdaptedLoggerChannel {
        public ChannelType channelType;
        public int index;
        public String name;
        public int mainboardnumber;
        public int offset;
        public boolean mappingActive;
        public int mappedChannelId;
        /**
         * This value is not a builder value, so unmarshal sets it on the channel after build.
         */
        public boolean channelFromTSL;
    }

    @Override
    public LoggerChannel unmarshal(AdaptedLoggerChannel adapted) throws Exception {
        // The builder picks the class by type, so CH_ETH_SPY gives an EthernetSpyLoggerChannel.
        // The channel gets the builder's default Lookup, since the XML holds none.
        LoggerChannel channel = LoggerChannelFactory.buildWith()
                .channelType(adapted.channelType)
                .channelName(adapted.name)
                .index(adapted.index)
                .mainboardnumber(adapted.mainboardnumber)
                .offset(adapted.offset)
                .mappingActive(adapted.mappingActive)
                .mappedChannelId(adapted.mappedChannelId)
                .build();
        // Must come after build because the builder has no setter for it.
        channel.setChannelFromTSL(adapted.channelFromTSL);
        return channel;
    }

    @Override
    public AdaptedLoggerChannel marshal(LoggerChannel channel) throws Exception {
        // Spy group info of an Ethernet spy channel is not among these values, so a channel read
        // back from XML has none.
        AdaptedLoggerChannel adapted = new AdaptedLoggerChannel();
        adapted.channelType = channel.getChannelType();
        adapted.index = channel.getIndex();
        adapted.name = channel.getName();
        adapted.mainboardnumber = channel.getMainboardnumber();
        adapted.offset = channel.getOffset();
        adapted.mappingActive = channel.isMappingActive();
        adapted.mappedChannelId = channel.getMappedChannelId();
        adapted.channelFromTSL = channel.isChannelFromTSL();
        return adapted;
    }
}
