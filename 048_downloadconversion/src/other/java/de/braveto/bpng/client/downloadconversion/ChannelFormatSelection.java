package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

/**
 * Container for a selection of a channel and a conversion format.
 */
public class ChannelFormatSelection
{
    /**
     * Selected conversion format.
     */
    public BpngClientLibInterface.FormatId formatid;

    /**
     * Selected channel.
     */
    public Channel channel;

    /**
     * For multiple file formats: the selected file from the file list.
     */
    public int fileId;
}
