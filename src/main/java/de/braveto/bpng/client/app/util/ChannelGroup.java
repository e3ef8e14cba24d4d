package de.braveto.bpng.client.app.util;

import java.util.SortedSet;

/**
 * A group of channels, given by their 1-based channel numbers.
 */
public interface ChannelGroup {

    /**
     * @return the channel numbers of the group in ascending order
     */
    public SortedSet<Integer> getChannels();
}
