/*
 * Holds the MOST150 logging filter configuration: a packet channel flag plus two parallel groups
 * of settings for the MDP and MEP channels. Each group has an active flag, a message length, a
 * length-limit flag, a filter flag, a length range and a filter entry list. MDP entries are
 * source/target pairs kept in insertion order, while MEP entries are plain long values. Appending
 * MDP rows through setMDPFilterEntry depends on the maximum set by setMaxMDPFilterEntries, so that
 * maximum should be set before rows are filled. equals, hashCode and toString read the same flags,
 * lengths and entry lists, with entries compared by position.
 */
package de.braveto.bpng.client.log.most150;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.model.MDPFilterEntry;
import de.braveto.bpng.client.configmanager.api.model.MOST150Filter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class MOST150FilterProperties extends ConfigPropertiesBase implements
        MOST150Filter {

    private static final Logger log
            = Logger.getLogger("config.logmost150.MOST150FilterProperties");

    private boolean packetChannelActive;

    // mdp
    private boolean mdpChannelActive;

    /**
     * Message length for the MDP channel; it is compared in equals and folded into hashCode.
     */
    private int mdpMsgLength;

    private boolean mdpFilterActive;

    /**
     * Upper bound on the rows setMDPFilterEntry may append; the constructor starts it at 0.
     */
    private int maxMDPFilterEntries;

    /**
     * Ordered list of MDP pairs. Order matters because equals and hashCode walk it index by index.
     */
    private ArrayList<MDPFilterEntry> mdpFilterEntries = new ArrayList<>();

    // mep
    private boolean mepChannelActive;

    private int mepMsgLength;

    private boolean mepFilterActive;

    private int maxMEPFilterEntries;

    /**
     * MEP filter values stored as boxed longs; their order affects both the hash and the
     * positional labels in toString.
     */
    private ArrayList<Long> mepFilterEntries = new ArrayList<>();
    
    private boolean mdpMsgLengthLimitActive;
    private boolean mepMsgLengthLimitActive;

    /**
     * The two length ranges are read and written only through their getter and setter; equals,
     * hashCode and toString ignore them.
     */
    private TMRange<Integer> mdpMsgLengthRange;

    private TMRange<Integer> mepMsgLengthRange;

    /**
     * Constructor to create new Object
     */
    public MOST150FilterProperties() {

        // With a maximum of 0, setMDPFilterEntry never takes its append branch, because no row can
        // be above size - 1 and below 0 at the same time.
        this.maxMDPFilterEntries = 0;
        this.maxMEPFilterEntries = 0;

    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }

        boolean isEqual = false;

        // Comparing classes rather than using instanceof rejects objects of any other class,
        // subclasses included.
        if (this.getClass() == obj.getClass()) {

            MOST150FilterProperties most150FilterProp = (MOST150FilterProperties) obj;
            // Only the flags, the two lengths and the two entry lists take part; the maximum entry
            // counts and the length ranges do not.
            if (most150FilterProp.packetChannelActive == this.packetChannelActive
                && most150FilterProp.mdpChannelActive == this.mdpChannelActive
                && most150FilterProp.mdpMsgLength == this.mdpMsgLength
                && most150FilterProp.mdpFilterActive == this.mdpFilterActive
                && compareMDPFilter(most150FilterProp.mdpFilterEntries,
                                    this.mdpFilterEntries)
                && most150FilterProp.mdpMsgLengthLimitActive == this.mdpMsgLengthLimitActive
                                    
                && most150FilterProp.mepChannelActive == this.mepChannelActive
                && most150FilterProp.mepMsgLength == this.mepMsgLength
                && most150FilterProp.mepFilterActive == this.mepFilterActive
                && compareArrayListLong(most150FilterProp.mepFilterEntries,
                                        this.mepFilterEntries)
                && most150FilterProp.mepMsgLengthLimitActive == this.mepMsgLengthLimitActive) {

                isEqual = true;
            }
        }

        return isEqual;

    }

    /**
     * @return the hash code of this object
     */
    @Override
    public int hashCode() {

        // Each field is folded in as hash = 11 * hash + value, starting from 7; for example, a
        // true packet channel flag gives 11 * 7 + 1 = 78 after the first step.
        int hash = 7;
        hash = 11 * hash + (this.packetChannelActive ? 1 : 0);
        hash = 11 * hash + (this.mdpChannelActive ? 1 : 0);
        hash = 11 * hash + this.mdpMsgLength;
        hash = 11 * hash + (this.mdpFilterActive ? 1 : 0);
        // MDP entries are hashed by their source and target values, as equals compares them.
        if (this.mdpFilterEntries != null) {
            for (MDPFilterEntry entry : this.mdpFilterEntries) {
                hash = 11 * hash + entry.getSourceEntry();
                hash = 11 * hash + entry.getTargetEntry();
            }
        }
        hash = 11 * hash + (this.mepChannelActive ? 1 : 0);
        hash = 11 * hash + this.mepMsgLength;
        hash = 11 * hash + (this.mepFilterActive ? 1 : 0);
        // Uses the list's own hashCode over its boxed Long values, so the same values in the same
        // order always give the same contribution.
        hash = 11 * hash + (this.mepFilterEntries != null
                                                          ? this.mepFilterEntries.hashCode()
                                                          : 0);
        hash = 11 * hash + (this.mdpMsgLengthLimitActive ? 1 : 0);
        hash = 11 * hash + (this.mepMsgLengthLimitActive ? 1 : 0);

        return hash;
    }

    /**
     * Method to remove an MDP filter entry
     *
     * @param row - position of the record to be removed
     */
    public void removeMDPFilterEntry(int row) {

        // Rows at or past the end are ignored, so a remove on an empty list does nothing.
        if (row < this.mdpFilterEntries.size()) {
            this.mdpFilterEntries.remove(row);
        }
    }

    /**
     * Method to store an MDP filter entry
     *
     * @param row - position of the entry
     * @param sourceValue - source value of the entry
     * @param targetValue - target value of the entry
     */
    public void setMDPFilterEntry(int row, int sourceValue, int targetValue) {

        // A row past the last index is appended at the end of the list rather than placed at that
        // row: with 2 entries and a maximum of 4, row 3 adds the pair at index 2.
        if ((row > this.mdpFilterEntries.size() - 1)
            && (row < this.maxMDPFilterEntries)) {
            // entry not yet available
            // add new entry
            this.mdpFilterEntries.add(new MDPFilterPair(sourceValue, targetValue));
        }
        else {

            // entry already available
            // modify in table
            this.mdpFilterEntries.get(row).setSourceEntry(sourceValue);
            this.mdpFilterEntries.get(row).setTargetEntry(targetValue);
        }
    }

    /**
     * ToString method to print the object
     *
     * @return String representation of the object
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("MOST150 filter Details - ");
        sb.append(" isPacketChannelActive: ").append(this.packetChannelActive);
        sb.append(" isMDPChannelActive: ").append(this.mdpChannelActive);
        sb.append(" isMDPMsgLengthLimitActive: ").append(this.mdpMsgLengthLimitActive);
        sb.append(" MDPMsgLength: ").append(this.mdpMsgLength);
        sb.append(" isMDPFilterActive: ").append(this.mdpFilterActive);
        // Each MDP pair is printed with its zero-based position, as built by
        // getMDPFilterEntriesAsString.
        sb.append(" MDPFilterEntries: ").append(getMDPFilterEntriesAsString());

        sb.append(" isMEPChannelActive: ").append(this.mepChannelActive);
        sb.append(" isMEPMsgLengthLimitActive: ").append(this.mepMsgLengthLimitActive);
        sb.append(" MEPMsgLength: ").append(this.mepMsgLength);
        sb.append(" isMEPFilterActive: ").append(this.mepFilterActive);
        sb.append(" MEPFilterEntries: ").append(getMEPFilterEntriesAsString());

        return sb.toString();
    }

    /**
     * @return the mdpMsgLengthRange
     */
    public TMRange<Integer> getMdpMsgLengthRange() {
        return mdpMsgLengthRange;
    }

    /**
     * @return the mepMsgLengthRange
     */
    public TMRange<Integer> getMepMsgLengthRange() {
        return mepMsgLengthRange;
    }

    /**
     * @param mdpMsgLengthRange the mdpMsgLengthRange to set
     */
    public void setMdpMsgLengthRange(TMRange<Integer> mdpMsgLengthRange) {
        this.mdpMsgLengthRange = mdpMsgLengthRange;
    }

    /**
     * @param mepMsgLengthRange the mepMsgLengthRange to set
     */
    public void setMepMsgLengthRange(TMRange<Integer> mepMsgLengthRange) {
        this.mepMsgLengthRange = mepMsgLengthRange;
    }

    public int getMaxMDPFilterEntries() {
        return maxMDPFilterEntries;
    }

    public void setMaxMDPFilterEntries(int maxMDPFilterEntries) {
        this.maxMDPFilterEntries = maxMDPFilterEntries;
    }

    public int getMaxMEPFilterEntries() {
        return maxMEPFilterEntries;
    }

    public void setMaxMEPFilterEntries(int maxMEPFilterEntries) {
        this.maxMEPFilterEntries = maxMEPFilterEntries;
    }

    public boolean isPacketChannelActive() {
        return this.packetChannelActive;
    }

    public void setPacketChannelActive(boolean packetChannelActive) {
        this.packetChannelActive = packetChannelActive;
    }

    public boolean isMDPChannelActive() {
        return this.mdpChannelActive;
    }

    public void setMDPChannelActive(boolean mdpChannelActive) {
        this.mdpChannelActive = mdpChannelActive;
    }

    public int getMDPMsgLength() {
        return this.mdpMsgLength;
    }

    public void setMDPMsgLength(int mdpMsgLength) {
        this.mdpMsgLength = mdpMsgLength;
    }

    public boolean isMDPFilterActive() {
        return this.mdpFilterActive;
    }

    public void setMDPFilterActive(boolean mdpFilterActive) {
        this.mdpFilterActive = mdpFilterActive;
    }

    public void addMDPFilterEntry(MDPFilterEntry mdpFilterEntry) {
        this.mdpFilterEntries.add(mdpFilterEntry);
    }

    /**
     * Returns the live list rather than a copy, so callers that add or remove entries change this
     * object and therefore its equality and hash.
     */
    public List<MDPFilterEntry> getMDPFilterEntries() {
        return this.mdpFilterEntries;
    }

    private String getMDPFilterEntriesAsString() {

        StringBuilder sb = new StringBuilder();
        int counter = 0;
        // The counter labels each pair with its position; a first pair of 5 and 9 prints as "
        // SourceEntry0 - 5 TargetEntry0 - 9" followed by three spaces.
        for (MDPFilterEntry entry : mdpFilterEntries) {
            sb.append(" SourceEntry").append(counter).append(" - ").append(entry.
                    getSourceEntry());
            sb.append(" TargetEntry").append(counter).append(" - ").append(entry.
                    getTargetEntry());
            sb.append("   ");
            counter++;
        }
        return sb.toString();
    }

    /**
     * Changes an existing pair in place; pos must already be a valid index of the list.
     */
    public void setMDPFilterSourceEntry(int pos,
                                        int sourceEntry) {
        this.mdpFilterEntries.get(pos).setSourceEntry(sourceEntry);
    }

    public void setMDPFilterTargetEntry(int pos,
                                        int targetEntry) {
        this.mdpFilterEntries.get(pos).setTargetEntry(targetEntry);
    }

    public boolean isMEPChannelActive() {
        return this.mepChannelActive;
    }

    public void setMEPChannelActive(boolean mepChannelActive) {
        this.mepChannelActive = mepChannelActive;
    }

    public int getMEPMsgLength() {
        return this.mepMsgLength;
    }

    public void setMEPMsgLength(int mepMsgLength) {
        this.mepMsgLength = mepMsgLength;
    }

    public boolean isMEPFilterActive() {
        return this.mepFilterActive;
    }

    public void setMEPFilterActive(boolean mepFilterActive) {
        this.mepFilterActive = mepFilterActive;
    }

    public List<Long> getMEPFilterEntries() {
        return this.mepFilterEntries;
    }

    private String getMEPFilterEntriesAsString() {
        StringBuilder sb = new StringBuilder();
        int counter = 0;
        // Each Long is unboxed for appending, and MEP values are labelled TargetEntry with their
        // zero-based position.
        for (long entry : mepFilterEntries) {
            sb.append(" TargetEntry").append(counter).append(" - ").append(entry);
            counter++;
        }
        return sb.toString();
    }

    /**
     * Clears and then copies element by element, so the stored list stays the same object and
     * later changes to the argument list do not reach it.
     */
    public void setMEPFilterEntries(List<Long> filterEntries) {
        this.mepFilterEntries.clear();
        for (Long filterEntrie : filterEntries) {
            this.mepFilterEntries.add(filterEntrie);
        }
    }

    /**
     * Appends without consulting maxMEPFilterEntries; none of the MEP methods in this class read
     * that maximum.
     */
    public void appendMEPFilterTargetEntry(long targetEntry) {
        this.mepFilterEntries.add(targetEntry);
    }

    public void resetMEPFilterEntries() {
        this.mepFilterEntries.clear();
    }

    public boolean isMDPMsgLengthLimitActive() {
        return this.mdpMsgLengthLimitActive;
    }

    public void setMDPMsgLengthLimitActive(boolean mdpMsgLengthLimitActive) {
        this.mdpMsgLengthLimitActive = mdpMsgLengthLimitActive;
    }

    public boolean isMEPMsgLengthLimitActive() {
        return this.mepMsgLengthLimitActive;
    }

    public void setMEPMsgLengthLimitActive(boolean mepMsgLengthLimitActive) {
        this.mepMsgLengthLimitActive = mepMsgLengthLimitActive;
    }

    /**
     * Lists of different sizes differ at once. Otherwise pairs are compared index by index on
     * source and target, so the same pairs in another order count as different. Only the interface
     * getters are read, so the entries need not be MDPFilterPair instances.
     */
    private boolean compareMDPFilter(List<MDPFilterEntry> first,
                                     List<MDPFilterEntry> second) {

        if (second.size() != first.size()) {
            return false;

        }

        // compare the entries position by position
        for (int i = 0; i < second.size(); i++) {

            MDPFilterEntry secondline = second.get(i);
            MDPFilterEntry firstEntry = first.get(i);

            if (firstEntry.getSourceEntry() != secondline.getSourceEntry()) {
                return false;
            }

            if (firstEntry.getTargetEntry() != secondline.getTargetEntry()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mutable source/target pair used as the MDPFilterEntry this class creates; the no-argument
     * constructor leaves both values at 0.
     */
    public static class MDPFilterPair implements MDPFilterEntry {

        private int sourceEntry = 0;

        private int targetEntry = 0;

        /**
         * Constructor to create a new object
         */
        public MDPFilterPair() {
        }

        /**
         * Constructor to create a new object
         *
         * @param sourceEntry the source entry
         * @param targetEntry the target entry
         */
        public MDPFilterPair(int sourceEntry,
                             int targetEntry) {

            this.sourceEntry = sourceEntry;
            this.targetEntry = targetEntry;
        }

        @Override
        public int getSourceEntry() {
            return sourceEntry;
        }

        @Override
        public void setSourceEntry(int sourceEntry) {
            this.sourceEntry = sourceEntry;
        }

        @Override
        public int getTargetEntry() {
            return targetEntry;
        }

        @Override
        public void setTargetEntry(int targetEntry) {
            this.targetEntry = targetEntry;
        }

    }
}
