package de.braveto.bpng.client.log.fpga.can;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.ArrayList;

/**
 * Default values for the common CAN settings: the wake up and keep awake entry lists, which start
 * empty.
 */
public class CANCommonDefaultConfig extends DefaultConfig {

    private ArrayList<WakeUpEntry> wakeupConfigs;
    private ArrayList<KeepAwakeEntry> keepAwakeConfigs;

    /**
     * Create CAN common default configuration.
     */
    public CANCommonDefaultConfig() {
	// Both lists start empty, so the getters never return null unless a setter is later passed
	// null.
	wakeupConfigs = new ArrayList<>();
	keepAwakeConfigs = new ArrayList<>();
    }

    /**
     * Get wake up configurations.
     *
     * @return wake up configurations
     */
    public ArrayList<WakeUpEntry> getWakeupConfigs() {
	// Returns the live list, so changes made by the caller change this configuration.
	return wakeupConfigs;
    }

    /**
     * Get deep copy of wake up configurations.
     *
     * @return wake up configurations
     */
    public ArrayList<WakeUpEntry> getCopyWakeupConfigs() {
	// Each entry is rebuilt through its copy constructor, so edits to the copy leave this
	// configuration unchanged. An empty source gives an empty list.
	ArrayList<WakeUpEntry> copyWakeupConfigs = new ArrayList<>();
	for (int i = 0; i < wakeupConfigs.size(); i++) {
	    copyWakeupConfigs.add(new WakeUpEntry(wakeupConfigs.get(i)));
	}
	return copyWakeupConfigs;
    }

    /**
     * Set wake up configurations.
     *
     * @param wakeupConfigs wake up configurations
     */
    public void setWakeupConfigs(ArrayList<WakeUpEntry> wakeupConfigs) {
	// Stores the given list itself, with no copy, so the caller and this object share it
	// afterwards.
	this.wakeupConfigs = wakeupConfigs;
    }

    /**
     * Get keep awake configurations.
     *
     * @return keep awake configurations
     */
    public ArrayList<KeepAwakeEntry> getKeepAwakeConfigs() {
	return keepAwakeConfigs;
    }

    /**
     * Get deep copy of keep awake configurations.
     *
     * @return keep awake configurations
     */
    public ArrayList<KeepAwakeEntry> getCopyKeepAwakeConfigs() {
	// Same per-entry copy as for the wake up list; the order of the entries is kept.
	ArrayList<KeepAwakeEntry> copyKeepAwakeConfigs = new ArrayList<>();
	for (int i = 0; i < keepAwakeConfigs.size(); i++) {
	    copyKeepAwakeConfigs.add(new KeepAwakeEntry(keepAwakeConfigs.get(i)));
	}
	return copyKeepAwakeConfigs;
    }

    /**
     * Set keep awake configurations.
     *
     * @param keepAwakeConfigs keep awake configurations
     */
    public void setKeepAwakeConfigs(ArrayList<KeepAwakeEntry> keepAwakeConfigs) {
	// Stores the given list itself, with no copy.
	this.keepAwakeConfigs = keepAwakeConfigs;
    }

}
