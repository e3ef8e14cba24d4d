package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.GroundConnectionType;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.global.CanType;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;
import de.braveto.bpng.client.log.global.DigitalInPolarity;
import de.braveto.bpng.client.log.global.DigitalInProtocol;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.openide.util.NbBundle;

/**
 * Plain config of a digital input channel; features this channel type lacks either throw
 * UnsupportedOperationException or report false.
 */
public class DIChannelProperties extends ConfigPropertiesBase implements DIChannel {

    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private TMVersionNumber configVersion = null;
    private String name;
    private int channelID;
    private boolean active;
    private long containerID;
    private int tslOffset;
    private int analogInRef;
    private Long baseCanId;
    private CanType canType;
    private Long pseudoChannelContainerId;
    private String pseudoChannelName;
    private int mappingChannelID;
    private boolean mappingActive;
    private GroundConnectionType groundConnectionType;

    /**
     * Creates empty plain config of the digital in. Not related to server related/XML data structure.
     */
    public DIChannelProperties() {
        // Package ID -1 is the value DIChannelTableNode reads as "no device", so no device name
        // property is shown.
        this(0, -1);
    }

    /**
     * Creates the config of the digital in channel with default values.
     *
     * @param channelId the ID of the channel
     * @param packageId the ID of the package
     */
    public DIChannelProperties(final int channelId, final int packageId) {
        // Names are one-based for display: channel ID 0 becomes "<type name>-1".
        this.name = new StringBuilder(getChannelTypeName()).append("-").append((channelId + 1)).toString();
        this.channelID = channelId;
        this.active = true;
        // 0xFFFFFFFF marks "no bus spec container"; isBusSpecChannel compares against this value.
        this.containerID = 0xFFFFFFFFL;
        // Node index is channel ID plus this offset, so channel 0 defaults to index 1.
        this.tslOffset = 1;
        // -1 means "no analog reference"; getAnalogInRef maps it to null.
        this.analogInRef = -1;
        this.baseCanId = null;
        this.canType = null;
        this.pseudoChannelContainerId = null;
        this.pseudoChannelName = null;
        // -1 is the default for no mapped channel.
        this.mappingChannelID = -1;
        this.mappingActive = false;
        this.groundConnectionType = null;
        this.setPackageId(packageId);
    }

    /**
     * Uses fewer fields than equals (tslOffset is left out), which still keeps equal objects on
     * equal hashes.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 47 * hash + Objects.hashCode(this.name);
        hash = 47 * hash + this.channelID;
        hash = 47 * hash + (this.active ? 1 : 0);
        // Folds the high and low 32 bits of the long together, as Long.hashCode does.
        hash = 47 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 47 * hash + this.analogInRef;
        hash = 47 * hash + Objects.hashCode(this.baseCanId);
        hash = 47 * hash + Objects.hashCode(this.canType);
        return hash;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DIChannelProperties other = (DIChannelProperties) obj;
        if (!Objects.equals(this.name, other.name)) {
            return false;
        }
        if (this.channelID != other.channelID) {
            return false;
        }
        if (this.active != other.active) {
            return false;
        }
        if (this.containerID != other.containerID) {
            return false;
        }
        if (this.tslOffset != other.tslOffset) {
            return false;
        }
        if (this.analogInRef != other.analogInRef) {
            return false;
        }
        if (!Objects.equals(this.baseCanId, other.baseCanId)) {
            return false;
        }
        return this.canType == other.canType;
    }

    public final String getChannelTypeName() {
        return NbBundle.getMessage(DIChannelProperties.class, "DIChannelProperties.name");
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    /**
     * Set channel active.
     *
     * @param active true if channel will be set active otherwise false
     */
    public final void setActive(final boolean active) {
        final boolean oldValue = this.active;
        this.active = active;
        this.pcs.firePropertyChange("active", oldValue, this.active);
    }

    @Override
    public int getChannelID() {
        return this.channelID;
    }

    /**
     * Sets the ID of the DI channel.
     *
     * @param channelID the new ID
     */
    public void setChannelID(final int channelID) {
        this.channelID = channelID;
    }

    /**
     * Return the name of the channel.
     *
     * @return the name of the channel
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets the name of the DI channel.
     *
     * @param name new name of the channel
     */
    public void setName(final String name) {

        final String oldValue = this.name;
        this.name = name;
        this.pcs.firePropertyChange("name", oldValue, this.name);
    }

