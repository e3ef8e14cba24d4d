/*
 * Holds the MOST25 filter settings that are compared, hashed and printed as one unit: whether the
 * packet and MDP channels are active, the MDP message length and its limit switch, and an ordered
 * list of MDP source/target filter pairs. Rows of that list are added, updated or removed by
 * index, with a maximum row count set from outside. The list is a single final object that lives
 * as long as the instance, so replacing or resetting it clears and refills it in place. The
 * maximum row count and the length range are only stored here and take no part in equals, hashCode
 * or toString.
 */
package de.braveto.bpng.client.log.most25;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.model.MDPFilterEntry;
import de.braveto.bpng.client.configmanager.api.model.MOST25Filter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.most150.MOST150FilterProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class MOST25FilterProperties extends ConfigPropertiesBase implements MOST25Filter {

    private static final Logger log = Logger.getLogger("config.logmost25.MOST25FilterProperties");
    private int maxMDPFilterEntries;
    private TMRange<Integer> mdpMsgLengthRange;
    private boolean packetChannelActive;
    private boolean mdpChannelActive;
    private int mdpMsgLength;
    private boolean mdpFilterActive;


    public int getMaxMDPFilterEntries() {
        return maxMDPFilterEntries;
    }

    public TMRange<Integer> getMdpMsgLengthRange() {
        return mdpMsgLengthRange;
    }

    public void setMaxMDPFilterEntries(int maxMDPFilterEntries) {
        this.maxMDPFilterEntries = maxMDPFilterEntries;
    }

    public void setMdpMsgLengthRange(TMRange<Integer> mdpMsgLengthRange) {
        this.mdpMsgLengthRange = mdpMsgLengthRange;
    }

    /**
     * A row at or past the end of the list is ignored rather than removed.
     */
    public void removeMDPFilterEntry(int row) {
        if (row < mdpFilterEntries.size()) {
            mdpFilterEntries.remove(row);
        }
    }

    /**
     * Appends or updates one row. Any row past the current last index and below the maximum
     * appends a new pair at the end, whatever its exact number: with 2 entries, row 5 and a
     * maximum of 10, the pair lands at index 2. Every other row updates the pair already at that
     * index in place, and ArrayList.get throws IndexOutOfBoundsException if no such index exists.
     */
    public void setMDPFilterEntry(int row, int sourceValue, int targetValue) {
        if (row > (mdpFilterEntries.size() - 1) && row < maxMDPFilterEntries) {
            mdpFilterEntries.add(new MOST150FilterProperties.MDPFilterPair(sourceValue, targetValue));
        } else {
            mdpFilterEntries.get(row).setSourceEntry(sourceValue);
            mdpFilterEntries.get(row).setTargetEntry(targetValue);
        }
    }
    /**
     * Final, so its identity never changes; the setter and reset below work on this same list.
     */
    private final ArrayList<MDPFilterEntry> mdpFilterEntries = new ArrayList<>();
    private boolean mdpMsgLengthLimitActive;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        boolean isEqual = false;
        if (this.getClass() == obj.getClass()) {
            MOST25FilterProperties most25FilterProp = (MOST25FilterProperties) obj;
            // Filter entries are compared by their values and their order, not by object identity;
            // the maximum row count and the length range are not compared.
            if (most25FilterProp.packetChannelActive == this.packetChannelActive && most25FilterProp.mdpChannelActive == this.mdpChannelActive && most25FilterProp.mdpMsgLength == this.mdpMsgLength && most25FilterProp.mdpFilterActive == this.mdpFilterActive && compareMDPFilter(most25FilterProp.mdpFilterEntries, this.mdpFilterEntries) && most25FilterProp.mdpMsgLengthLimitActive == this.mdpMsgLengthLimitActive) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Starts at 7 and multiplies by 11 before adding each field. With every flag false, length
        // 3 and no entries, the steps give 77, 847, 9320, 102520 and finally 1127720.
        int hash = 7;
        hash = 11 * hash + (this.packetChannelActive ? 1 : 0);
        hash = 11 * hash + (this.mdpChannelActive ? 1 : 0);
        hash = 11 * hash + this.mdpMsgLength;
        hash = 11 * hash + (this.mdpFilterActive ? 1 : 0);
        // Hashes each entry's source and target values, matching how equals compares entries.
        for (MDPFilterEntry entry : this.mdpFilterEntries) {
            hash = 11 * hash + entry.getSourceEntry();
            hash = 11 * hash + entry.getTargetEntry();
        }
        hash = 11 * hash + (this.mdpMsgLengthLimitActive ? 1 : 0);
        return hash;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        sb.append("MOST25 filter Details - ");
        sb.append(" isPacketChannelActive: ").append(this.packetChannelActive);
        sb.append(" isMDPChannelActive: ").append(this.mdpChannelActive);
        sb.append(" isMDPMsgLengthLimitActive: ").append(this.mdpMsgLengthLimitActive);
        sb.append(" MDPMsgLength: ").append(this.mdpMsgLength);
        sb.append(" isMDPFilterActive: ").append(this.mdpFilterActive);
        // Entries are listed in order with their index, so two pairs print as " SourceEntry0 - a
        // TargetEntry0 - b    SourceEntry1 - ...".
        sb.append(" MDPFilterEntries: ").append(this.getMDPFilterEntriesAsString());
        return sb.toString();

    }

    /**
     * @return the packetChannelActive
     */
    public boolean isPacketChannelActive(){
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
    public boolean isMDPChannelActive() {
        return mdpChannelActive;
    }

    /**
     * @param mdpChannelActive the mdpChannelActive to set
     */
    public void setMDPChannelActive(boolean mdpChannelActive) {
        this.mdpChannelActive = mdpChannelActive;
    }

    /**
     * @return the mdpMsgLength
     */
    public int getMDPMsgLength() {
        return mdpMsgLength;
    }

    /**
     * @param mdpMsgLength the mdpMsgLength to set
     */
    public void setMDPMsgLength(int mdpMsgLength) {
        this.mdpMsgLength = mdpMsgLength;
    }

    /**
     * @return the mdpFilterActive
     */
    public boolean isMDPFilterActive() {
        return mdpFilterActive;
    }

    /**
     * @param mdpFilterActive the mdpFilterActive to set
     */
    public void setMDPFilterActive(boolean mdpFilterActive) {
        this.mdpFilterActive = mdpFilterActive;
    }

    /**
     * add a single mdp filter enity
     *
     * @param mdpFilterEntry the mdpFilterEntry to append
     */
    public void addMDPFilterEntry(MDPFilterPair mdpFilterEntry) {
        mdpFilterEntries.add(mdpFilterEntry);
    }

    /**
     * @return the mdpFilterEntries
     */
    public List<MDPFilterEntry> getMDPFilterEntries() {
        // Returns the live list, so callers can change the filter rows without going through the
        // setters.
        return mdpFilterEntries;
    }

    private String getMDPFilterEntriesAsString() {
        final StringBuilder sb = new StringBuilder();

        // Numbers each pair from 0 in list order, the same index used by the row-based setters.
        int counter = 0;
        for (MDPFilterEntry entry : mdpFilterEntries) {

            sb.append(" SourceEntry").append(counter).append(" - ").append(entry.getSourceEntry());
            sb.append(" TargetEntry").append(counter).append(" - ").append(entry.getTargetEntry());
            sb.append("   ");
            counter++;
        }


        return sb.toString();

    }

    /**
     * @param mdpFilterEntries the mdpFilterEntries to set
     */
    public void setMDPFilterEntries(ArrayList<MDPFilterPair> mdpFilterEntries) {

        // Empties the final list and refills it, so the new content fully replaces the old and the
        // list object stays the same. The pair objects are added by reference, not copied.
        this.mdpFilterEntries.clear();

        for (MDPFilterPair mdpFilterEntry : mdpFilterEntries) {
            this.mdpFilterEntries.add(mdpFilterEntry);
        }
    }

    public void resetMDPFilterEntries() {
        mdpFilterEntries.clear();
    }

    /**
     * pos must name an existing entry; ArrayList.get throws IndexOutOfBoundsException otherwise.
     */
    public void setMDPFilterSourceEntry(int pos, int sourceEntry) {
        mdpFilterEntries.get(pos).setSourceEntry(sourceEntry);
    }

    public void setMDPFilterTargetEntry(int pos, int targetEntry) {
        mdpFilterEntries.get(pos).setTargetEntry(targetEntry);
    }

    /**
     * @return the mdpMsgLengthLimitActive
     */
    public boolean isMDPMsgLengthLimitActive() {
        return mdpMsgLengthLimitActive;
    }

    /**
     * @param mdpMsgLengthLimitActive the mdpMsgLengthLimitActive to set
     */
    public void setMDPMsgLengthLimitActive(boolean mdpMsgLengthLimitActive) {
        this.mdpMsgLengthLimitActive = mdpMsgLengthLimitActive;
    }

    /**
     * Returns true only when both lists have the same length and each position holds equal source
     * and target values.
     */
    private boolean compareMDPFilter(List<MDPFilterEntry> firstList, List<MDPFilterEntry> secondList) {
        // Checking the sizes first keeps get(i) in range for both lists in the loop below.
        if (secondList.size() != firstList.size()) {
            return false;
        }
        // entries are compared position by position
        for (int i = 0; i < secondList.size(); i++) {
            MDPFilterEntry second = secondList.get(i);
            MDPFilterEntry first = firstList.get(i);
            if (first.getSourceEntry() != second.getSourceEntry()) {
                return false;
            }
            if (first.getTargetEntry() != second.getTargetEntry()) {
                return false;
            }
        }
        return true;

    }

    /**
     * Mutable pair of a source and a target value that forms one filter row; both values start at
     * 0.
     */
    public static class MDPFilterPair implements MDPFilterEntry {

        private int sourceEntry;
        private int targetEntry;

        public MDPFilterPair() {
            reset();
        }

        /**
         * Copies the two values, so the new pair does not share state with the given entry.
         */
        public MDPFilterPair(MDPFilterPair entry) {
            this.sourceEntry = entry.getSourceEntry();
            this.targetEntry = entry.getTargetEntry();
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

        /**
         * Final, so a subclass cannot override this method, which the no-argument constructor
         * calls.
         */
        public final void reset() {
            sourceEntry = 0;
            targetEntry = 0;
        }


    }
}
