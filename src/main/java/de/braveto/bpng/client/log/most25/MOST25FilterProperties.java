/*
 * Holds the MOST25 filter settings: two channel flags, an MDP message length with a limit flag,
 * and an ordered list of MDP filter entries capped by maxMDPFilterEntries. Editors address entries
 * by row through setMDPFilterEntry, removeMDPFilterEntry and the per-position setters, all working
 * on the one list that getMDPFilterEntries hands out. equals, hashCode and toString cover the six
 * filter values and leave out the cap and the length range, so objects differing only there
 * compare equal.
 */
package de.braveto.bpng.client.log.most25;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.interfaces.MDPFilterEntryInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST25Filter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.fpga.model.MDPFilterEntry;

import java.util.ArrayList;
import java.util.List;

public class MOST25FilterProperties extends ConfigPropertiesBase implements MOST25Filter {

    /**
     * Cap on the entries that setMDPFilterEntry may append; addMDPFilterEntry and
     * setMDPFilterEntries do not check it.
     */
    private int maxMDPFilterEntries = 5;
    /**
     * Bounds for the MDP message length, 3 to 512 by default; no length is checked against them
     * here.
     */
    private TMRange<Integer> mdpMsgLengthRange = new TMRange<Integer>(3, 512);

    private boolean packetChannelActive = false;
    private boolean mdpChannelActive = false;
    private int mdpMsgLength = 3;

    private boolean mdpFilterActive = false;
    private List<MDPFilterEntry> mdpFilterEntries = new ArrayList<>();
    private boolean mdpMsgLengthLimitActive = false;

    /**
     * @return the maxMDPFilterEntries
     */
    public int getMaxMDPFilterEntries() {
        return maxMDPFilterEntries;
    }

    /**
     * @return the mdpMsgLengthRange
     */
    public TMRange<Integer> getMdpMsgLengthRange() {
        // Returns the stored range object itself, not a copy.
        return mdpMsgLengthRange;
    }

    /**
     * @param maxMDPFilterEntries the maxMDPFilterEntries to set
     */
    public final void setMaxMDPFilterEntries(int maxMDPFilterEntries) {
        this.maxMDPFilterEntries = maxMDPFilterEntries;
    }

    /**
     * @param mdpMsgLengthRange the mdpMsgLengthRange to set
     */
    public final void setMdpMsgLengthRange(TMRange<Integer> mdpMsgLengthRange) {
        // Replaces the reference instead of copying values into the old range.
        this.mdpMsgLengthRange = mdpMsgLengthRange;
    }

    /**
     * removed an MDP Filter Entry
     *
     * @param row
     */
    public void removeMDPFilterEntry(int row) {
        // Rows at or past the end are ignored, so removing row 5 from three entries does nothing;
        // a negative row passes this test and List.remove then throws IndexOutOfBoundsException.
        // Later entries shift down one row.
        if (row < mdpFilterEntries.size()) {
            mdpFilterEntries.remove(row);
        }
    }