    @Override
    public Integer getAnalogInRef() {
        // The internal -1 sentinel is exposed to callers as null.
        if (this.analogInRef == -1) {
            return null;
        }
        return this.analogInRef;
    }

    /**
     * Sets the analog ref.
     *
     * @param analogInRef the analogInRef to set
     */
    public void setAnalogInRef(final Integer analogInRef) {
        // Null is ignored rather than reset to -1, so once set the reference cannot be cleared
        // through this setter.
        if (analogInRef != null) {
            this.analogInRef = analogInRef;
        }
    }

    /**
     * Getter for base can ID.
     *
     * @return the base can id
     */
    public Long getBaseCanId() {
        return this.baseCanId;
    }

    /**
     * Setter for base can ID.
     *
     * @param baseCanId can id to set
     */
    public void setBaseCanId(final Long baseCanId) {
        this.baseCanId = baseCanId;
    }

    /**
     * Getter for can type.
     *
     * @return peudo channel's CAN type
     */
    public CanType getCanType() {
        return this.canType;
    }

    /**
     * Setter for can type.
     *
     * @param canType CAN type to set
     */
    public void setCanType(final CanType canType) {
        this.canType = canType;
    }

    /**
     * Getter for pseudo channel container ID.
     *
     * @return pseudo channel container ID
     */
    public Long getPseudoChannelContainerId() {
        return this.pseudoChannelContainerId;
    }

    /**
     * Setter for pseudo channel container ID.
     *
     * @param pseudoChannelContainerId pseudo channel container ID to set
     */
    public void setPseudoChannelContainerId(final Long pseudoChannelContainerId) {
        this.pseudoChannelContainerId = pseudoChannelContainerId;
    }

    /**
     *
     * @return name of the pseudo channel.
     */
    public String getPseudoChannelName() {
        return this.pseudoChannelName;
    }

    /**
     *
     * @param pseudoChannelName name of the pseudo channel to set.
     */
    public void setPseudoChannelName(final String pseudoChannelName) {
        this.pseudoChannelName = pseudoChannelName;
    }

    /**
     * Return the container ID.
     *
     * @return the container ID
     */
    public long getContainerID() {
        return this.containerID;
    }

    /**
     * Sets the ID of the container the DI channel is associated with.
     *
     * @param containerID container ID
     */
    public void setContainerID(final long containerID) {
        this.containerID = containerID;
    }

    /**
     * Check if the DI channels is assigned to a bus spec container.
     *
     * @return true if the channel is assigned to a bus spec container otherwise false
     */
    public boolean isBusSpecChannel() {
        // Any container ID other than the 0xFFFFFFFF default counts as assigned to a bus spec
        // container.
        return 0xFFFFFFFFL != this.containerID;
    }

