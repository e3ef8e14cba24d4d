package de.braveto.bpng.client.log.most150;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Current MOST150 filter settings. Two instances are equal when all flags, lengths and filter
 * lists match, and the default config is left out of that comparison.
 */
public class MOST150FilterProperties extends ConfigPropertiesBase {

    private static final Logger log = Logger.getLogger("config.logmost150.MOST150FilterProperties");
    /**
     * Used only as the source of defaults, and not part of equals or hashCode.
     */
    private final MOST150FilterDefaultConfig defaultConfig;
    private boolean packetChannelActive;
    private boolean mdpChannelActive;
    private int mdpMsgLength;
    private boolean mdpFilterActive;
    private ArrayList<MDPFilterPair> mdpFilterEntries;
    private boolean mepChannelActive;
    private int mepMsgLength;
    private boolean mepFilterActive;
    private ArrayList<Long> mepFilterEntries;
    private boolean mdpMsgLengthLimitActive;
    private boolean mepMsgLengthLimitActive;

    public MOST150FilterDefaultConfig getDefaultConfig() {
        return (defaultConfig);
    }

    /**
     * One MDP filter entry made of a source value and a target value, both 0 after construction.
     */
    public static class MDPFilterPair {
        private int sourceEntry;
        private int targetEntry;

        public MDPFilterPair() {
            reset();
        }

        /**
         * Copies both values from the given pair; a null entry throws NullPointerException.
         */
        public MDPFilterPair(MDPFilterPair entry) {
            sourceEntry = entry.getSourceEntry();
            targetEntry = entry.getTargetEntry();
        }

        public int getSourceEntry() {
            return sourceEntry;
        }

        public void setSourceEntry(int sourceEntry) {
            this.sourceEntry = sourceEntry;
        }

        public int getTargetEntry() {
            return targetEntry;
        }

        public void setTargetEntry(int targetEntry) {
            this.targetEntry = targetEntry;
        }

        /**
         * Final because the constructor calls it, which keeps a subclass from changing
         * construction through an override.
         */
        public final void reset() {
            sourceEntry = 0;
            targetEntry = 0;
        }
    }

