/*
 * Holds the default settings for a MOST150 device: the constructor turns the control channel on,
 * leaves network-status recording and the synchronous channel off, and sets a fixed container ID.
 * The plain setters store what they are given, and the getters for the wake-up and keep-awake
 * lists return the stored list objects themselves. The two WakeDefaultConfig methods instead build
 * new lists, so adding to or removing from their results leaves the stored lists unchanged.
 */
package de.braveto.bpng.client.log.most150;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.baseapi.WakeDefaultConfig;

import java.util.ArrayList;
import java.util.List;

public class MOST150DefaultConfig extends DefaultConfig implements WakeDefaultConfig {
    private boolean controlChannelActive;
    private boolean recordNetworkStatus;
    private long containerID;
    private ArrayList<WakeUpEntry> wakeupConfigs = new ArrayList<WakeUpEntry>();
    private ArrayList<KeepAwakeEntry> keepAwakeConfigs = new ArrayList<KeepAwakeEntry>();
    private boolean synchronousChannelActive;

    public MOST150DefaultConfig() {
        this.controlChannelActive = true;
        this.recordNetworkStatus = false;
        // The L suffix is required because this value is larger than the int range, and the long
        // field holds it as a positive number.
        this.containerID = 4294967295L;
        this.synchronousChannelActive = false;
    }

    public boolean isControlChannelActive() {
        return controlChannelActive;
    }

    public void setControlChannelActive(boolean controlChannelActive) {
        this.controlChannelActive = controlChannelActive;
    }

    public boolean isRecordNetworkStatus() {
        return recordNetworkStatus;
    }

    public void setRecordNetworkStatus(boolean recordNetworkStatus) {
        this.recordNetworkStatus = recordNetworkStatus;
    }

    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    public ArrayList<WakeUpEntry> getWakeupConfigs() {
        return wakeupConfigs;
    }

    /**
     * Keeps a reference to the caller's list rather than copying it. Later changes the caller
     * makes to that list show up in getDefaultWakeUpConfigs.
     */
    public void setWakeupConfigs(ArrayList<WakeUpEntry> wakeupConfigs) {
        this.wakeupConfigs = wakeupConfigs;
    }

    public ArrayList<KeepAwakeEntry> getKeepAwakeConfigs() {
        return keepAwakeConfigs;
    }

    public void setKeepAwakeConfigs(ArrayList<KeepAwakeEntry> keepAwakeConfigs) {
        this.keepAwakeConfigs = keepAwakeConfigs;
    }

    public boolean isSynchronousChannelActive() {
        return synchronousChannelActive;
    }

    public void setSynchronousChannelActive(boolean synchronousChannelActive) {
        this.synchronousChannelActive = synchronousChannelActive;
    }

    /**
     * Builds a new list that holds one new WakeUpEntry for each stored entry, in the same order.
     * An empty stored list gives an empty result.
     */
    @Override
    public List<WakeUpEntry> getDefaultWakeUpConfigs() {
        ArrayList<WakeUpEntry> copyWakeupConfigs = new ArrayList<WakeUpEntry>();
        for (int i = 0; i < wakeupConfigs.size(); i++) {
            copyWakeupConfigs.add(new WakeUpEntry(wakeupConfigs.get(i)));
        }
        return copyWakeupConfigs;
    }

    /**
     * Works like getDefaultWakeUpConfigs, but builds a new KeepAwakeEntry for each stored
     * keep-awake entry.
     */
    @Override
    public List<KeepAwakeEntry> getDefaultKeepAwakeConfigs() {
        ArrayList<KeepAwakeEntry> copyKeepAwakeConfigs = new ArrayList<KeepAwakeEntry>();
        for (int i = 0; i < keepAwakeConfigs.size(); i++) {
            copyKeepAwakeConfigs.add(new KeepAwakeEntry(keepAwakeConfigs.get(i)));
        }
        return copyKeepAwakeConfigs;
    }
}
