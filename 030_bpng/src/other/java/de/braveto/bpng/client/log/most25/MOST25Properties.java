/*
 * Holds the MOST25 channel settings: control channel and network status recording switches, a
 * container ID, and ordered wake-up and keep-awake lists keyed by channel ID strings. Entries are
 * appended through the add methods and found by exact channel ID match. Both lists are final and
 * created in the constructor, and the getters hand out those same list objects. Equality checks
 * the scalar fields first and then each list element by element through its text form.
 */
package de.braveto.bpng.client.log.most25;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.model.MOST25Channel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.util.ArrayList;
import java.util.logging.Logger;

public class MOST25Properties extends ConfigPropertiesBase implements MOST25Channel {

    private static final Logger log = Logger.getLogger("config.logoem1.MOST25Properties");

    private boolean controlChannelActive;
    private boolean recordNetworkStatus;


    private long containerID;

    public MOST25Properties() {
        super();
        wakeupList = new ArrayList<>();
        keepAwakeList = new ArrayList<>();

    }
    /**
     * Assigned once in the constructor; the field sits after it, but Java requires a final field
     * to be set before the constructor ends.
     */
    private final ArrayList<WakeUpEntry> wakeupList;

    private final ArrayList<KeepAwakeEntry> keepAwakeList;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        boolean isEqual = false;

        MOST25Properties most25Prop = (MOST25Properties) obj;

        // The lists are checked only when all three scalar fields match; otherwise the result
        // stays false.
        if (most25Prop.controlChannelActive == this.controlChannelActive && most25Prop.recordNetworkStatus == this.recordNetworkStatus && most25Prop.getContainerID() == this.getContainerID()) {
            isEqual = true;
        }

        if (isEqual) {
            if (most25Prop.wakeupList.size() != this.wakeupList.size()) {
                return false;
            }
            for (int i = 0; i < wakeupList.size(); i++) {
                // Elements are compared by their toString text in list order, so the same entries
                // in a different order count as unequal.
                if (!wakeupList.get(i).toString().equals(most25Prop.wakeupList.get(i).toString())) {
                    isEqual = false;
                    break;
                }
            }

            if (most25Prop.keepAwakeList.size() != this.keepAwakeList.size()) {
                return false;
            }
            for (int i = 0; i < this.keepAwakeList.size(); i++) {
                if (!this.keepAwakeList.get(i).toString().equals(most25Prop.keepAwakeList.get(i).toString())) {
                    isEqual = false;
                    break;
                }
            }
        }

        return isEqual;

    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 43 * hash + (this.controlChannelActive ? 1 : 0);
        hash = 43 * hash + (this.recordNetworkStatus ? 1 : 0);
        // Folds the 64-bit ID into an int by XORing its upper and lower 32 bits.
        hash = 43 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        // ArrayList.hashCode combines the hash codes of the elements in order.
        hash = 43 * hash + (this.wakeupList != null ? this.wakeupList.hashCode() : 0);
        hash = 43 * hash + (this.keepAwakeList != null ? this.keepAwakeList.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("MOST25 details - ");
        // All wake-up entries come first, then all keep-awake entries, then the flags and the
        // container ID.
        for (WakeUpEntry wakeup : wakeupList) {
            sb.append(wakeup.toString());
        }
        for (KeepAwakeEntry keepAwake : keepAwakeList) {
            sb.append(keepAwake.toString());
        }
        sb.append(" isControlChannelActive - ").append(this.controlChannelActive);
        sb.append(" isRecordNetworkStatus -  ").append(this.recordNetworkStatus);
        sb.append(" containerID -  ").append(this.containerID);
        return sb.toString();
    }

    public boolean isControlChannelActive() {
        return controlChannelActive;
    }

    public void setControlChannelActive(boolean controlChannelActive) {
        this.controlChannelActive = controlChannelActive;
    }

    /**
     * @return the recordNetworkStatus
     */
    public boolean isRecordNetworkStatus() {
        return recordNetworkStatus;
    }

    /**
     * @param recordNetworkStatus the recordNetworkStatus to set
     */
    public void setRecordNetworkStatus(boolean recordNetworkStatus) {
        this.recordNetworkStatus = recordNetworkStatus;
    }

    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    @Override
    public ArrayList<WakeUpEntry> getWakeUpList() {
        return wakeupList;
    }

    /**
     * Scans in insertion order and returns the first entry whose channel ID string equals the
     * argument exactly, or null if none matches.
     */
    public WakeUpEntry getWakeUpEntry(String channelIds) {
        for (WakeUpEntry e : wakeupList) {
            if (e.getChannelIDs().equals(channelIds)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Appends without checking for an existing ID, so a duplicate is stored and lookups keep
     * returning the earlier entry.
     */
    public void addWakeupConfig(String channelId, boolean isActive) {
        wakeupList.add(new WakeUpEntry(isActive, channelId));
    }

    @Override
    public ArrayList<KeepAwakeEntry> getKeepAwakeList() {
        return keepAwakeList;
    }

    /**
     * Same linear exact-match search as for wake-up entries; returns null when no entry has this
     * ID.
     */
    public KeepAwakeEntry getKeepAwakeEntry(String channelIds) {
        for (KeepAwakeEntry e : keepAwakeList) {
            if (e.getChannelIDs().equals(channelIds)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Appends with no duplicate check, like the wake-up case.
     */
    public void addKeepAwakeConfig(String channelId, boolean isActive) {
        keepAwakeList.add(new KeepAwakeEntry(isActive, channelId));
    }

}
