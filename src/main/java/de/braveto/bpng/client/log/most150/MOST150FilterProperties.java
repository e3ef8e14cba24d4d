package de.braveto.bpng.client.log.most150;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.interfaces.MDPFilterEntryInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST150Filter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.fpga.model.MDPFilterEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for MOST150 Filter properties, this Class stores all type of filter and its properties.
 * 
 * 
 */
public class MOST150FilterProperties extends ConfigPropertiesBase implements MOST150Filter {

    /**The maximum number of MDP Filter entries*/
    private int maxMDPFilterEntries = 5;
    /**The maximum number of MEP Filter entries*/
    private int maxMEPFilterEntries = 5;

    // MOST150 Channel Types

    /** Indicates if the Packet Channel is active */
    private boolean packetChannelActive = false;

    // MDP Filter
    /** Indicates if the MDP Channel is active */
    private boolean mdpChannelActive = false;
    /** Maximum length for MDP messages */
    private int mdpMsgLength = 3;
    /** Indicates if the MDP Filter is active */
    private boolean mdpFilterActive = false;
    /** List of all available MDP Filter entries. It contains a
     * source Address and a destination Address */
    private List<MDPFilterEntry> mdpFilterEntries = new ArrayList<>();

    // MEP Filter
    /** Indicates if the MEP Channel is active */
    private boolean mepChannelActive = false;
    /** Maximum length for MEP messages */
    private int mepMsgLength = 3;
    /** Indicates if the MEP Filter is active */
    private boolean mepFilterActive = false;
    /** List of all available MEP Filter entries. The Filter entries
     * are target addresses.*/
    private List<Long> mepFilterEntries = new ArrayList<>();