    public void setMDPFilterEntry(int row, int sourceValue, int targetValue) {
        // A row past the last entry but under the cap appends, so the entry lands at index size,
        // not at row: with two entries and a cap of 5, row 4 creates index 2. Any other row
        // updates in place; a row past the end and at or over the cap, say 5 with two entries,
        // reaches get and throws IndexOutOfBoundsException.
        if (row > mdpFilterEntries.size() - 1 && row < maxMDPFilterEntries) {
            mdpFilterEntries.add(new MDPFilterEntry(sourceValue, targetValue));
        } else {
            mdpFilterEntries.get(row).setSourceEntry(sourceValue);
            mdpFilterEntries.get(row).setTargetEntry(targetValue);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        boolean isEqual = false;
        // Exact class match, so a subclass instance never equals this one.
        if (getClass() == obj.getClass()) {
            MOST25FilterProperties most25FilterProp = (MOST25FilterProperties) obj;

            // Entry lists are compared by MDPFilterEntry.compareMDPFilter; the other five values
            // by ==.
            if (most25FilterProp.packetChannelActive == this.packetChannelActive &&
                most25FilterProp.mdpChannelActive == this.mdpChannelActive &&
                most25FilterProp.mdpMsgLength == this.mdpMsgLength &&
                most25FilterProp.mdpFilterActive == this.mdpFilterActive &&
                MDPFilterEntry.compareMDPFilter(most25FilterProp.mdpFilterEntries, this.mdpFilterEntries) &&
                most25FilterProp.mdpMsgLengthLimitActive == this.mdpMsgLengthLimitActive) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Mixes the same values equals compares; with all defaults (flags false, length 3, no
        // entries) the steps give 77, 847, 9320, 102520, then 1127720.
        int hash = 7;
        hash = 11 * hash + (this.packetChannelActive ? 1 : 0);
        hash = 11 * hash + (this.mdpChannelActive ? 1 : 0);
        hash = 11 * hash + this.mdpMsgLength;
        hash = 11 * hash + (this.mdpFilterActive ? 1 : 0);
        // The null check matters because setMdpFilterEntries in the default config accepts null,
        // though setMDPFilterEntries here refuses it. Entries are hashed by their source and target
        // values, summed, as equals compares them in any order.
        if (this.mdpFilterEntries != null) {
            for (MDPFilterEntry entry : this.mdpFilterEntries) {
                hash += 31 * entry.getSourceEntry() + entry.getTargetEntry();
            }
        }
        hash = 11 * hash + (this.mdpMsgLengthLimitActive ? 1 : 0);
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MOST25 filter Details - ");
        sb.append(" isPacketChannelActive: ").append(packetChannelActive);
        sb.append(" isMDPChannelActive: ").append(mdpChannelActive);
        sb.append(" isMDPMsgLengthLimitActive: ").append(mdpMsgLengthLimitActive);
        sb.append(" MDPMsgLength: ").append(mdpMsgLength);
        sb.append(" isMDPFilterActive: ").append(mdpFilterActive);
        // Entries come last, in the numbered form built by getMDPFilterEntriesAsString.
        sb.append(" MDPFilterEntries: ").append(getMDPFilterEntriesAsString());

        return sb.toString();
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
     * @param mdpFilterEntry the mdpFilterEntry to add
     */
    public void addMDPFilterEntry(MDPFilterEntry mdpFilterEntry) {
        // Appends without checking maxMDPFilterEntries, so the list can grow past the cap that
        // setMDPFilterEntry keeps.
        mdpFilterEntries.add(mdpFilterEntry);
    }

    /**
     * @return the mdpFilterEntries
     */
    public List<? extends MDPFilterEntryInterface> getMDPFilterEntries() {
        // Swaps a null list for an empty one; the list returned is the stored one, so callers
        // change it in place.
        if (mdpFilterEntries == null) {
            mdpFilterEntries = new ArrayList<>();
        }
        return mdpFilterEntries;
    }

    /**
     * Numbers each pair by position: one entry with source 5 and target 7 gives " SourceEntry0 - 5
     * TargetEntry0 - 7" followed by three spaces.
     */
    private String getMDPFilterEntriesAsString() {
        StringBuilder sb = new StringBuilder();
        int counter = 0;
        for (MDPFilterEntryInterface entry : mdpFilterEntries) {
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
    public void setMDPFilterEntries(List<MDPFilterEntry> mdpFilterEntries) {
        // A null argument is ignored and the current list kept; a non-null list is stored as
        // given, so the caller's later changes to it show here.
        if (mdpFilterEntries != null) {
            this.mdpFilterEntries = mdpFilterEntries;
        }
    }

    /**
     * Reset the MDP Filter Entries
     */
    public void resetMDPFilterEntries() {
        // Clears in place, so lists already handed out by getMDPFilterEntries become empty too.
        mdpFilterEntries.clear();
    }

    public void setMDPFilterSourceEntry(int pos, int sourceEntry) {
        // pos must name an existing entry, otherwise get throws IndexOutOfBoundsException; nothing
        // is appended here or in setMDPFilterTargetEntry.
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

}
