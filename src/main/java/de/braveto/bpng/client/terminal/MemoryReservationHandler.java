/*
 * Tracks disk space promised to running terminal tasks, so that parallel tasks writing to the same
 * disk do not all count the same free bytes. A task reserves its full size up front, reports
 * progress as a percentage, and is removed when it finishes. Each public method runs under one
 * mutex.
 */
package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MemoryReservationHandler {

    private Object mutex = new Object();
    
    private Map<TerminalTask, Long> reservedSpace;
    private Map<TerminalTask, Long> usedSpace;
    
    public MemoryReservationHandler() {
        reservedSpace = new HashMap<>();
        usedSpace = new HashMap<>();
    }
    
    /**
     * Refuses a second reservation for the same task and any size above the usable space minus
     * what other tasks still need. For example, with 5000 bytes usable and 3000 still held by
     * others, 2500 fails and 2000 succeeds.
     */
    public boolean reserve(long size, File target, TerminalTask task) {
        synchronized (mutex) {
            
            if (reservedSpace.containsKey(task)) {
                return false;
            }

            long usableSpace = target.getUsableSpace() - getReservedSpace();
            if (usableSpace < size) { // not enough free space
                return false;
            }

            // register reserved space
            reservedSpace.put(task, size);
            usedSpace.put(task, 0l);

            return true;
            
        }
    }

    public void updateUsedSpace(int percentage, TerminalTask task) {
        synchronized (mutex) {
            
            if (!reservedSpace.containsKey(task)) {
                return;
            }

            // A reservation of 1000 bytes at 40 percent records 400 used bytes, so 600 still count
            // as held.
            double uSpace = (double) reservedSpace.get(task) * percentage / 100.0;
            usedSpace.put(task, (long)uSpace);
            
        }
    }
    
    /**
     * Called only from reserve, which already holds the mutex; it adds up reserved minus used
     * bytes over all tasks.
     */
    private long getReservedSpace() {
        long size = 0;

        Iterator<TerminalTask> iterator = reservedSpace.keySet().iterator();
        while (iterator.hasNext()) {
            TerminalTask task = iterator.next();
            size += (reservedSpace.get(task) - usedSpace.get(task));
        }

        return size;
    }

    public void remove(TerminalTask task) {
        synchronized (mutex) {
            if (reservedSpace.containsKey(task)) {
                reservedSpace.remove(task);
            }

            if (usedSpace.containsKey(task)) {
                usedSpace.remove(task);
            }
        }
    }

}
