/*
 * Holds a MOST150 channel configuration: control channel, network status recording and packet
 * channel flags, a container ID, wake settings and a nested streaming channel. The channel counts
 * as active when any of these four parts is active. setActive switches all four through their
 * setters, so registered PropertyChangeListeners receive one event per changed part. Wake-up and
 * keep-awake lookups are passed through to the WakeSettings object. Several channel interface
 * methods return fixed values, ignore their argument or throw UnsupportedOperationException.
 */
package de.braveto.bpng.client.log.most150;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST150Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST150StreamingChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeSettings;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * This class represents basic container for MOST150 configuration.
 * 
 * @see MOST150Channel
 * 
 */
public class MOST150Properties extends ConfigPropertiesBase implements MOST150Channel {

    private boolean controlChannelActive;
    private boolean recordNetworkStatus;
    private boolean packetChannelActive;
    private long containerID;
    /**
     * Final, so every wake-up and keep-awake call below reaches the same object created in the
     * constructor.
     */
    private final WakeSettings wakeSettings;
    /**
     * The streaming channel's active flag is kept only inside this object, not in a field of this
     * class.
     */
    private final MOST150StreamingProperties streamingChannel;

    private String name;
    /**
     * Set to 0 in the only constructor; also returned by getNodeIndex.
     */
    private final int channelID;
    /**
     * Transient keeps it out of default Java serialization; listeners are not part of the stored
     * state.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public MOST150Properties() {
        this.controlChannelActive = true;
        this.recordNetworkStatus = true;
        this.packetChannelActive = false;
        // All 32 low bits set, held in a long so the value stays positive (4294967295).
        this.containerID = 0xffffffffL;
        this.wakeSettings = new WakeSettings();

        this.streamingChannel = new MOST150StreamingProperties();
        this.name = "Most 150"; // TODO I18N
        this.channelID = 0;
    }

    public WakeSettings getWakeSettings() {
        return wakeSettings;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public final MOST150StreamingChannel getStreamingChannel() {
        return streamingChannel;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 37 * hash + (this.controlChannelActive ? 1 : 0);
        hash = 37 * hash + (this.recordNetworkStatus ? 1 : 0);
        // Folds the 64-bit ID into an int by XORing its high and low halves; for the default
        // 0xffffffffL the high half is 0, the result is 0xffffffff, and the cast gives -1.
        hash = 37 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 37 * hash + Objects.hashCode(this.wakeSettings);
        hash = 37 * hash + Objects.hashCode(this.streamingChannel);
        return hash;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj) {
        // packetChannelActive, name and channelID are not compared, matching hashCode, which
        // leaves out the same fields, so equal objects hash alike.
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
        if (!Objects.equals(this.wakeSettings, other.wakeSettings)) {
            return false;
        }
        return Objects.equals(this.streamingChannel, other.streamingChannel);
    }

    @Override
    public boolean isActive() {
        // The streaming part is read from the nested object, so changes made directly on
        // getStreamingChannel() also count here.
        return isControlChannelActive() || this.isRecordNetworkStatus() || isStreamingChannelActive() || isPacketChannelActive();
    }

    /**
     * Each setter fires its own event; PropertyChangeSupport sends none for a part whose value
     * does not change.
     */
    public void setActive(boolean active) {
        setControlChannelActive(active);
        setRecordNetworkStatus(active);
        setPacketChannelActive(active);
        setStreamingChannelActive(active);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MOST150 details - ");
        // Packet and streaming flags are not part of this text.
        sb.append(this.wakeSettings.toString());
        sb.append(" isControlChannelActive - ").append(this.controlChannelActive);
        sb.append(" isRecordNetworkStatus -  ").append(this.recordNetworkStatus);
        sb.append(" containerID -  ").append(this.containerID);
        return sb.toString();
    }

    public boolean isStreamingChannelActive() {
        return streamingChannel.isActive();
    }

    /**
     * The old value is read from the nested channel before it is changed, so the event carries the
     * real previous state.
     */
    public void setStreamingChannelActive(boolean streamingChannelActive) {
        boolean oldValue = streamingChannel.isActive();
        streamingChannel.setActive(streamingChannelActive);
        pcs.firePropertyChange("streamingChannelActive", oldValue, streamingChannelActive);
    }

