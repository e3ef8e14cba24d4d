/*
 * Adds two flags to the base Channel: whether reference data exists for the channel and whether it
 * is selected. It also turns a channel into the token used as a column name in the reference
 * database tables. Instances come from the constructors, which copy a Channel's type, index, name,
 * mainboard number and offset. They also come from getFromBusMap, which builds one channel for
 * each index string listed under each type. getRdbDataColumnToken derives the token from type and
 * index, and compare matches two channels on type, index and both flags.
 */
package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;

import org.openide.util.Lookup;

public class ConversionChannel extends Channel implements Serializable {

    /**
     * Set to true by getFromBusMap and through setDataAvailable, and left false by the
     * constructors that do not copy from another ConversionChannel.
     */
    private boolean dataAvailable;
    private boolean dataSelected;

    public ConversionChannel() {
        super();
    }

    /**
     * Both flags keep their default false here, because only the ConversionChannel copy
     * constructors carry them over.
     */
    public ConversionChannel(Channel ch, Lookup lookup) {
        super(ch.getType(), ch.getIndex(), ch.getName(), ch.getMainboardnumber(), ch.getOffset(), lookup);
    }

    public ConversionChannel(ChannelType type, int typeIndex, String channelName) {
        // Delegates with mainboard number -1, offset 1 and the default Lookup.
        this(type, typeIndex, channelName, -1, 1, Lookup.getDefault());
    }

    public ConversionChannel(ChannelType type, int typeIndex, String channelName, int mainboardnumber, Lookup lookup) {
        super(type, typeIndex, channelName, mainboardnumber, 1, lookup);
        this.dataAvailable = false;
        this.dataSelected = false;
    }

    public ConversionChannel(ChannelType type, int typeIndex, String channelName, int mainboardnumber, int offset, Lookup lookup) {
        super(type, typeIndex, channelName, mainboardnumber, offset, lookup);
        this.dataAvailable = false;
        this.dataSelected = false;
    }

    public ConversionChannel(ConversionChannel ch, Lookup lookup) {
        super(ch.getType(), ch.getIndex(), ch.getName(), ch.getMainboardnumber(), ch.getOffset(), lookup);
        this.dataAvailable = ch.dataAvailable;
        this.dataSelected = ch.dataSelected;
    }

    /**
     * @param busMap ChannelType map with indizes
     * @return HashSet of channel which are found on the given bus
     */
    public static HashSet<ConversionChannel> getFromBusMap(ReferenceDb.ChannelTypeMap busMap) {
        HashSet<ConversionChannel> cChannel = new HashSet<>();
        for (Map.Entry<ChannelType, HashSet<String>> entry : busMap.entrySet()) {
            for (String indexString : entry.getValue()) {
                // Each built channel gets an empty name and both flags true. Integer.parseInt
                // throws NumberFormatException on any index string that is not a plain integer,
                // which ends the whole build.
                ConversionChannel pChannel = new ConversionChannel();
                pChannel.channelName = "";
                pChannel.dataAvailable = true;
                pChannel.dataSelected = true;
                pChannel.channelType = entry.getKey();
                pChannel.index = Integer.parseInt(indexString);
                cChannel.add(pChannel);
            }
        }
        return cChannel;
    }

    /**
     * Returns the name of the Channel in the db tables. Mainly indizes
     *
     * @return the column token of this channel
     */
    String getRdbDataColumnToken() {

        // case of special channels, that are not referenced by index
        if (channelType == ChannelType.CH_MOST150_CTRL || channelType == ChannelType.CH_MOST25_CTRL) {
            return "Ctr";
        } else if (channelType == ChannelType.CH_MOST150_MDP) {
            return "MDP";
        } else if (channelType == ChannelType.CH_MOST150_MEP) {
            return "MEP";
        } else if (channelType == ChannelType.CH_MOST25_MDP) {
            return "MDP";
        } else if (channelType == ChannelType.CH_MOST25_SYNC || channelType == ChannelType.CH_MOST150_STREAM) {
            return "Sync";
        }

        // For example, index 7 gives "07" and index 12 gives "12". The MOST control, MDP, MEP and
        // sync or stream types returned fixed tokens above, whatever their index.
        if (index < 10) { // single-digit indexes get a leading 0
            return "0" + index;
        } else {
            return "" + index;
        }
    }

    public void setDataAvailable(boolean flag) {
        this.dataAvailable = flag;
    }

    public boolean isDataAvailable() {
        return this.dataAvailable;
    }

    public boolean isDataSelected() {
        return dataSelected;
    }

    public void setDataSelected(boolean dataSelected) {
        this.dataSelected = dataSelected;
    }

    /**
     *
     * @param c the channel to compare with
     * @return true if channel type and index are equal and the available and selected states are matching
     */
    public boolean compare(ConversionChannel c) {

        // Name, mainboard number and offset are not compared, so channels that differ only in
        // those still match.
        if (this.channelType != c.channelType) {
            return false;
        }

        if (this.index != c.index) {
            return false;
        }

        if (this.dataAvailable != c.dataAvailable) {
            return false;
        }

        return this.dataSelected == c.dataSelected;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Copies both flags on top of whatever the Channel copy constructor carries over.
     */
    public ConversionChannel(ConversionChannel matchingChannel) {
        super(matchingChannel);
        this.dataAvailable = matchingChannel.dataAvailable;
        this.dataSelected = matchingChannel.dataSelected;
    }

}