    public MOST150FilterProperties(MOST150FilterDefaultConfig defaultConfig) {
        this.defaultConfig = defaultConfig;
        mdpFilterEntries = new ArrayList<MDPFilterPair>();
        mepFilterEntries = new ArrayList<Long>();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        boolean isEqual = false;
        if (getClass() == obj.getClass()) {
            MOST150FilterProperties most150FilterProp = (MOST150FilterProperties) obj;
            if (most150FilterProp.packetChannelActive == packetChannelActive &&
                    most150FilterProp.mdpChannelActive == mdpChannelActive &&
                    most150FilterProp.mdpMsgLength == mdpMsgLength &&
                    most150FilterProp.mdpFilterActive == mdpFilterActive &&
                    compareMDPFilter(most150FilterProp.mdpFilterEntries, mdpFilterEntries) &&
                    most150FilterProp.mdpMsgLengthLimitActive == mdpMsgLengthLimitActive &&
                    most150FilterProp.mepChannelActive == mepChannelActive &&
                    most150FilterProp.mepMsgLength == mepMsgLength &&
                    most150FilterProp.mepFilterActive == mepFilterActive &&
                    compareArrayListLong(most150FilterProp.mepFilterEntries, mepFilterEntries) &&
                    most150FilterProp.mepMsgLengthLimitActive == mepMsgLengthLimitActive) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 11 * hash + (packetChannelActive ? 1 : 0);
        hash = 11 * hash + (mdpChannelActive ? 1 : 0);
        hash = 11 * hash + mdpMsgLength;
        hash = 11 * hash + (mdpFilterActive ? 1 : 0);
        // MDP entries are hashed by their source and target values, as equals compares them.
        if (mdpFilterEntries != null) {
            for (MDPFilterPair entry : mdpFilterEntries) {
                hash = 11 * hash + entry.getSourceEntry();
                hash = 11 * hash + entry.getTargetEntry();
            }
        }
        hash = 11 * hash + (mepChannelActive ? 1 : 0);
        hash = 11 * hash + mepMsgLength;
        hash = 11 * hash + (mepFilterActive ? 1 : 0);
        hash = 11 * hash + (mepFilterEntries != null ? mepFilterEntries.hashCode() : 0);
        hash = 11 * hash + (mdpMsgLengthLimitActive ? 1 : 0);
        hash = 11 * hash + (mepMsgLengthLimitActive ? 1 : 0);
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MOST150 filter Details - ");
        sb.append(" isPacketChannelActive: ").append(packetChannelActive);
        sb.append(" isMDPChannelActive: ").append(mdpChannelActive);
        sb.append(" isMDPMsgLengthLimitActive: ").append(mdpMsgLengthLimitActive);
        sb.append(" MDPMsgLength: ").append(mdpMsgLength);
        sb.append(" isMDPFilterActive: ").append(mdpFilterActive);
        // Entries are numbered from 0 in list order.
        sb.append(" MDPFilterEntries: ").append(getMDPFilterEntriesAsString());
        sb.append(" isMEPChannelActive: ").append(mepChannelActive);
        sb.append(" isMEPMsgLengthLimitActive: ").append(mepMsgLengthLimitActive);
        sb.append(" MEPMsgLength: ").append(mepMsgLength);
        sb.append(" isMEPFilterActive: ").append(mepFilterActive);
        sb.append(" MEPFilterEntries: ").append(getMEPFilterEntriesAsString());
        return sb.toString();
    }

    /**
     * Get is packet channel active
     *
     * @return true if active otherwise false
     */
    public boolean isPacketChannelActive() {
        return packetChannelActive;
    }

    /**
     * Set is packet channel active
     *
     * @param packetChannelActive true for active otherwise false
     */
    public void setPacketChannelActive(boolean packetChannelActive) {
        this.packetChannelActive = packetChannelActive;
    }

    /**
     * Get is MDP channel active
     *
     * @return true if active otherwise false
     */
    public boolean isMDPChannelActive() {
        return mdpChannelActive;
    }

    /**
     * Set is MDP channel active
     *
     * @param mdpChannelActive true for active otherwise false
     */
    public void setMDPChannelActive(boolean mdpChannelActive) {
        this.mdpChannelActive = mdpChannelActive;
    }

    /**
     * Get message length of the MDP channel
     *
     * @return MDP message length
     */
    public int getMDPMsgLength() {
        return mdpMsgLength;
    }

    /**
     * Set message length of the MDP channel
     *
     * @param mdpMsgLength MDP message length
     */
    public void setMDPMsgLength(int mdpMsgLength) {
        this.mdpMsgLength = mdpMsgLength;
    }

    /**
     * Get is MDP filter active
     *
     * @return true if active otherwise false
     */
    public boolean isMDPFilterActive() {
        return mdpFilterActive;
    }

    /**
     * Set is MDP filter active
     *
     * @param mdpFilterActive true for active otherwise false
     */
    public void setMDPFilterActive(boolean mdpFilterActive) {
        this.mdpFilterActive = mdpFilterActive;
    }

    /**
     * Add MDP filter entry
     *
     * @param mdpFilterEntry MDP filter entry
     */
    public void addMDPFilterEntry(MDPFilterPair mdpFilterEntry) {
        mdpFilterEntries.add(mdpFilterEntry);
    }

    /**
     * Get MDP filter entries
     *
     * @return list of MDP filter entries
     */
    public ArrayList<MDPFilterPair> getMDPFilterEntries() {
        return mdpFilterEntries;
    }

    private String getMDPFilterEntriesAsString() {
        StringBuilder sb = new StringBuilder();
        int counter = 0;
        for (MDPFilterPair entry : mdpFilterEntries) {
            sb.append(" SourceEntry").append(counter).append(" - ").append(entry.getSourceEntry());
            sb.append(" TargetEntry").append(counter).append(" - ").append(entry.getTargetEntry());
            sb.append("   ");
            counter++;
        }
        return sb.toString();
    }

    /**
     * Set MDP filter entries
     *
     * @param mdpFilterEntries list of MDP filter entries
     */
    public void setMDPFilterEntries(ArrayList<MDPFilterPair> mdpFilterEntries) {
        // Clearing first means a call with the object's own list empties it before copying, and
        // the result is an empty list.
        this.mdpFilterEntries.clear();
        for (int i = 0; i < mdpFilterEntries.size(); i++) {
            this.mdpFilterEntries.add(mdpFilterEntries.get(i));
        }
    }

    /**
     * Reset MDP filter entries
     */
    public void resetMDPFilterEntries() {
        mdpFilterEntries.clear();
    }

    /**
     * Set MDP filter source entry
     *
     * @param pos         index
     * @param sourceEntry filter entry
     */
    public void setMDPFilterSourceEntry(int pos, int sourceEntry) {
        mdpFilterEntries.get(pos).sourceEntry = sourceEntry;
    }

    /**
     * Set MDP target entry
     *
     * @param pos         index
     * @param targetEntry filter entry
     */
    public void setMDPFilterTargetEntry(int pos, int targetEntry) {
        mdpFilterEntries.get(pos).targetEntry = targetEntry;
    }

    /**
     * Get is MEP channel active
     *
     * @return true if active otherwise false
     */
    public boolean isMEPChannelActive() {
        return mepChannelActive;
    }

    /**
     * Set is MEP channel active
     *
     * @param mepChannelActive true for active otherwise false
     */
    public void setMEPChannelActive(boolean mepChannelActive) {
        this.mepChannelActive = mepChannelActive;
    }

    /**
     * Get message length of MEP channel
     *
     * @return MEP message length
     */
    public int getMEPMsgLength() {
        return mepMsgLength;
    }

    /**
     * Set message length of MEP channel
     *
     * @param mepMsgLength MEP message length
     */
    public void setMEPMsgLength(int mepMsgLength) {
        this.mepMsgLength = mepMsgLength;
    }

    /**
     * Get is MEP filter active
     *
     * @return true if active otherwise false
     */
    public boolean isMEPFilterActive() {
        return mepFilterActive;
    }

    /**
     * Set is MEP filter active
     *
     * @param mepFilterActive true for active otherwise false
     */
    public void setMEPFilterActive(boolean mepFilterActive) {
        this.mepFilterActive = mepFilterActive;
    }

    /**
     * Get MEP filter entries
     *
     * @return MEP filter entries
     */
    public ArrayList<Long> getMEPFilterEntries() {
        return mepFilterEntries;
    }

    private String getMEPFilterEntriesAsString() {
        StringBuilder sb = new StringBuilder();
        int counter = 0;
        // Unboxes each element, so a null element throws NullPointerException.
        for (long entry : mepFilterEntries) {
            sb.append(" TargetEntry").append(counter).append(" - ").append(entry);
            counter++;
        }
        return sb.toString();
    }

    /**
     * Set MEP filter entries
     *
     * @param filterEntries list of MEP filter entries
     */
    public void setMEPFilterEntries(ArrayList<Long> filterEntries) {
        mepFilterEntries.clear();
        for (int i = 0; i < filterEntries.size(); i++) {
            mepFilterEntries.add(filterEntries.get(i));
        }
    }

    /**
     * Append MEP filter target entry
     *
     * @param targetEntry filter entry
     */
    public void appendMEPFilterTargetEntry(long targetEntry) {
        mepFilterEntries.add(targetEntry);
    }

    /**
     * Reset MEP filter entries
     */
    public void resetMEPFilterEntries() {
        mepFilterEntries.clear();
    }

    /**
     * Get is MDP message length limit active
     *
     * @return true if limit is active otherwise false
     */
    public boolean isMDPMsgLengthLimitActive() {
        return mdpMsgLengthLimitActive;
    }

    /**
     * Set is MDP message length limit active
     *
     * @param mdpMsgLengthLimitActive true if limit is active otherwise false
     */
    public void setMDPMsgLengthLimitActive(boolean mdpMsgLengthLimitActive) {
        this.mdpMsgLengthLimitActive = mdpMsgLengthLimitActive;
    }

    /**
     * Get is MEP message length limit active
     *
     * @return true if limit is active otherwise false
     */
    public boolean isMEPMsgLengthLimitActive() {
        return mepMsgLengthLimitActive;
    }

    /**
     * Set is MEP message length limit active
     *
     * @param mepMsgLengthLimitActive true if limit is active otherwise false
     */
    public void setMEPMsgLengthLimitActive(boolean mepMsgLengthLimitActive) {
        this.mepMsgLengthLimitActive = mepMsgLengthLimitActive;
    }

    /**
     * Equal only when both lists have the same size and each position holds the same source and
     * target values; two empty lists are equal. Neither list may be null.
     */
    private boolean compareMDPFilter(ArrayList<MDPFilterPair> first, ArrayList<MDPFilterPair> second) {
        if (second.size() == first.size()) {
            for (int i = 0; i < second.size(); i++) {
                if (first.get(i).getSourceEntry() != second.get(i).getSourceEntry()) {
                    return false;
                }
                if (first.get(i).getTargetEntry() != second.get(i).getTargetEntry()) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

}
