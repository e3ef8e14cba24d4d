/*
 * Filter settings for the MOST25 MDP channel: channel and filter switches, a message length with
 * its limit switch and allowed range, a packet channel switch, and filter entries edited by list
 * index up to a maximum count.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.TMRange;

import java.util.List;

public interface MOST25Filter {

    void removeMDPFilterEntry(int index);

    List<? extends MDPFilterEntryInterface> getMDPFilterEntries();

    void setMDPFilterEntry(int index, int sourceID, int targetID);

    int getMDPMsgLength();

    void setMDPMsgLength(int msgLength);

    boolean isMDPChannelActive();

    void setMDPChannelActive(boolean active);

    boolean isMDPFilterActive();

    void setMDPFilterActive(boolean active);

    boolean isMDPMsgLengthLimitActive();

    void setMDPMsgLengthLimitActive(boolean active);

    boolean isPacketChannelActive();

    void setPacketChannelActive(boolean active);

    /**
     * Gets the range for MDP message length.
     *
     * @return range for MDP message length
     */
    TMRange<Integer> getMdpMsgLengthRange();

    int getMaxMDPFilterEntries();
}
