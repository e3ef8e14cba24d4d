package de.braveto.bpng.client.log.most150;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.TMPair;

import java.util.ArrayList;

/**
 * Default settings for filter configuration of a MOST150 log device
 */
public class MOST150FilterDefaultConfig extends DefaultConfig {
    private boolean packetChannelActive;
    private boolean mdpChannelActive;
    private int mdpMsgLength;
    private boolean mdpFilterActive;
    private ArrayList<MOST150FilterProperties.MDPFilterPair> mdpFilterEntries = new ArrayList<MOST150FilterProperties.MDPFilterPair>();
    private boolean mepChannelActive;
    private int mepMsgLength;
    private boolean mepFilterActive;
    private ArrayList<Integer> mepFilterEntries = new ArrayList<Integer>();
    private boolean mdpMsgLengthLimitActive;
    private boolean mepMsgLengthLimitActive;
    /**
     * Final, so the setters below overwrite the pair's contents in place and never swap the
     * instance; anyone holding this pair sees the update.
     */
    private final TMPair<Integer, Integer> mdpMsgLengthRange;
    private final TMPair<Integer, Integer> mepMsgLengthRange;

    /**
     * Initialize filter properties
     */
    public MOST150FilterDefaultConfig() {
        this.packetChannelActive = false;
        this.mdpChannelActive = false;
        // The default MDP and MEP length of 3 equals the lower bound of the ranges set below.
        this.mdpMsgLength = 3;
        this.mdpFilterActive = false;
        // The list is freshly created and already empty, so clearing it changes nothing; the same
        // holds for the MEP list.
        this.mdpFilterEntries.clear();
        this.mepChannelActive = false;
        this.mepMsgLength = 3;
        this.mepFilterActive = false;
        this.mepFilterEntries.clear();
        this.mdpMsgLengthLimitActive = false;
        this.mepMsgLengthLimitActive = false;
        // Ranges are stored as (minimum, maximum), 3 to 512 for both MDP and MEP by default.
        this.mdpMsgLengthRange = new TMPair<Integer, Integer>(3, 512);
        this.mepMsgLengthRange = new TMPair<Integer, Integer>(3, 512);
    }

    /**
     * Get MDP message length range
     *
     * @return range, MDP message length
     */
    public TMPair<Integer, Integer> getMdpMsgLengthRange() {
        return mdpMsgLengthRange;
    }

    /**
     * Set MDP message length range
     *
     * @param mdpMsgLengthRange range, MDP message length
     */
    public void setMdpMsgLengthRange(TMPair<Integer, Integer> mdpMsgLengthRange) {
        this.mdpMsgLengthRange.setFirst(mdpMsgLengthRange.getFirst());
        this.mdpMsgLengthRange.setSecond(mdpMsgLengthRange.getSecond());
    }

    /**
     * Get MEP message length range
     *
     * @return range, MEP message length
     */
    public TMPair<Integer, Integer> getMepMsgLengthRange() {
        return mepMsgLengthRange;
    }

    /**
     * Set MEP message length range
     *
     * @param mepMsgLengthRange range, MEP message length
     */
    public void setMepMsgLengthRange(TMPair<Integer, Integer> mepMsgLengthRange) {
        this.mepMsgLengthRange.setFirst(mepMsgLengthRange.getFirst());
        this.mepMsgLengthRange.setSecond(mepMsgLengthRange.getSecond());
    }


    /**
     * Get is packet channel active
     *
     * @return true if packet channel is active otherwise false
     */
    public boolean isPacketChannelActive() {
        return packetChannelActive;
    }

    /**
     * Set is packet channel active
     *
     * @param packetChannelActive true if packet channel is active otherwise false
     */
    public void setPacketChannelActive(boolean packetChannelActive) {
        this.packetChannelActive = packetChannelActive;
    }

    /**
     * Get is MDP channel active
     *
     * @return true if MDP channel is active otherwise false
     */
    public boolean isMdpChannelActive() {
        return mdpChannelActive;
    }

    /**
     * Set is MDP channel active
     *
     * @param mdpChannelActive true if MDP channel is active otherwise false
     */
    public void setMdpChannelActive(boolean mdpChannelActive) {
        this.mdpChannelActive = mdpChannelActive;
    }