    // Message Length Limit (For MDP and MEP type)
    /** Indicates if the message length limit is active for MDP type */
    private boolean mdpMsgLengthLimitActive = false;
    /** Indicates if the message length limit is active for MEP type */
    private boolean mepMsgLengthLimitActive = false;
    /**
     * Both ranges start at 3 to 512, and the message lengths default to the lower bound of 3.
     */
    private TMRange<Integer> mdpMsgLengthRange = new TMRange<>(3, 512);
    private TMRange<Integer> mepMsgLengthRange = new TMRange<>(3, 512);

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            boolean isEqual = false;
            if (getClass() == obj.getClass()) {
                MOST150FilterProperties most150FilterProp = (MOST150FilterProperties) obj;
                // The message length ranges and the maximum entry counts are not compared, so two
                // objects differing only in those are equal.
                if (most150FilterProp.packetChannelActive == this.packetChannelActive &&
                        most150FilterProp.mdpChannelActive == this.mdpChannelActive &&
                        most150FilterProp.mdpMsgLength == this.mdpMsgLength &&
                        most150FilterProp.mdpFilterActive == this.mdpFilterActive &&
                        MDPFilterEntry.compareMDPFilter(most150FilterProp.mdpFilterEntries, this.mdpFilterEntries) &&
                        most150FilterProp.mdpMsgLengthLimitActive == this.mdpMsgLengthLimitActive &&
                        most150FilterProp.mepChannelActive == this.mepChannelActive &&
                        most150FilterProp.mepMsgLength == this.mepMsgLength &&
                        most150FilterProp.mepFilterActive == this.mepFilterActive &&
                        CommonFunctions.compareLists(most150FilterProp.mepFilterEntries, this.mepFilterEntries) &&
                        most150FilterProp.mepMsgLengthLimitActive == this.mepMsgLengthLimitActive) {
                    isEqual = true;
                }
            }
            return isEqual;
        }
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 11 * hash + (this.packetChannelActive ? 1 : 0);
        hash = 11 * hash + (this.mdpChannelActive ? 1 : 0);
        hash = 11 * hash + this.mdpMsgLength;
        hash = 11 * hash + (this.mdpFilterActive ? 1 : 0);
        // The null checks match the lazy re-creation in the getters, although the setters never
        // store null. MDP entries are hashed by their source and target values, summed, as equals
        // compares them in any order.
        if (this.mdpFilterEntries != null) {
            for (MDPFilterEntry entry : this.mdpFilterEntries) {
                hash += 31 * entry.getSourceEntry() + entry.getTargetEntry();
            }
        }
        hash = 11 * hash + (this.mepChannelActive ? 1 : 0);
        hash = 11 * hash + this.mepMsgLength;
        hash = 11 * hash + (this.mepFilterActive ? 1 : 0);
        hash = 11 * hash + (this.mepFilterEntries != null ? this.mepFilterEntries.hashCode() : 0);
        hash = 11 * hash + (this.mdpMsgLengthLimitActive ? 1 : 0);
        hash = 11 * hash + (this.mepMsgLengthLimitActive ? 1 : 0);
        return hash;
    }

    /**
     * Remove a {@link MDPFilterEntry} from the list of the filter entries
     * 
     * @param row the row to remove
     */
    public void removeMDPFilterEntry(int row) {
        // Rows past the end are ignored, but a negative row reaches remove and throws.
        if (row < this.mdpFilterEntries.size()) {
            this.mdpFilterEntries.remove(row);
        }
    }

    /**
     * Sets an {@link MDPFilterEntry} in the row specified. If row is bigger, a new MDPFilterEntry is created
     * 
     * @param row the row to set
     * @param sourceValue the source address
     * @param targetValue the target address
     */
    public void setMDPFilterEntry(int row, int sourceValue, int targetValue) {
        // A row past the end only appends one entry, so a row further out than the next free index
        // still adds just one entry at the end. Rows at or beyond maxMDPFilterEntries fall to the
        // else branch.
        if (row > this.mdpFilterEntries.size() - 1 && row < this.maxMDPFilterEntries) {
            this.mdpFilterEntries.add(new MDPFilterEntry(sourceValue, targetValue));
        } else {
            // This branch expects an existing row; a row at or past the list size (for example row
            // 5 with the default maximum of 5 and an empty list) throws IndexOutOfBoundsException
            // from get.
            this.mdpFilterEntries.get(row).setSourceEntry(sourceValue);
            this.mdpFilterEntries.get(row).setTargetEntry(targetValue);
        }
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MOST150 filter Details - ");
        sb.append(" isPacketChannelActive: ").append(this.packetChannelActive);
        sb.append(" isMDPChannelActive: ").append(this.mdpChannelActive);
        sb.append(" isMDPMsgLengthLimitActive: ").append(this.mdpMsgLengthLimitActive);
        sb.append(" MDPMsgLength: ").append(this.mdpMsgLength);
        sb.append(" isMDPFilterActive: ").append(this.mdpFilterActive);
        sb.append(" MDPFilterEntries: ").append(getMDPFilterEntriesAsString());
        sb.append(" isMEPChannelActive: ").append(this.mepChannelActive);
        sb.append(" isMEPMsgLengthLimitActive: ").append(this.mepMsgLengthLimitActive);
        sb.append(" MEPMsgLength: ").append(this.mepMsgLength);
        sb.append(" isMEPFilterActive: ").append(this.mepFilterActive);
        sb.append(" MEPFilterEntries: ").append(getMEPFilterEntriesAsString());
        return sb.toString();
    }

    /** {@inheritDoc} */
    @Override
    public TMRange<Integer> getMdpMsgLengthRange() {
        return mdpMsgLengthRange;
    }

    /** {@inheritDoc} */
    @Override
    public TMRange<Integer> getMepMsgLengthRange() {
        return mepMsgLengthRange;
    }

    /**
     * Set the Range of the MDP message length
     * @param mdpMsgLengthRange The range to set
     */
    public final void setMdpMsgLengthRange(TMRange<Integer> mdpMsgLengthRange) {
        this.mdpMsgLengthRange = mdpMsgLengthRange;
    }

    /**
     * Set the Range of the MEP message length
     * @param mepMsgLengthRange The range to set
     */
    public final void setMepMsgLengthRange(TMRange<Integer> mepMsgLengthRange) {
        this.mepMsgLengthRange = mepMsgLengthRange;
    }

    /** {@inheritDoc} */
    @Override
    public int getMaxMDPFilterEntries() {
        return maxMDPFilterEntries;
    }

    /** {@inheritDoc} */
    public final void setMaxMDPFilterEntries(int maxMDPFilterEntries) {
        this.maxMDPFilterEntries = maxMDPFilterEntries;
    }

    /** {@inheritDoc} */
    @Override
    public int getMaxMEPFilterEntries() {
        return maxMEPFilterEntries;
    }

    /** {@inheritDoc} */
    public final void setMaxMEPFilterEntries(int maxMEPFilterEntries) {
        this.maxMEPFilterEntries = maxMEPFilterEntries;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isPacketChannelActive() {
        return packetChannelActive;
    }

    /** {@inheritDoc} */
    @Override
    public void setPacketChannelActive(boolean packetChannelActive) {
        this.packetChannelActive = packetChannelActive;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isMDPChannelActive() {
        return mdpChannelActive;
    }

    /** {@inheritDoc} */
    @Override
    public void setMDPChannelActive(boolean mdpChannelActive) {
        this.mdpChannelActive = mdpChannelActive;
    }

    /** {@inheritDoc} */
    @Override
    public int getMDPMsgLength() {
        return mdpMsgLength;
    }

    /** {@inheritDoc} */
    @Override
    public void setMDPMsgLength(int mdpMsgLength) {
        this.mdpMsgLength = mdpMsgLength;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isMDPFilterActive() {
        return mdpFilterActive;
    }

    /** {@inheritDoc} */
    @Override
    public void setMDPFilterActive(boolean mdpFilterActive) {
        this.mdpFilterActive = mdpFilterActive;
    }

    /**
     * Add an {@link MDPFilterEntry} to the list 
     * @param mdpFilterEntry to add
     */
    public void addMDPFilterEntry(MDPFilterEntry mdpFilterEntry) {
        this.mdpFilterEntries.add(mdpFilterEntry);
    }

    /** {@inheritDoc} */
    @Override
    public List<? extends MDPFilterEntryInterface> getMDPFilterEntries() {
        // The list is re-created if null so callers always get a list; the returned list is the
        // live field, so changes through it alter this object.
        if (this.mdpFilterEntries == null) {
            this.mdpFilterEntries = new ArrayList<>();
        }
        return this.mdpFilterEntries;
    }

    /**
     * Sets a list of {@link MDPFilterEntry}
     * @param mdpFilterEntries to set
     */
    public void setMDPFilterEntries(List<MDPFilterEntry> mdpFilterEntries) {
        if (mdpFilterEntries != null) {
            // A null argument is ignored and keeps the current list; a non-null list is stored as
            // is, not copied, so the caller shares it.
            this.mdpFilterEntries = mdpFilterEntries;
        }
    }

    /**
     * Provides all MDP filter entries with source and target address as String
     * @return the MDP filter entries as String with source an target address.
     */
    private String getMDPFilterEntriesAsString() {
        StringBuilder sb = new StringBuilder();
        int counter = 0;
        // The counter numbers the entries from 0, giving for two entries "SourceEntry0 ...
        // TargetEntry0 ...   SourceEntry1 ...".
        for (MDPFilterEntryInterface entry : mdpFilterEntries) {
            sb.append(" SourceEntry").append(counter).append(" - ").append(entry.getSourceEntry());
            sb.append(" TargetEntry").append(counter).append(" - ").append(entry.getTargetEntry());
            sb.append("   ");
            counter++;
        }
        return sb.toString();
    }

    /**
     * Sets a source entry of the {@link MDPFilterEntry} on the position in the list
     * @param pos of the MDPFilterEntry
     * @param sourceEntry to set
     */
    public void setMDPFilterSourceEntry(int pos, int sourceEntry) {
        // No bounds check; pos must index an existing entry.
        this.mdpFilterEntries.get(pos).setSourceEntry(sourceEntry);
    }

    /**
     * Sets a target entry of the {@link MDPFilterEntry} on the position in the list
     * @param pos of the MDPFilterEntry
     * @param targetEntry to set
     */
    public void setMDPFilterTargetEntry(int pos, int targetEntry) {
        this.mdpFilterEntries.get(pos).setTargetEntry(targetEntry);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isMEPChannelActive() {
        return mepChannelActive;
    }

    /** {@inheritDoc} */
    @Override
    public void setMEPChannelActive(boolean mepChannelActive) {
        this.mepChannelActive = mepChannelActive;
    }

    /** {@inheritDoc} */
    @Override
    public int getMEPMsgLength() {
        return mepMsgLength;
    }

    /** {@inheritDoc} */
    @Override
    public void setMEPMsgLength(int mepMsgLength) {
        this.mepMsgLength = mepMsgLength;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isMEPFilterActive() {
        return mepFilterActive;
    }

    /** {@inheritDoc } */
    @Override
    public void setMEPFilterActive(boolean mepFilterActive) {
        this.mepFilterActive = mepFilterActive;
    }

    /** {@inheritDoc} */
    @Override
    public List<Long> getMEPFilterEntries() {
        // Same lazy re-creation as for the MDP list; the live list is returned.
        if (this.mepFilterEntries == null) {
            this.mepFilterEntries = new ArrayList<>();
        }
        return this.mepFilterEntries;
    }

    /**
     * Provides all  entries as String
     * @return MEP filter entries as String with target address.
     */
    private String getMEPFilterEntriesAsString() {
        StringBuilder sb = new StringBuilder();
        int counter = 0;
        for (long entry : this.mepFilterEntries) {
            sb.append(" TargetEntry").append(counter).append(" - ").append(entry);
            counter++;
        }
        return sb.toString();
    }

    /**
     * Sets a target entries of the MEP filter
     * @param filterEntries to set
     */
    public void setMEPFilterEntries(List<Long> filterEntries) {
        if (filterEntries != null) {
            // Null is ignored; otherwise the given list is stored without a copy.
            this.mepFilterEntries = filterEntries;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void appendMEPFilterTargetEntry(long targetEntry) {
        this.mepFilterEntries.add(targetEntry);
    }

    /** {@inheritDoc} */
    @Override
    public void resetMEPFilterEntries() {
        this.mepFilterEntries.clear();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isMDPMsgLengthLimitActive() {
        return mdpMsgLengthLimitActive;
    }

    /** {@inheritDoc} */
    @Override
    public void setMDPMsgLengthLimitActive(boolean mdpMsgLengthLimitActive) {
        this.mdpMsgLengthLimitActive = mdpMsgLengthLimitActive;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isMEPMsgLengthLimitActive() {
        return mepMsgLengthLimitActive;
    }

    /** {@inheritDoc} */
    @Override
    public void setMEPMsgLengthLimitActive(boolean mepMsgLengthLimitActive) {
        this.mepMsgLengthLimitActive = mepMsgLengthLimitActive;
    }

}
