package de.braveto.bpng.client.log.most25;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.pair.IntegerPair;
import de.braveto.bpng.client.log.fpga.model.MDPFilterEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Default values for the MOST25 filter, all off, with an MDP message length of 3 and an allowed
 * length range of 3 to 512.
 */
public class MOST25FilterDefaultConfig extends DefaultConfig {


    private boolean packetChannelActive;
    private boolean mdpChannelActive;
    private int mdpMsgLength;

    private boolean mdpFilterActive;
    private List<MDPFilterEntry> mdpFilterEntries = new ArrayList<>();
    private boolean mdpMsgLengthLimitActive;
    /**
     * Final so the range object keeps its identity; setMdpMsgLengthRange copies values into it
     * instead of replacing it, so holders of the old reference see updates.
     */
    private final IntegerPair mdpMsgLengthRange;

    public MOST25FilterDefaultConfig() {
        this.packetChannelActive = false;
        this.mdpChannelActive = false;
        this.mdpMsgLength = 3;
        this.mdpFilterActive = false;
        this.mdpMsgLengthLimitActive = false;
        // The default mdpMsgLength of 3 equals the lower bound of this range, so the starting
        // value is already in range.
        this.mdpMsgLengthRange = new IntegerPair(3, 512);
    }

    /**
     * @return the mdpMsgLengthRange
     */
    public IntegerPair getMdpMsgLengthRange() {
        return mdpMsgLengthRange;
    }

    /**
     * @param mdpMsgLengthRange the mdpMsgLengthRange to set
     */
    public void setMdpMsgLengthRange(IntegerPair mdpMsgLengthRange) {
        // Copies the values of the given pair into the existing instance rather than storing the
        // argument, so later changes to the argument are not reflected here.
        this.mdpMsgLengthRange.updateFrom(mdpMsgLengthRange);
    }

    /**
     * @return the packetChannelActive
     */
    public boolean isPacketChannelActive() {
        return packetChannelActive;
    }

    /**
     * @param packetChannelActive the packetChannelActive to set
     */
    public void setPacketChannelActive(boolean packetChannelActive) {
        this.packetChannelActive = packetChannelActive;
    }

    /**
     * @return the mdpChannelActive
     */
    public boolean isMdpChannelActive() {
        return mdpChannelActive;
    }

    /**
     * @param mdpChannelActive the mdpChannelActive to set
     */
    public void setMdpChannelActive(boolean mdpChannelActive) {
        this.mdpChannelActive = mdpChannelActive;
    }

    /**
     * @return the mdpMsgLength
     */
    public int getMdpMsgLength() {
        return mdpMsgLength;
    }

    /**
     * @param mdpMsgLength the mdpMsgLength to set
     */
    public void setMdpMsgLength(int mdpMsgLength) {
        this.mdpMsgLength = mdpMsgLength;
    }

    /**
     * @return the mdpFilterActive
     */
    public boolean isMdpFilterActive() {
        return mdpFilterActive;
    }

    /**
     * @param mdpFilterActive the mdpFilterActive to set
     */
    public void setMdpFilterActive(boolean mdpFilterActive) {
        this.mdpFilterActive = mdpFilterActive;
    }

    /**
     * @return the mdpFilterEntries
     */
    public List<MDPFilterEntry> getMdpFilterEntries() {
        // Returns the live list, not a copy, so callers that modify it change this configuration.
        return mdpFilterEntries;
    }

    /**
     * @param mdpFilterEntries the mdpFilterEntries to set
     */
    public void setMdpFilterEntries(List<MDPFilterEntry> mdpFilterEntries) {
        // Stores the given reference as is, so the caller and this object share one list
        // afterwards; null is not rejected here.
        this.mdpFilterEntries = mdpFilterEntries;
    }

    /**
     * @return the mdpMsgLengthLimitActive
     */
    public boolean isMdpMsgLengthLimitActive() {
        return mdpMsgLengthLimitActive;
    }

    /**
     * @param mdpMsgLengthLimitActive the mdpMsgLengthLimitActive to set
     */
    public void setMdpMsgLengthLimitActive(boolean mdpMsgLengthLimitActive) {
        this.mdpMsgLengthLimitActive = mdpMsgLengthLimitActive;
    }

}
