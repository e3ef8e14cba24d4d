package de.braveto.bpng.client.log.most150;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.util.List;
import java.util.logging.Logger;

/**
 * Current MOST150 channel settings, with wake up and keep awake handling passed on to a
 * WakeSettings object built from the default config.
 */
public class MOST150Properties extends ConfigPropertiesBase {

    private static final Logger log = Logger.getLogger("config.logmost150.MOST150Properties");
    private boolean controlChannelActive;
    private boolean recordNetworkStatus;
    private long containerID;
    private boolean synchronousChannelActive;
    /**
     * Final and always assigned in the constructor, so the null checks in hashCode and equals
     * never apply.
     */
    private final WakeSettings wakeSettings;

    public MOST150Properties(final MOST150DefaultConfig defaultConfig) {
        wakeSettings = new WakeSettings(defaultConfig);
    }

    /**
     * Get WakeSettings object holding the wake up and keep awake settings.
     *
     * @return WakeSettings object
     */
    public WakeSettings getWakeSettings() {
        return wakeSettings;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 53 * hash + (this.controlChannelActive ? 1 : 0);
        hash = 53 * hash + (this.recordNetworkStatus ? 1 : 0);
        // Folds the 64-bit container ID into an int in the same way as Long.hashCode. For example,
        // 4294967295 gives 0 ^ 0xFFFFFFFF = -1.
        hash = 53 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 53 * hash + (synchronousChannelActive ? 1 : 0);
        hash = 53 * hash + (this.wakeSettings != null ? this.wakeSettings.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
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

        // Equal when both refer to the same WakeSettings object or when WakeSettings.equals
        // returns true.
        if (this.wakeSettings != other.wakeSettings && (this.wakeSettings == null || !this.wakeSettings.equals(other.wakeSettings))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MOST150 details - ");
        // synchronousChannelActive does not appear in this text, even though equals and hashCode
        // include it.
        sb.append(wakeSettings.toString());
        sb.append(" isControlChannelActive - ").append(this.controlChannelActive);
        sb.append(" isRecordNetworkStatus -  ").append(this.recordNetworkStatus);
        sb.append(" containerID -  ").append(this.containerID);
        return sb.toString();
    }

    /**
     * Get is control channel active
     *
     * @return true if control channel is active otherwise false
     */
    public boolean isControlChannelActive() {
        return controlChannelActive;
    }

    /**
     * Set is control channel active
     *
     * @param controlChannelActive true if control channel is active otherwise false
     */
    public void setControlChannelActive(boolean controlChannelActive) {
        this.controlChannelActive = controlChannelActive;
    }

    /**
     * Get is recording network status
     *
     * @return true if recording network status is active otherwise false
     */
    public boolean isRecordNetworkStatus() {
        return recordNetworkStatus;
    }

    /**
     * Set is recording network status
     *
     * @param recordNetworkStatus true if recording network status is active otherwise false
     */
    public void setRecordNetworkStatus(boolean recordNetworkStatus) {
        this.recordNetworkStatus = recordNetworkStatus;
    }

    /**
     * Get container ID
     *
     * @return container ID
     */
    public long getContainerID() {
        return containerID;
    }

    /**
     * Set container ID
     *
     * @param containerID container ID
     */
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    /**
     * Get list of wake up configurations.
     *
     * @return list of wake up configurations.
     */
    @Override
    public List<WakeUpEntry> getWakeUpList() {
        // Delegates to WakeSettings, so whether the result is a copy depends on that class.
        return wakeSettings.getWakeUpList();
    }

    /**
     * Get wake up configuration.
     *
     * @param channelIds The channelIds string identifying the wake up property.
     * @return the matching WakeUpEntry
     */
    public WakeUpEntry getWakeUpEntry(final String channelIds) {
        return wakeSettings.getWakeUpEntry(channelIds);
    }

    /**
     * Sets the configuration of a wake up property identified by its channelId.
     *
     * @param channelId The channelId string identifying the wake up property.
     * @param isActive  Indicates if the property is active or not.
     */
    public void setWakeupConfig(final String channelId, final boolean isActive) {
        wakeSettings.setWakeUpConfig(channelId, isActive);
    }

    /**
     * Get list of keep awake configurations.
     *
     * @return list of keep awake configurations.
     */
    @Override
    public List<KeepAwakeEntry> getKeepAwakeList() {
        return wakeSettings.getKeepAwakeList();
    }

    /**
     * Get keep awake configuration.
     *
     * @param channelIds The channelIds string identifying the keep awake property.
     * @return the matching KeepAwakeEntry
     */
    public KeepAwakeEntry getKeepAwakeEntry(final String channelIds) {
        return wakeSettings.getKeepAwakeEntry(channelIds);
    }

    /**
     * Sets the configuration of a keepAwake property identified by its channelId.
     *
     * @param channelId The channelId string identifying the keepAwake property.
     * @param isActive  Indicates if the property is active or not.
     */
    public void setKeepAwakeConfig(final String channelId, final boolean isActive) {
        wakeSettings.setKeepAwakeConfig(channelId, isActive);
    }

    /**
     * Get is synchronous channel active
     * @return true if synchronous channel is active otherwise false
     */
    public boolean isSynchronousChannelActive() {
        return synchronousChannelActive;
    }

    /**
     * Set is synchronous channel active
     * @param synchronousChannelActive true if synchronous channel is active otherwise false
     */
    public void setSynchronousChannelActive(boolean synchronousChannelActive) {
        this.synchronousChannelActive = synchronousChannelActive;
    }
    
}
