/*
 * Holds the wake-up and keep-awake entry lists of a serial default configuration. Plain getters
 * and setters share the stored list objects with callers, while the copy getters return new lists
 * of entries built by each entry type's copy constructor.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.ArrayList;

public class SerialCommonDefaultConfig extends DefaultConfig {

    /**
     * Starts as an empty list, so getters return an empty list rather than null until a setter
     * replaces it.
     */
    private ArrayList<WakeUpEntry> wakeupConfigs = new ArrayList<WakeUpEntry>();
    private ArrayList<KeepAwakeEntry> keepAwakeConfigs = new ArrayList<KeepAwakeEntry>();

    public ArrayList<WakeUpEntry> getWakeupConfigs() {
        return wakeupConfigs;
    }

    /**
     * Builds a fresh list with one new entry per stored entry, keeping order, so adding or
     * removing items on the result leaves the stored list unchanged.
     */
    public ArrayList<WakeUpEntry> getCopyWakeupConfigs() {
        ArrayList<WakeUpEntry> copyWakeupConfigs = new ArrayList<WakeUpEntry>();
        for (int i = 0; i < wakeupConfigs.size(); i++) {
            copyWakeupConfigs.add(new WakeUpEntry(wakeupConfigs.get(i)));
        }
        return copyWakeupConfigs;
    }

    public void setWakeupConfigs(ArrayList<WakeUpEntry> wakeupConfigs) {
        // Keeps the caller's list object itself, so later changes the caller makes to it show up
        // here.
        this.wakeupConfigs = wakeupConfigs;
    }

    public ArrayList<KeepAwakeEntry> getKeepAwakeConfigs() {
        return keepAwakeConfigs;
    }

    public ArrayList<KeepAwakeEntry> getCopyKeepAwakeConfigs() {
        ArrayList<KeepAwakeEntry> copyKeepAwakeConfigs = new ArrayList<KeepAwakeEntry>();
        for (int i = 0; i < keepAwakeConfigs.size(); i++) {
            copyKeepAwakeConfigs.add(new KeepAwakeEntry(keepAwakeConfigs.get(i)));
        }
        return copyKeepAwakeConfigs;
    }

    public void setKeepAwakeConfigs(ArrayList<KeepAwakeEntry> keepAwakeConfigs) {
        this.keepAwakeConfigs = keepAwakeConfigs;
    }
}