    /**
     * Get MDP message length
     *
     * @return MDP message length
     */
    public int getMdpMsgLength() {
        return mdpMsgLength;
    }

    /**
     * Set MDP message length
     *
     * @param mdpMsgLength MDP message length
     */
    public void setMdpMsgLength(int mdpMsgLength) {
        this.mdpMsgLength = mdpMsgLength;
    }

    /**
     * Get is MDP filter active
     *
     * @return true if MDP filter is active otherwise false
     */
    public boolean isMdpFilterActive() {
        return mdpFilterActive;
    }

    /**
     * Set is MDP filter active
     *
     * @param mdpFilterActive true if MDP filter is active otherwise false
     */
    public void setMdpFilterActive(boolean mdpFilterActive) {
        this.mdpFilterActive = mdpFilterActive;
    }

    /**
     * Get MDP filter pairs
     *
     * @return set of MDP filter pairs
     */
    public ArrayList<MOST150FilterProperties.MDPFilterPair> getMdpFilterEntries() {
        return mdpFilterEntries;
    }

    /**
     * Set MDP filter pairs
     *
     * @param mdpFilterEntries set of MDP filter pairs
     */
    public void setMdpFilterEntries(ArrayList<MOST150FilterProperties.MDPFilterPair> mdpFilterEntries) {
        this.mdpFilterEntries = mdpFilterEntries;
    }

    /**
     * Get is MEP channel active
     *
     * @return true if MEP channel is active otherwise false
     */
    public boolean isMepChannelActive() {
        return mepChannelActive;
    }

    /**
     * Set is MEP channel active
     *
     * @param mepChannelActive true if MEP channel is active otherwise false
     */
    public void setMepChannelActive(boolean mepChannelActive) {
        this.mepChannelActive = mepChannelActive;
    }

    /**
     * Get MEP message length
     *
     * @return MEP message length
     */
    public int getMepMsgLength() {
        return mepMsgLength;
    }

    /**
     * Set MEP message length
     *
     * @param mepMsgLength MEP message length
     */
    public void setMepMsgLength(int mepMsgLength) {
        this.mepMsgLength = mepMsgLength;
    }

    /**
     * Get is MEP filter active
     *
     * @return true if MEP filter is active otherwise false
     */
    public boolean isMepFilterActive() {
        return mepFilterActive;
    }

    /**
     * Set is MEP filter active
     *
     * @param mepFilterActive true if MEP filter is active otherwise false
     */
    public void setMepFilterActive(boolean mepFilterActive) {
        this.mepFilterActive = mepFilterActive;
    }

    /**
     * Get MEP filter entries
     *
     * @return MEP filter entries
     */
    public ArrayList<Integer> getMepFilterEntries() {
        return mepFilterEntries;
    }

    /**
     * Set MEP filter entries
     *
     * @param mepFilterEntries set of MEP filter entries
     */
    public void setMepFilterEntries(ArrayList<Integer> mepFilterEntries) {
        this.mepFilterEntries = mepFilterEntries;
    }

    /**
     * Get is MDP message length limit activated
     *
     * @return true if limit is activated otherwise false
     */
    public boolean isMdpMsgLengthLimitActive() {
        return mdpMsgLengthLimitActive;
    }

    /**
     * Set is MDP message length limit activated
     *
     * @param mdpMsgLengthLimitActive true if limit is activated otherwise false
     */
    public void setMdpMsgLengthLimitActive(boolean mdpMsgLengthLimitActive) {
        this.mdpMsgLengthLimitActive = mdpMsgLengthLimitActive;
    }

    /**
     * Get is MEP message length limit activated
     *
     * @return true if limit is activated otherwise false
     */
    public boolean isMepMsgLengthLimitActive() {
        return mepMsgLengthLimitActive;
    }

    /**
     * Set is MEP message length limit activated
     *
     * @param mepMsgLengthLimitActive true if limit is activated otherwise false
     */
    public void setMepMsgLengthLimitActive(boolean mepMsgLengthLimitActive) {
        this.mepMsgLengthLimitActive = mepMsgLengthLimitActive;
    }
}
