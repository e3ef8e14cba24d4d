/*
 * Holds the wake-up and keep-awake entry lists for a LIN setup on top of DefaultConfig. Both lists
 * start empty. The plain getters and setters pass the lists by reference, while the copy getters
 * build new lists so callers can add or remove items without touching this object.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.ArrayList;

public class LINCommonDefaultConfig extends DefaultConfig {

    private ArrayList<WakeUpEntry> wakeupConfigs;
    private ArrayList<KeepAwakeEntry> keepAwakeConfigs;
    
    public LINCommonDefaultConfig() {
        this.wakeupConfigs = new ArrayList<WakeUpEntry>();
        this.keepAwakeConfigs = new ArrayList<KeepAwakeEntry>();
    }

    public ArrayList<WakeUpEntry> getWakeupConfigs() {
        return wakeupConfigs;
    }
    
    /**
     * Builds a new list with a WakeUpEntry made from each stored entry, in the same order; an
     * empty store gives an empty list.
     */
    public ArrayList<WakeUpEntry> getCopyWakeupConfigs() {
        ArrayList<WakeUpEntry> copyWakeupConfigs = new ArrayList<WakeUpEntry>();
        
        for (int i = 0; i < wakeupConfigs.size(); i++) {
            copyWakeupConfigs.add(new WakeUpEntry(this.wakeupConfigs.get(i)));
        }
        return copyWakeupConfigs;
    }

    /**
     * Keeps the caller's list itself, so the caller's later changes show here; null makes
     * getCopyWakeupConfigs throw NullPointerException.
     */
    public void setWakeupConfigs(ArrayList<WakeUpEntry> wakeupConfigs) {
        this.wakeupConfigs = wakeupConfigs;
    }

    public ArrayList<KeepAwakeEntry> getKeepAwakeConfigs() {
        return keepAwakeConfigs;
    }
    
    /**
     * Same per-entry rebuild as getCopyWakeupConfigs, for keep-awake entries.
     */
    public ArrayList<KeepAwakeEntry> getCopyKeepAwakeConfigs() {
        ArrayList<KeepAwakeEntry> copyKeepAwakeConfigs = new ArrayList<KeepAwakeEntry>();
        
        for (int i = 0; i < keepAwakeConfigs.size(); i++) {
            copyKeepAwakeConfigs.add(new KeepAwakeEntry(this.keepAwakeConfigs.get(i)));
        }
        return copyKeepAwakeConfigs;
    }

    public void setKeepAwakeConfigs(ArrayList<KeepAwakeEntry> keepAwakeConfigs) {
        this.keepAwakeConfigs = keepAwakeConfigs;
    }
}
