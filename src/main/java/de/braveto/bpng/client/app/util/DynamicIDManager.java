package de.braveto.bpng.client.app.util;

import java.util.BitSet;

/**
 * Hands out non-negative integer IDs, always the lowest free one first. The pool starts with the
 * given size and grows when more IDs are needed.
 */
public class DynamicIDManager {

    private final BitSet used;

    public DynamicIDManager(int initialSize) {
        // A negative initialSize throws NegativeArraySizeException. The size only sets the
        // starting capacity.
        used = new BitSet(initialSize);
    }

    /**
     * Allocates the lowest free ID.
     */
    public synchronized int allocateID() {
        // When all bits are set, nextClearBit returns the current end, and set() grows the BitSet.
        int id = used.nextClearBit(0);
        used.set(id);
        return id;
    }

    /**
     * Allocates the given ID.
     *
     * @return false if the ID is negative or already allocated
     */
    public synchronized boolean allocateID(int id) {
        // Checked first because BitSet.get throws on a negative index.
        if (id < 0 || used.get(id)) {
            return false;
        }
        used.set(id);
        return true;
    }

    public synchronized void deallocateID(int id) {
        // Negative ids are ignored, and clearing a free id changes nothing.
        if (id >= 0) {
            used.clear(id);
        }
    }

    /**
     * @return the ID the next call of allocateID() would return, without allocating it
     */
    public synchronized int showNextFreeID() {
        return used.nextClearBit(0);
    }

    public synchronized void reset() {
        used.clear();
    }
}
