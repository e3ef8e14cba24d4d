/*
 * Adapts bus channels for conversion into the reference database by adding two flags to the
 * inherited Channel values: whether the mainboard data has a channel and whether it is chosen for
 * conversion. The flags start false and are copied only by the two ConversionChannel copy
 * constructors; getFromBusMap sets both true. A LoggerChannel is either kept from construction or
 * built on first request from the inherited fields, and is never copied between instances.
 * getRdbDataColumnToken turns the channel type and index into a short column token, and compare
 * matches two channels on type, index and both flags.
 */
package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelDecorator;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelFactory;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;

import org.openide.util.Lookup;

public class ConversionChannel extends Channel implements Serializable, LoggerChannelDecorator<LoggerChannel> {

    private boolean dataAvailable = false;     // flag for the reference database what channels are available from the mainboards data
    private boolean dataSelected = false;   // flag to check what channels the user have to be converted into the reference database
    /**
     * Transient, so it is null after deserialization and getLoggerChannel rebuilds it from the
     * channel fields.
     */
    private transient LoggerChannel loggerChannel = null;

    public ConversionChannel() {
    }


    public ConversionChannel(Channel ch) {
        super(ch);
    }

    /**
     * A channel of the logger as the client library reports it, carried for the channel tree of
     * the conversion window.
     */
    public ConversionChannel(LoggerChannel ch) {
        // The Lookup comes from Lookup.getDefault(), not from the logger channel.
        super(ch.getChannelType(), ch.getIndex(), ch.getName(), ch.getMainboardnumber(), ch.getOffset(), Lookup.getDefault(),
                ch.isMappingActive(), ch.getMappedChannelId());
        // Keeping the given object makes getLoggerChannel return it as is instead of building a
        // new one.
        this.loggerChannel = ch;
    }

    /**
     * The logger channel given at construction, otherwise one made from this channel's values.
     */
    @Override
    public LoggerChannel getLoggerChannel() {
        // Built at most once per instance and cached, so later changes to the channel fields do
        // not reach an already built logger channel.
        if (loggerChannel == null) {
            loggerChannel = LoggerChannelFactory.buildWith().channelType(channelType).channelName(channelName).index(index)
                    .mainboardnumber(mainboardnumber).offset(offset).mappingActive(mappingActive).mappedChannelId(mappedChannelId)
                    .lookup(lookup).build();
        }
        return loggerChannel;
    }

    /**
     * Chains to the no-argument super constructor, so mainboard number, offset, lookup and mapping
     * keep whatever defaults Channel gives them.
     */
    public ConversionChannel(ChannelType type, int typeIndex, String channelName) {

        this.channelType = type;
        this.index = typeIndex;
        this.channelName = channelName;

    }

    /**
     * Same as the offset variant with offset fixed to 1.
     */
    public ConversionChannel(ChannelType type, int typeIndex, String channelName, int mainboardnumber, Lookup lookup) {
        super(type, typeIndex, channelName, mainboardnumber, 1, lookup, false, -1);
    }

    public ConversionChannel(ChannelType type, int typeIndex, String channelName, int mainboardnumber, int offset, Lookup lookup) {
        super(type, typeIndex, channelName, mainboardnumber, offset, lookup, false, -1);
    }


    /**
     * Copies the channel, then replaces its lookup and takes over both flags; the cached logger
     * channel is not copied.
     */
    public ConversionChannel(ConversionChannel ch, Lookup lookup) {
        super(ch);
        this.lookup = lookup;
        this.dataAvailable = ch.dataAvailable;
        this.dataSelected = ch.dataSelected;
    }


    /**
     * Makes one channel per index string under each type, with an empty name and both flags true.
     * Integer.parseInt throws NumberFormatException for a string that is not a whole number, e.g.
     * "7a", which aborts the whole call.
     */
    public static HashSet<ConversionChannel> getFromBusMap(ReferenceDb.ChannelTypeMap typeMap) {

        HashSet<ConversionChannel> cChannel = new HashSet<>();
        for (Map.Entry<ChannelType, HashSet<String>> e : typeMap.entrySet()) {
            for (String s : e.getValue()) {
                ConversionChannel pChannel = new ConversionChannel();
                pChannel.channelName = "";
                pChannel.dataAvailable = true;
                pChannel.dataSelected = true;
                pChannel.channelType = e.getKey();
                pChannel.index = Integer.parseInt(s);
                cChannel.add(pChannel);
            }
        }

        return cChannel;
    }


    /**
     * Control, MDP, MEP and sync or stream types get fixed tokens; every other type uses the
     * index, padded to two digits below 10, so index 7 gives "07" and 12 gives "12".
     */
    String getRdbDataColumnToken() {
        if ((this.channelType == ChannelType.CH_MOST150_CTRL) || (this.channelType == ChannelType.CH_MOST25_CTRL)) {
            return "Ctr";
        } else if (this.channelType == ChannelType.CH_MOST150_MDP) {
            return "MDP";
        } else if (this.channelType == ChannelType.CH_MOST150_MEP) {
            return "MEP";
        } else if (this.channelType == ChannelType.CH_MOST25_MDP) {
            return "MDP";
        } else if ((this.channelType == ChannelType.CH_MOST25_SYNC) || (this.channelType == ChannelType.CH_MOST150_STREAM)) {
            return "Sync";
        } else {
            return (this.index < 10) ? ("0" + this.index) : ("" + this.index);
        }
    }


    /**
     * @param flag the dataAvailable to set
     */
    public void setDataAvailable(boolean flag) {
        this.dataAvailable = flag;
    }


    /**
     * @return the dataAvailable
     */
    public boolean isDataAvailable() {
        return dataAvailable;
    }


    /**
     * @return the dataSelected
     */
    public boolean isDataSelected() {
        return dataSelected;
    }


    public void setDataSelected(boolean dataSelected) {
        this.dataSelected = dataSelected;
    }


    /**
     * Ignores name, mainboard number, offset and mapping; two channels of the same type and index
     * match only if both flags are equal too.
     */
    public boolean compare(ConversionChannel c) {
        if (this.channelType != c.channelType) {
            return false;
        }
        if (this.index != c.index) {
            return false;
        }
        if (this.dataAvailable != c.dataAvailable) {
            return false;
        }
        return (this.dataSelected == c.dataSelected);
    }


    @Override
    public String toString() {
        return super.toString();
    }


    public ConversionChannel(ConversionChannel matchingChannel) {
        // The Channel copy constructor cannot carry the flags, so they are copied here; without
        // these lines the copy would report both as false.
        super(matchingChannel);
        this.dataAvailable = matchingChannel.dataAvailable;
        this.dataSelected = matchingChannel.dataSelected;
    }
}
