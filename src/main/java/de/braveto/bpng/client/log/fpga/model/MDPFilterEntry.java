/*
 * Pairs a source number with a target number, and offers a static check that two lists of entries
 * hold matching pairs regardless of order.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.configmanager.api.interfaces.MDPFilterEntryInterface;

import java.util.List;

public class MDPFilterEntry implements MDPFilterEntryInterface {

    private int sourceEntry;
    private int targetEntry;

    public MDPFilterEntry() {
        reset();
    }

    /**
     * Copies both numbers, so the new entry changes independently of the given one; a null entry
     * throws NullPointerException.
     */
    public MDPFilterEntry(MDPFilterEntry entry) {
        this.sourceEntry = entry.getSourceEntry();
        this.targetEntry = entry.getTargetEntry();
    }

    public MDPFilterEntry(int source, int target) {
        this.sourceEntry = source;
        this.targetEntry = target;
    }

    @Override
    public int getSourceEntry() {
        return sourceEntry;
    }

    public void setSourceEntry(int sourceEntry) {
        this.sourceEntry = sourceEntry;
    }

    @Override
    public int getTargetEntry() {
        return targetEntry;
    }

    public void setTargetEntry(int targetEntry) {
        this.targetEntry = targetEntry;
    }

    /**
     * This is final because the no-argument constructor calls it, so a subclass cannot change what
     * that constructor does.
     */
    public final void reset() {
        sourceEntry = 0;
        targetEntry = 0;
    }

    public static boolean compareMDPFilter(List<MDPFilterEntry> existingList, List<MDPFilterEntry> newList) {
        // Entries match by their two numbers, not by identity, and order does not matter. Example:
        // existing [(1,2),(3,4)] and new [(3,4),(1,2)] have equal sizes and each new pair is
        // found, so the result is true. A null list throws NullPointerException.
        if (newList.size() != existingList.size()) {
            return false;
        }
        // every new entry must have a matching existing entry
        for(MDPFilterEntryInterface newEntry: newList) {
            boolean found = false;
            for (MDPFilterEntryInterface existingEntry: existingList) {
                if (existingEntry.getSourceEntry() == newEntry.getSourceEntry()
                        && existingEntry.getTargetEntry() == newEntry.getTargetEntry()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

}
