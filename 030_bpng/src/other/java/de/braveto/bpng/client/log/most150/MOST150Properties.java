/*
 * Holds the MOST150 channel configuration: control channel and network-status flags, a container
 * ID, and two owned sub-objects, a WakeSettings and a MOST150StreamingProperties. Each instance
 * creates its sub-objects once and never replaces them. Callers change them through the returned
 * references or through the wake-up and keep-awake methods, which forward to the WakeSettings by
 * channel key. equals and hashCode cover all five fields, while toString prints the wake settings
 * and the three scalar fields but not the streaming channel.
 */
package de.braveto.bpng.client.log.most150;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.model.MOST150Channel;
import de.braveto.bpng.client.configmanager.api.model.MOST150StreamingChannel;
import de.braveto.bpng.client.configmanager.api.model.WakeSettings;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

public class MOST150Properties extends ConfigPropertiesBase implements
        MOST150Channel {

    private static final Logger log
            = Logger.getLogger("config.logmost150.MOST150Properties");

    private boolean controlChannelActive;

    private boolean recordNetworkStatus;

    private long containerID;

    /**
     * Final and created with the instance, so getWakeSettings always returns the same object and
     * the delegating wake methods never see null.
     */
    private final WakeSettings wakeSettings = new WakeSettings();

    /**
     * Exposed only through the MOST150StreamingChannel interface; changes made through that
     * reference land in this instance.
     */
    private final MOST150StreamingProperties streamingChannel
            = new MOST150StreamingProperties();

    public WakeSettings getWakeSettings() {
        return wakeSettings;
    }

    public MOST150StreamingChannel getStreamingChannel() {
        return streamingChannel;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 37 * hash + (this.controlChannelActive ? 1 : 0);
        hash = 37 * hash + (this.recordNetworkStatus ? 1 : 0);
        // Folds the 64-bit ID into an int by XOR of its high and low halves; for 0x100000001 both
        // halves are 1, giving 0.
        hash = 37 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 37 * hash + Objects.hashCode(this.wakeSettings);
        // The streaming channel contributes through its own hashCode, which depends only on its
        // active flag.
        hash = 37 * hash + Objects.hashCode(this.streamingChannel);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so an instance of a subclass never compares equal here.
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
        if (!Objects.equals(this.wakeSettings, other.wakeSettings)) {
            return false;
        }
        if (!Objects.equals(this.streamingChannel, other.streamingChannel)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("MOST150 details - ");
        sb.append(this.wakeSettings.toString());
        sb.append(" isControlChannelActive - ").append(this.controlChannelActive);
        sb.append(" isRecordNetworkStatus -  ").append(this.recordNetworkStatus);
        sb.append(" containerID -  ").append(this.containerID);

        return sb.toString();
    }

    public boolean isControlChannelActive() {
        return this.controlChannelActive;
    }

    public void setControlChannelActive(boolean controlChannelActive) {
        this.controlChannelActive = controlChannelActive;
    }

    public boolean isRecordNetworkStatus() {
        return this.recordNetworkStatus;
    }

    public void setRecordNetworkStatus(boolean recordNetworkStatus) {
        this.recordNetworkStatus = recordNetworkStatus;
    }

    public long getContainerID() {
        return this.containerID;
    }

    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    @Override
    public List<WakeUpEntry> getWakeUpList() {
        return wakeSettings.getWakeUpList();
    }

    /**
     * Method to get the particular WakeupEntry from the wake settings.
     *
     * @param channelIds - the key of the wakeup entry
     * @return - WakeupEntry
     */
    public WakeUpEntry getWakeUpEntry(String channelIds) {
        return wakeSettings.getWakeUpEntry(channelIds);
    }

    /**
     * Method to set the WakeUp configurations for the event
     *
     * @param channelId the key of the wakeup entry
     * @param isActive flag to enable/disable the Wakup signal
     */
    public void setWakeupConfig(String channelId, boolean isActive) {
        wakeSettings.setWakeUpConfig(channelId, isActive);
    }

    @Override
    public List<KeepAwakeEntry> getKeepAwakeList() {
        return wakeSettings.getKeepAwakeList();
    }

    /**
     * Method to get the particular KeepAwakeEntry from the wake settings.
     *
     * @param channelIds - the key of the keepawake entry
     * @return - KeepAwakeEntry
     */
    public KeepAwakeEntry getKeepAwakeEntry(String channelIds) {
        return wakeSettings.getKeepAwakeEntry(channelIds);
    }

    /**
     * Method to set the KeepAwake configurations for the event
     *
     * @param channelId the key of the keepawake entry
     * @param isActive flag to enable/disable the Keepawake signal
     */
    public void setKeepAwakeConfig(String channelId, boolean isActive) {
        wakeSettings.setKeepAwakeConfig(channelId, isActive);
    }
}
