/*
 * Holds one RC monitor's settings: a window id and an observable, ordered list of RCMonitorEntry
 * items. The list object is created once and never replaced, so listeners on it stay attached
 * through setRCMonitorEntries, which clears and refills it. Positions inside the entries can be
 * renumbered with resetPositions and looked up with getEntryAtPosition. equals compares the window
 * id and the entries in order, and hashCode uses the window id only.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class RCMonitorProperties extends ConfigPropertiesBase {
    
    /**
     * Starts at -1 until setWindowId is called; it is the only field hashCode uses.
     */
    private int windowId = -1; //this is needed to match RCMonitorProperties to the corresponding RCMonitor
    private final ObservableList<RCMonitorEntry> rcMonitorEntries;
    
    public RCMonitorProperties() {
        super();
        // Wraps a plain ArrayList so that changes to it notify observers.
        this.rcMonitorEntries = ObservableCollections.observableList(new ArrayList<RCMonitorEntry>());
    }
    
    /**
     * Builds a new entry from each of the source's entries with RCMonitorEntry's copy constructor;
     * base-class state comes from super(), not from prop.
     */
    public RCMonitorProperties(final RCMonitorProperties prop) {
        super();
        this.windowId = prop.windowId;  
        this.rcMonitorEntries = ObservableCollections.observableList(new ArrayList<RCMonitorEntry>());
        for(int entryIndex = 0; entryIndex < prop.rcMonitorEntries.size(); entryIndex++) {
            final RCMonitorEntry entry = new RCMonitorEntry(prop.rcMonitorEntries.get(entryIndex));
            rcMonitorEntries.add(entry);
        }
    }
    
    /**
     * Makes two passes over the entries: first the signals, then the window id, then one item per
     * entry with signal index, text, representation and precision.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("RCMonitor details - ");
        for(final RCMonitorEntry rCMonitorEntry : rcMonitorEntries) {
            sb.append(String.format("<signal>%s</signal>", rCMonitorEntry.getDBSignalEntry().getDBSignal().toString()));
        }
        sb.append(" window: ").append(String.valueOf(windowId));
        for(final RCMonitorEntry rCMonitorEntry : rcMonitorEntries) {
            sb.append(String.format(" <item signal=%d>%s, %s, %d</item>", rCMonitorEntry.getSignalIndex(), rCMonitorEntry.getDisplayText(), rCMonitorEntry.getRepresentationType().toString(),rCMonitorEntry.getNumPrecision()));
        }
        return sb.toString();
    }
    
    /**
     * The live entry list; listeners registered on it see every added and removed entry.
     */
    public ObservableList<RCMonitorEntry> getRCMonitorEntries() {
        return rcMonitorEntries;
    }
    
    /**
     * Refills the existing observable list instead of replacing it, so listeners see the clear and
     * each add; the given entries are added as the same objects.
     */
    public void setRCMonitorEntries(final List<RCMonitorEntry> rCMonitorEntries) {
        this.rcMonitorEntries.clear();
        for(int entryIndex = 0; entryIndex < rCMonitorEntries.size(); entryIndex++) {
            final RCMonitorEntry entry = rCMonitorEntries.get(entryIndex);
            this.rcMonitorEntries.add(entry);
        }
    }
    
    public void appendRCMonitorEntry(final RCMonitorEntry entry) {
        this.rcMonitorEntries.add(entry);
    }
    
    /**
     * Closes the gaps left by removed entries: the entries are ordered by position and numbered
     * 0..n-1, so each entry's position again matches its list index. No position events are
     * fired.
     */
    public void resetPositions() {
        // Sorts a copy so the observable list keeps its order and fires no events; example:
        // positions 0, 2, 5 become 0, 1, 2.
        List<RCMonitorEntry> ordered = new ArrayList<RCMonitorEntry>(rcMonitorEntries);
        ordered.sort(Comparator.comparingInt(RCMonitorEntry::getPosition));
        for (int position = 0; position < ordered.size(); position++) {
            ordered.get(position).setPosition(position, false);
        }
    }

    /**
     * Returns the entry at the given position, or null if no entry has that position.
     */
    public RCMonitorEntry getEntryAtPosition(int position) {
        // Linear scan: if several entries share a position, the first one in list order is
        // returned.
        for (RCMonitorEntry entry : rcMonitorEntries) {
            if (entry.getPosition() == position) {
                return entry;
            }
        }
        return null;
    }

    public int getWindowId() {
        return windowId;
    }
    
    public void setWindowId(final int windowId) {
        this.windowId = windowId;
    }
    
    /**
     * Both objects must be of exactly the same class; a subclass instance is never equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final RCMonitorProperties other = (RCMonitorProperties) obj;
        if (this.windowId != other.windowId) {
            return false;
        }
        if(!isEqualRCMonitorEntries(other.getRCMonitorEntries())) {
            return false;
        }

        return true;
    }

    /**
     * Uses only windowId, which equals also compares, so equal objects get equal hashes; windowId
     * 2 gives 71*3+2 = 215.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 71 * hash + this.windowId;
        return hash;
    }
    
    /**
     * Order matters: the same entries in a different order compare unequal, and a null list is
     * never equal.
     */
    private boolean isEqualRCMonitorEntries(final List<RCMonitorEntry> entries) {
        boolean retVal = true;
        if(entries == null) {   
            return false;
        }
        
        if(this.rcMonitorEntries.size() != entries.size()) {   
            return false;
        }
        
        for(int entryIndex = 0; entryIndex < this.rcMonitorEntries.size(); entryIndex++) {
            final RCMonitorEntry entry = this.rcMonitorEntries.get(entryIndex);
            final RCMonitorEntry otherEntry = entries.get(entryIndex);
            if (!entry.equals(otherEntry)) {
                return false;
            }

        }
        return retVal;
    }
}
