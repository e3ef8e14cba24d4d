package de.braveto.bpng.client.dbsignal.ad.ui;

/**
 * Class for a element of the channel chooser combo box (Stores the channel ID and display name of
 * this channel element)
 * 
 */
public class ChannelChooserEntry
{

    /** channel of the element */
    private final int channel;
    /** name which is shown in the channel chooser combo box for this element */
    private final String displayString;

    /**
     * Creates a channel chooser element for an ananlog channel
     * 
     * @param channel
     *            channel
     * @param mappedChannel
     *            channel which maps BPnG channels to unmapped Device channels (== array index of
     *            modulValueGateways)
     * @param tslOffset
     *            Offset, which must be added to the channel, if the events are delivered to faster
     *            streams (TSL)
     * @param mappingActive
     *            flag if the mapping (BPnG channel->device channel) is active
     * @return channel chooser element for an ananlog channel
     */
    public static ChannelChooserEntry getForAnalog(int channel, int mappedChannel, int tslOffset, boolean mappingActive)
    {
        return new ChannelChooserEntry("Analog #", channel, mappedChannel, tslOffset, mappingActive);
    }

    /**
     * Creates a channel chooser element for an digital channel
     * 
     * @param channel
     *            channel
     * @param mappedChannel
     *            channel which maps BPnG channels to unmapped Device channels (== array index of
     *            modulValueGateways)
     * @param tslOffset
     *            Offset, which must be added to the channel, if the events are delivered to faster
     *            streams (TSL)
     * @param mappingActive
     *            flag if the mapping (BPnG channel->device channel) is active
     * @return channel chooser element for an digital channel
     */
    public static ChannelChooserEntry getForDigital(int channel, int mappedChannel, int tslOffset, boolean mappingActive)
    {
        return new ChannelChooserEntry("Digital #", channel, mappedChannel, tslOffset, mappingActive);
    }

    /**
     * Constructor
     * 
     * @param prefix
     *            Prefix for the display string
     * @param channel
     *            channel
     * @param mappedChannel
     *            channel which maps BPnG channels to unmapped Device channels (== array index of
     *            modulValueGateways)
     * @param tslOffset
     *            Offset, which must be added to the channel, if the events are delivered to faster
     *            streams (TSL)
     * @param mappingActive
     *            flag if the mapping (BPnG channel->device channel) is active
     */
    private ChannelChooserEntry(String prefix, int channel, int mappedChannel, int tslOffset, boolean mappingActive)
    {
        this.channel = channel;
        this.displayString = createDisplayString(prefix, channel, mappedChannel, tslOffset, mappingActive);
    }

    /**
     * Creates the display string
     * 
     * @param prefix
     *            Prefix for the display string
     * @param channel
     *            channel
     * @param mappedChannel
     *            channel which maps BPnG channels to unmapped Device channels (== array index of
     *            modulValueGateways)
     * @param tslOffset
     *            Offset, which must be added to the channel, if the events are delivered to faster
     *            streams (TSL)
     * @param mappingActive
     *            flag if the mapping (BPnG channel->device channel) is active
     * @return display string
     */
    private static String createDisplayString(String prefix, int channel, int mappedChannel, int tslOffset,
        boolean mappingActive)
    {
        // With the mapping active, the label is mappedChannel + 1; otherwise it is channel +
        // tslOffset. Example: channel 2, mapped channel 0 and offset 8 give "Analog #1" when
        // active and "Analog #10" when not.
        return prefix + (mappingActive ? mappedChannel + 1 : channel + tslOffset);
    }

    /**
     * This function is used to set the display name of this element inside the combo box.
     * 
     * @return display string
     */
    @Override
    public String toString()
    {
        return this.displayString;
    }

    /**
     * Getter for the channel ID
     * 
     * @return channel ID
     */
    public int getChannel()
    {
        // This is the raw channel, not the number in the display string; it is what becomes the
        // signal's channel ID.
        return this.channel;
    }
}
