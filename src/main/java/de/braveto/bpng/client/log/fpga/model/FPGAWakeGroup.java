/*
 * Wraps the channel id list of one wake group without copying it, so later changes to the caller's
 * list show here.
 */
package de.braveto.bpng.client.log.fpga.model;

import java.util.List;

public class FPGAWakeGroup {
    private final List<Integer> channels;

    public FPGAWakeGroup(List<Integer> channels) {
        this.channels = channels;
    }

    /**
     * @return the channels
     */
    public List<Integer> getChannels() {
        return channels;
    }

    boolean contains(int channelId) {
        return channels.contains(channelId);
    }

}