    public boolean isControlChannelActive() {
        return controlChannelActive;
    }

    public final void setControlChannelActive(boolean controlChannelActive) {
        boolean oldValue = this.controlChannelActive;
        this.controlChannelActive = controlChannelActive;
        pcs.firePropertyChange("controlChannelActive", oldValue, controlChannelActive);
    }

    public boolean isRecordNetworkStatus() {
        return recordNetworkStatus;
    }

    public final void setRecordNetworkStatus(boolean recordNetworkStatus) {
        boolean oldValue = this.recordNetworkStatus;
        this.recordNetworkStatus = recordNetworkStatus;
        pcs.firePropertyChange("recordNetworkStatus", oldValue, recordNetworkStatus);
    }
    /** {@inheritDoc} */

    public boolean isPacketChannelActive() {
        return packetChannelActive;
    }

    /** {@inheritDoc} */
    public final void setPacketChannelActive(boolean selected) {
        final boolean oldValue = this.packetChannelActive;
        this.packetChannelActive = selected;
        pcs.firePropertyChange("packetChannelActive", oldValue, selected);
    }

    /**
     * The channelIds string is passed unchanged as the key into the wake settings.
     */
    public List<WakeUpEntry> getWakeUpList() {
        return this.wakeSettings.getWakeUpList();
    }

    public WakeUpEntry getWakeUpEntry(String channelIds) {
        return this.wakeSettings.getWakeUpEntry(channelIds);
    }

    public void setWakeupConfig(String channelId, boolean isActive) {
        this.wakeSettings.setWakeUpConfig(channelId, isActive);
    }

    public List<KeepAwakeEntry> getKeepAwakeList() {
        return this.wakeSettings.getKeepAwakeList();
    }

    public KeepAwakeEntry getKeepAwakeEntry(String channelIds) {
        return this.wakeSettings.getKeepAwakeEntry(channelIds);
    }

    public void setKeepAwakeConfig(String channelId, boolean isActive) {
        this.wakeSettings.setKeepAwakeConfig(channelId, isActive);
    }

    /**
     * Set the name of the channel
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    /** {@inheritDoc} */
    @Override
    public int getChannelID() {
        return this.channelID;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isBusSpecChannel() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return this.name;
    }

    /** {@inheritDoc} */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // The check only guards against pcs being null; removePropertyChangeListener has no such
        // check.
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /** {@inheritDoc} */
    @Override
    public int getNodeIndex() {
        return this.channelID;
    }

    /** {@inheritDoc} */
    @Override
    public int getTslOffset() {
        // Fixed offset; setTslOffset ignores its argument, so this value never changes.
        return 1;
    }

    /** {@inheritDoc} */
    @Override
    public void setTslOffset(int offset) {
    }

    /** {@inheritDoc} */
    @Override
    public int getMappingChannelID() {
        // Fixed values; the matching setters ignore their arguments, so mapping stays off with no
        // mapped channel.
        return -1;
    }

    /** {@inheritDoc} */
    @Override
    public void setMappingChannelID(int id) {
    }

    /** {@inheritDoc} */
    @Override
    public boolean isMappingActive() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public void setMappingActive(boolean active, boolean firePC) {
    }

    /**{@inheritDoc} */
    @Override
    public boolean isWakeable() {
        // Reported as not wakeable, and setWakeUp and isWakeUp throw
        // UnsupportedOperationException, so callers must check this first.
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public void setWakeUp(boolean wakeUp) {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    /** {@inheritDoc} */
    @Override
    public boolean isWakeUp() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    /** {@inheritDoc} */
    @Override
    public List<String> getChannels() {
        // Collections.singletonList gives an immutable one-element list holding the name built by
        // createName with both flags false.
        return Collections.singletonList(createName(false, false));
    }

    @Override
    public boolean isKeepAwakable() {
        // Same pattern as isWakeable: false here, and the keep-awake accessors throw.
        return false;
    }

    @Override
    public void setKeepAwake(boolean keepAwake) {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    @Override
    public boolean isKeepAwake() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    /**
     * Lets subclasses fire events through the same support object that holds the registered
     * listeners.
     */
    protected PropertyChangeSupport getPcs() {
        return pcs;
    }

}
