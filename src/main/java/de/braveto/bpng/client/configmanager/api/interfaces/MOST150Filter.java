/*
 * Filter settings for the MOST150 MDP and MEP channels: for each channel an on/off switch, a
 * filter switch, a message length with its limit switch and allowed range, and a bounded list of
 * filter entries, plus a packet channel switch.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.TMRange;

import java.util.List;

public interface MOST150Filter {

    /**
     * MDP entries are removed and set by list index, while MEP entries are plain long targets that
     * are appended one at a time or reset as a whole.
     */
    void removeMDPFilterEntry(int index);

    List<? extends MDPFilterEntryInterface> getMDPFilterEntries();

    List<Long> getMEPFilterEntries();

    void setMDPFilterEntry(int index, int sourceID, int targetID);

    void appendMEPFilterTargetEntry(long newTargetEntry);

    boolean isMEPChannelActive();

    void setMEPChannelActive(boolean active);

    boolean isMEPFilterActive();

    void setMEPFilterActive(boolean active);

    int getMEPMsgLength();

    void setMEPMsgLength(int msgLength);

    boolean isMEPMsgLengthLimitActive();

    void setMEPMsgLengthLimitActive(boolean active);

    void resetMEPFilterEntries();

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

    /**
     * Gets the range for MEP message length.
     *
     * @return range for MEP message length
     */
    TMRange<Integer> getMepMsgLengthRange();

    /**
     * Upper bounds on the number of MDP and MEP filter entries.
     */
    int getMaxMDPFilterEntries();

    int getMaxMEPFilterEntries();
}
