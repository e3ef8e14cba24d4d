/*
 * Holds the default settings for a MOST25 log filter, which are all set in the constructor: both
 * channels and the filter start off, the message length starts at 3, the filter list starts empty
 * and the allowed length range is 3 to 512. Callers read and change the values through plain
 * getters and setters. The length range is the one value whose object is kept for the whole life
 * of the config; its setter copies numbers into it.
 */
package de.braveto.bpng.client.log.most25;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.TMPair;

import java.util.ArrayList;

public class MOST25FilterDefaultConfig extends DefaultConfig {

    private boolean packetChannelActive;
    private boolean mdpChannelActive;
    private int mdpMsgLength;
    private boolean mdpFilterActive;
    private ArrayList<MOST25FilterProperties.MDPFilterPair> mdpFilterEntries;
    private boolean mdpMsgLengthLimitActive;

    /**
     * Final, so every setter call writes into this same pair and never swaps the object; a
     * reference taken from the getter stays current.
     */
    private final TMPair<Integer, Integer> mdpMsgLengthRange;


    public MOST25FilterDefaultConfig() {
        super();

        mdpFilterEntries = new ArrayList<>();

        packetChannelActive = false;

        mdpChannelActive = false;
        // Starts equal to the lower bound of the range set below, so the default length lies
        // inside the allowed range.
        mdpMsgLength = 3;
        mdpFilterActive = false;
        mdpFilterEntries.clear();
        mdpMsgLengthLimitActive = false;

        // Allowed message lengths run from 3 (first) to 512 (second).
        mdpMsgLengthRange = new TMPair<>(3, 512);

    }

    /**
     * @return the mdpMsgLengthRange
     */
    public TMPair<Integer, Integer> getMdpMsgLengthRange() {
        return mdpMsgLengthRange;
    }

    /**
     * @param mdpMsgLengthRange the mdpMsgLengthRange to set
     */
    public void setMdpMsgLengthRange(TMPair<Integer, Integer> mdpMsgLengthRange) {
        // Copies both bounds into the existing pair instead of storing the argument, so later
        // changes to the caller's pair do not reach this config.
        this.mdpMsgLengthRange.setFirst(mdpMsgLengthRange.getFirst());
        this.mdpMsgLengthRange.setSecond(mdpMsgLengthRange.getSecond());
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
    public ArrayList<MOST25FilterProperties.MDPFilterPair> getMdpFilterEntries() {
        // Returns the list object itself, so a caller that adds or removes entries changes this
        // config directly.
        return mdpFilterEntries;
    }

    /**
     * @param mdpFilterEntries the mdpFilterEntries to set
     */
    public void setMdpFilterEntries(ArrayList<MOST25FilterProperties.MDPFilterPair> mdpFilterEntries) {
        // Stores the caller's list reference, not a copy; both sides then share one list.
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
