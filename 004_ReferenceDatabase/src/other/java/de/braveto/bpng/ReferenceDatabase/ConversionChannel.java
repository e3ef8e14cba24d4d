package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Channel used for conversion, extended by flags telling whether data is
 * available for this channel and whether it is selected.
 */
public class ConversionChannel extends Channel implements Serializable {

	private boolean dataAvailable;
	private boolean dataSelected;

	/**
	 * Constructs a Channel with default values.
	 */
	public ConversionChannel() {
		super();
	}

	/**
	 * Constructs a Channel.
	 * @param ch Channel whose values should be used for this channel
	 */
	public ConversionChannel(Channel ch) {
		super(ch.getType(), ch.getIndex(), ch.getName(), ch.getMainboardnumber(), ch.getOffset());
	}

	/**
	 * Constructs a Channel. The channel has no mainboard number set, so it is
	 * detected as stand alone channel.
	 * Offset is set to 1.
	 * @param t ChanneType of this channel
	 * @param i Index of this channel (relative to the channel type)
	 * @param n Name of this channel (e.g. the value, which is displayed in the traceList GUI)
	 */
	public ConversionChannel(ChannelType t, int i, String n) {
		// Mainboard number -1 marks a stand-alone channel; EventListEntry treats 0 the same way.
		super(t, i, n, -1, 1);
		dataAvailable = false;
		dataSelected = false;
	}

	/**
	 * Constructs a Channel. Offset is set to 1.
	 * @param t ChanneType of this channel
	 * @param i Index of this channel (relative to the channel type)
	 * @param n Name of this channel (e.g. the value, which is displayed in the traceList GUI)
	 * @param mbnr mbnr Value, to which this mainboard refers.
	 */
	public ConversionChannel(ChannelType t, int i, String n, int mbnr) {
		super(t, i, n, mbnr, 1);
		dataAvailable = false;
		dataSelected = false;
	}

	/**
	 * Constructs a Channel.
	 * @param t ChanneType of this channel
	 * @param i Index of this channel (relative to the channel type)
	 * @param n Name of this channel (e.g. the value, which is displayed in the traceList GUI)
	 * @param mbnr mbnr Value, to which this mainboard refers.
	 * @param o Offset for the channel index
	 */
	public ConversionChannel(ChannelType t, int i, String n, int mbnr, int o) {
		super(t, i, n, mbnr, o);
		dataAvailable = false;
		dataSelected = false;
	}

	/**
	 * converts datatype ChannelTypeMap into HashSet<Channel>
	 * @param channelTypeMap map from channel type to channel numbers
	 * @return converted channels
	 */
	public static HashSet<ConversionChannel> getFromBusMap(final ReferenceDb.ChannelTypeMap channelTypeMap) {
		// Each index string becomes its own channel with an empty name and both data flags set. A
		// string that is not a decimal integer makes Integer.parseInt throw NumberFormatException
		// out of this method.
		HashSet<ConversionChannel> cChannel = new HashSet<>();
		Iterator<Map.Entry<ChannelType, HashSet<String>>> it = channelTypeMap.entrySet().iterator();
		Map.Entry<ChannelType, HashSet<String>> pairs;
		while (it.hasNext()) {
			pairs = it.next();
			for (String indexString : pairs.getValue()) {
				ConversionChannel pChannel = new ConversionChannel();
				pChannel.channelName = "";
				pChannel.dataAvailable = true;
				pChannel.dataSelected = true;
				pChannel.channelType = pairs.getKey();
				pChannel.index = Integer.parseInt(indexString);
				// Channels land in a HashSet, so duplicates collapse only as far as the equals and
				// hashCode inherited from Channel say; the data flags added here play no part in
				// that.
				cChannel.add(pChannel);
			}
		}
		return cChannel;
	}

	/**
	 * Token naming this channel's data column. MOST control, data and sync channels get fixed
	 * tokens, so several MOST channels of one kind share a token; every other type uses the index
	 * padded to two digits, e.g. 7 gives "07" and 12 gives "12".
	 */
	String getRdbDataColumnToken() {
		if (channelType == ChannelType.CH_MOST150_CTRL || channelType == ChannelType.CH_MOST25_CTRL) {
			return "Ctr";
		} else if (channelType == ChannelType.CH_MOST150_MDP) {
			return "MDP";
		} else if (channelType == ChannelType.CH_MOST150_MEP) {
			return "MEP";
		} else if (channelType == ChannelType.CH_MOST25_MDP) {
			return "MDP";
		} else if (channelType == ChannelType.CH_MOST25_SYNC || channelType == ChannelType.CH_MOST150_SYNC) {
			return "Sync";
		} else {
			// Only one leading zero is added, so a negative index such as -1 gives "0-1".
			return index < 10 ? "0" + index : "" + index;
		}
	}

	/**
	 * sets whether data is available for this channel
	 * @param flag
	 */
	public void setDataAvailable(final boolean flag) {
		dataAvailable = flag;
	}

	public boolean isDataAvailable() {
		return dataAvailable;
	}

	public boolean isDataSelected() {
		return dataSelected;
	}

	public void setDataSelected(boolean dataSelected) {
		this.dataSelected = dataSelected;
	}

	/**
	 * NOT COMPLETE!
	 * @param other
	 * @return true if type, index and the data flags are the same as in the other channel
	 */
	public boolean compare(final ConversionChannel other)
	{
		// Name, mainboard number and offset are not compared here, so channels from different
		// mainboards with equal type and index match.
		if(this.channelType != other.channelType)
			return false;
		if(this.index != other.index)
			return false;
		if(this.dataAvailable != other.dataAvailable)
			return false;
		if(this.dataSelected != other.dataSelected)
			return false;

		return true;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
