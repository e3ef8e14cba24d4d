/*
 * Holds the settings of one MOST150 logging channel: four channel flags, a container ID, a
 * streaming flag and a WakeSettings object that owns the wake-up and keep-awake lists. The wake-up
 * and keep-awake getters and setters forward straight to that single WakeSettings instance. It is
 * created with the object and never replaced, so reads through getWakeSettings and through the
 * forwarding methods always see the same data. Equality and hashing are field-based, so two
 * instances with the same values compare equal.
 */
package de.braveto.bpng.client.log.most150;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.model.MOST150Channel;
import de.braveto.bpng.client.configmanager.api.model.WakeSettings;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.util.List;
import java.util.logging.Logger;

public class MOST150Properties extends ConfigPropertiesBase implements MOST150Channel {

    private static final Logger log = Logger.getLogger("config.logmost150.MOST150Properties");
    private boolean controlChannelActive;
    private boolean recordNetworkStatus;
    private long containerID;
    private boolean synchronousChannelActive;
    /**
     * Final and built inline, so it exists before any setter runs and the forwarding methods never
     * meet a null here.
     */
    private final WakeSettings wakeSettings = new WakeSettings();
    private boolean streamingFeatureActive;

    public MOST150Properties() {

    }

    public WakeSettings getWakeSettings() {
        return this.wakeSettings;
    }

    public boolean isStreamingFeatureActive() {
        return streamingFeatureActive;
    }

    public void setStreamingFeatureActive(boolean streamingFeatureActive) {
        this.streamingFeatureActive = streamingFeatureActive;
    }

    /**
     * Mixes the same five values that equals compares, which keeps equal objects on equal hashes.
     * The containerID is folded to an int by XORing its high and low 32-bit halves, so 0x100000002
     * gives 1 ^ 2 = 3.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 53 * hash + (this.controlChannelActive ? 1 : 0);
        hash = 53 * hash + (this.recordNetworkStatus ? 1 : 0);
        hash = 53 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 53 * hash + (this.synchronousChannelActive ? 1 : 0);
        hash = 53 * hash + (this.wakeSettings != null ? this.wakeSettings.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires the exact same runtime class, so an instance of a subclass is never equal to a
        // plain MOST150Properties.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final MOST150Properties other = (MOST150Properties) obj;
        if (this.controlChannelActive != other.controlChannelActive) {
            return false;
        }
        if (this.recordNetworkStatus != other.recordNetworkStatus) {
            return false;
        }
        if (this.containerID != other.containerID) {
            return false;
        }
        if (this.synchronousChannelActive != other.synchronousChannelActive) {
            return false;
        }
        // An identical reference matches at once; otherwise WakeSettings.equals decides, so
        // differing wake-up or keep-awake configuration makes the two objects unequal.
        if (this.wakeSettings != other.wakeSettings && (this.wakeSettings == null || !this.wakeSettings.equals(other.wakeSettings))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MOST150 details - ");
        // The wake settings text comes first, followed by labelled control, record and container
        // values.
        sb.append(wakeSettings.toString());
        sb.append(" isControlChannelActive - ").append(controlChannelActive);
        sb.append(" isRecordNetworkStatus -  ").append(recordNetworkStatus);
        sb.append(" containerID -  ").append(containerID);
        return sb.toString();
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

    @Override
    public List<WakeUpEntry> getWakeUpList() {
        return wakeSettings.getWakeUpList();
    }

    /**
     * The lookup is done entirely by WakeSettings, which decides what comes back for an unknown
     * channel ID.
     */
    public WakeUpEntry getWakeUpEntry(String channelIds) {
        return wakeSettings.getWakeUpEntry(channelIds);
    }

    /**
     * Changes the shared WakeSettings in place, so the new state shows in getWakeUpList and in
     * equals and hashCode right away.
     */
    public void setWakeupConfig(String channelId, boolean isActive) {
        wakeSettings.setWakeUpConfig(channelId, isActive);
    }

    @Override
    public List<KeepAwakeEntry> getKeepAwakeList() {
        return wakeSettings.getKeepAwakeList();
    }

    public KeepAwakeEntry getKeepAwakeEntry(String channelIds) {
        return wakeSettings.getKeepAwakeEntry(channelIds);
    }

    public void setKeepAwakeConfig(String channelId, boolean isActive) {
        wakeSettings.setKeepAwakeConfig(channelId, isActive);
    }

    public boolean isSynchronousChannelActive() {
        return synchronousChannelActive;
    }

    public void setSynchronousChannelActive(boolean synchronousChannelActive) {
        this.synchronousChannelActive = synchronousChannelActive;
    }
}
