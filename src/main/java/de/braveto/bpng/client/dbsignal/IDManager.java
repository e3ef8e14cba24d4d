package de.braveto.bpng.client.dbsignal;

import java.util.BitSet;
import java.util.Collection;

/**
 * Hands out IDs from the fixed range 0 to maxIDs - 1, always the lowest free one first. IDs that
 * are already in use are given to the constructor.
 */
public class IDManager {

    private final int maxIDs;
    private final BitSet used;

    /**
     * @param maxIDs the number of IDs in the range
     * @param usedIDs IDs taken already; null entries and IDs outside the range are skipped
     */
    public IDManager(int maxIDs, Collection<Integer> usedIDs) {
        this.maxIDs = maxIDs;
        // maxIDs must not be negative, or BitSet throws NegativeArraySizeException.
        this.used = new BitSet(maxIDs);
        // usedIDs must not be null; an empty collection leaves every ID free.
        for (Integer id : usedIDs) {
            if (id != null && id >= 0 && id < maxIDs) {
                used.set(id);
            }
        }
    }

    /**
     * @return the lowest free ID, now taken, or null if all IDs of the range are in use
     */
    public synchronized Integer allocateID() {
        int id = used.nextClearBit(0);
        if (id >= maxIDs) {
            return null;
        }
        used.set(id);
        return id;
    }

    public synchronized void deallocateID(int id) {
        if (id >= 0 && id < maxIDs) {
            // Freeing an out-of-range or already free ID does nothing.
            used.clear(id);
        }
    }
}