    /**
     * Check if the bus spec digital is supported by the client configuration version.
     *
     * @return true if the bus spec digital is supported by the client configuration version otherwise false
     */
    @Override
    public boolean isBusSpecDigitalSupported() {
        //Bus spec depend resource is only supported for configuration version 8.2.3 and above
        return this.configVersion != null
                && this.configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_3);
    }

    /**
     * Set the configuration version.
     *
     * @param configVersion the configVersion to set
     */
    public void setConfigVersion(final TMVersionNumber configVersion) {
        this.configVersion = configVersion;
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        // pcs is final and set at construction, so this check only matters if the object was
        // created without running field initializers.
        if (this.pcs != null) {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    public int getNodeIndex() {
        return this.channelID + this.tslOffset;
    }

    @Override
    public int getTslOffset() {
        return this.tslOffset;
    }

    @Override
    public void setTslOffset(final int offset) {
        final int oldValue = this.tslOffset;
        this.tslOffset = offset;
        // PropertyChangeSupport fires nothing when old and new values are equal.
        this.pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    @Override
    public int getMappingChannelID() {
        return this.mappingChannelID;
    }

    @Override
    public void setMappingChannelID(final int id) {
        final int oldValue = this.mappingChannelID;
        this.mappingChannelID = id;
        this.pcs.firePropertyChange("mappingChannelID", oldValue, this.mappingChannelID);
    }

    @Override
    public boolean isMappingActive() {
        return this.mappingActive;
    }

    @Override
    public void setMappingActive(final boolean active, final boolean firePC) {
        final boolean oldValue = this.mappingActive;
        this.mappingActive = active;
        // When firePC is false, listeners are not notified, so callers that pass false must
        // refresh views themselves.
        if (firePC) {
            this.pcs.firePropertyChange("mappingActive", oldValue, this.mappingActive);
        }
    }

    @Override
    public GroundConnectionType getGroundConnectionType() {
        return this.groundConnectionType;
    }

    /**
     * Set the ground connection type for the digital in channel.
     *
     * @param groundConnectionType the ground connection type to be used
     */
    public void setGroundConnectionType(final GroundConnectionType groundConnectionType) {
        this.groundConnectionType = groundConnectionType;
    }

    /**
     * Not implemented.
     * <p>Call throws an {@link UnsupportedOperationException}</p>
     * @return
     */
    public int getWakeUpLineOutputChannel() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    /**
     * Not implemented.
     * <p>Call throws an {@link UnsupportedOperationException}</p>
     * @param wakeUpLineOutputChannel
     */
    public void setWakeUpLineOutputChannel(final int wakeUpLineOutputChannel) {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    /**
     * Not implemented.
     * <p>Always returns {@code false}</p>
     * @return
     */
    @Override
    public boolean isForwardPulse() {
        return false;
    }

    /**
     * Not implemented.
     * <p>Call throws an {@link UnsupportedOperationException}</p>
     * @param forwardPulse
     */
    public void setForwardPulse(final boolean forwardPulse) {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    /**
     * Not implemented.
     * <p>Call throws an {@link UnsupportedOperationException}</p>
     * @return
     */
    public byte getForwardDelay() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    /**
     * Not implemented.
     * <p>Call throws an {@link UnsupportedOperationException}</p>
     * @param forwardDelay
     */
    public void setForwardDelay(final byte forwardDelay) {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    @Override
    public TMRange<Byte> getForwardDelayInterval() {
        // Range 10 to 100 is reported even though the forward delay getter and setter themselves
        // throw.
        return new TMRange<Byte>((byte) 10, (byte) 100);
    }

    protected PropertyChangeSupport getPcs() {
        return this.pcs;
    }

    @Override
    public List<DigitalInProtocol> getProtocols() {
        return Collections.singletonList(DigitalInProtocol.DIGITALIN);
    }

    @Override
    public List<DigitalInPolarity> getPolarities() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    @Override
    public void setSamplingInterval(final long samplingInterval) {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public long getSamplingInterval() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public boolean isSamplingIntervallSupported() {
        return false;
    }

    public List<DigitalInEdgeType> getEdgeTypes() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public TMRange<Long> getSamplingIntervalRange() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    @Override
    public boolean isThresholdActive() {
        return false;
    }

    public TMRange<Long> getThresholdInterval() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    @Override
    public boolean isModeActive() {
        return false;
    }

    @Override
    public DigitalInMode getMode() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    @Override
    public void setMode(final DigitalInMode newMode) {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public DigitalInEdgeType getEdgeType() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    @Override
    public void setEdgeType(final DigitalInEdgeType edgeType) {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public List<DigitalInMode> getModeTypes() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public int getThreshold() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    @Override
    public void setThreshold(final int threshold) {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public boolean isThresholdEditable() {
        return false;
    }

    @Override
    public boolean isWakeable() {
        return false;
    }

    public void setWakeUp(final boolean wakeUp) {
    }

    @Override
    public boolean isWakeUp() {
        return false;
    }

    @Override
    public boolean isKeepAwakable() {
        return false;
    }

    public void setKeepAwake(final boolean keepAwake) {
    }

    public boolean isKeepAwake() {
        return false;
    }

    @Override
    public DigitalInProtocol getProtocol() {
        return DigitalInProtocol.DIGITALIN;
    }

    public void setProtocol(final DigitalInProtocol protocol) {
    }

    public DigitalInPolarity getPolarity() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public void setPolarity(final DigitalInPolarity polarity) {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public List<String> getChannels() {
        // Exposes exactly one channel name built by createName from the base class.
        return Collections.singletonList(this.createName(false, false));
    }

    @Override
    public boolean isEnhancedWakeUpConfiguration() {
        return false;
    }

    public int getMinimumWakeUpDuration() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    @Override
    public void setMinimumWakeUpDuration(final int minimumWakeUpDuration) {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }
}
