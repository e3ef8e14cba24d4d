/*
 * Holds the configuration of one analog input channel: channel, package and container IDs, name,
 * active flag, direction, CAN settings and a mapping to another channel. Setters for active, name,
 * TSL offset and mapping ID, and for mapping-active when asked, report changes through a
 * PropertyChangeSupport that listeners join through add/removePropertyChangeListener; the other
 * setters change their fields without notice. equals and hashCode rely on the same six fields. The
 * sampling-interval accessors throw, and isSamplingIntervallSupported returns false to signal
 * this.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.GroundConnectionType;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.global.CanType;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.List;

public class AIChannelProperties extends ConfigPropertiesBase implements AIChannel {

    /**
     * Being transient, pcs is not written by Java serialisation and is null on a deserialised
     * instance, which the null check in addPropertyChangeListener allows for.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this); // must not be serialised
    private Long baseCanId;
    private CanType canType = null;
    private TMVersionNumber configVersion;
    private GroundConnectionType groundConnectionType;
    private String name;

    private int                 channelID;
    private boolean             active;
    private String              direction;
    /**
     * The constructor starts every channel with 0xFFFFFFFF, the value isBusSpecChannel treats as
     * not coming from bus spec.
     */
    private long                containerID;
    private Long pseudoChannelContainerId; // container id for pseudo log channel
    private String pseudoChannelName;
    /**
     * Added to channelID in getNodeIndex; starts at 1.
     */
    private int                 tslOffset;
    /**
     * -1 together with mappingActive false is the unmapped start state.
     */
    private int mappingChannelID;
    private boolean mappingActive;

    /**
     * Gives channel 0 with package ID -1; AIChannelTableNode shows no device name row for package
     * ID -1.
     */
    public AIChannelProperties() {
        this(0, -1);
    }

    public AIChannelProperties(final int channelId, int packageId) {
        this.baseCanId = null;
        this.configVersion = null;
        this.groundConnectionType = null;
        // The display name counts from one: channelId 0 gives "Analog-1", channelId 7 gives
        // "Analog-8". getChannelTypeName is final, so this call cannot reach a subclass override.
        this.name                   = new StringBuilder(getChannelTypeName()).append("-").append(channelId + 1).toString();
        this.channelID = channelId;
        this.active = true;
        this.direction = "in";
        this.containerID = 0xFFFFFFFFL;
        this.pseudoChannelContainerId = null;
        this.pseudoChannelName = null;
        this.tslOffset = 1;
        this.mappingChannelID = -1;
        this.mappingActive = false;
        setPackageId(packageId);
    }

    /**
     * Compares name, channelID, active, direction, tslOffset and containerID. CAN settings, config
     * version, ground connection, pseudo-channel data, package ID and mapping fields play no part.
     * The getClass test means a subclass instance never equals an AIChannelProperties.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        final AIChannelProperties other = (AIChannelProperties) obj;

        if ((name == null) ? (other.name != null) : !name.equals(other.name)) {
            return false;
        }

        if (channelID != other.channelID) {
            return false;
        }

        if (active != other.active) {
            return false;
        }

        if ((direction == null) ? (other.direction != null) : !direction.equals(other.direction)) {
            return false;
        }

        if (tslOffset != other.tslOffset) {
            return false;
        }

        if (containerID != other.containerID) {
            return false;
        }

        return true;
    }

    /**
     * CAN base ID.
     *
     * @param canID CAN base ID of the channel
     */
    public void setBaseCanId(final Long canID) {
        this.baseCanId = canID;
    }

    /**
     * CAN type (normal/extended)
     *
     * @param canType CAN type
     */
    public void setCanType(CanType canType) {
        this.canType = canType;
    }

    /**
     * CAN bus ID base value.
     *
     * @return Note: CAN IDs are uint32_t, so long is required
     */
    public Long getBaseCanId() {
        return baseCanId;
    }

    /**
     * CAN type (normal/extended)
     *
     * @return CAN type
     */
    public CanType getCanType() {
        return canType;
    }

    public Long getPseudoChannelContainerId() {
        return pseudoChannelContainerId;
    }

    public void setPseudoChannelContainerId(Long pseudoChannelContainerId) {
        this.pseudoChannelContainerId = pseudoChannelContainerId;
    }

    public String getPseudoChannelName() {
        return pseudoChannelName;
    }

    public void setPseudoChannelName(String pseudoChannelName) {
        this.pseudoChannelName = pseudoChannelName;
    }

    /**
     * Sets the config version to which this channel belongs to 
     * @param configVersion The config version
     */
    public void setConfigVersion(final TMVersionNumber configVersion) {
        this.configVersion = configVersion;
    }

    /**
     * Check if configuration version of this channel supports bus spec on analog
     * @return true if config version supports analog spec
     */
    @Override
    public boolean isBusSpecAnalogSupported() {
        // False while no config version has been set, since the constructor leaves it null.
        return this.configVersion != null
                && this.configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_3);
    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals by repeated multiply-by-97, folding the long
        // containerID into an int by XOR of its high and low halves. All six fields are mutable,
        // so changing one while the object sits in a hash-based collection leaves it filed under
        // its old hash.
        int hash = 3;
        hash = 97 * hash + ((name != null) ? name.hashCode() : 0);
        hash = 97 * hash + channelID;
        hash = 97 * hash + (active ? 1 : 0);
        hash = 97 * hash + ((direction != null) ? direction.hashCode() : 0);
        hash = 97 * hash + (int) (containerID ^ (containerID >>> 32));
        hash = 97 * hash + tslOffset;

        return hash;
    }

    public final String getChannelTypeName() {
        return "Analog";
    }

    public boolean isActive() {
        return active;
    }

    public final void setActive(final boolean active) {
        final boolean oldValue = this.active;
        this.active = active;
        // PropertyChangeSupport fires nothing when old and new values are equal, so listeners only
        // hear real changes.
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    /**
     * Fires no event, though the ID also feeds getNodeIndex, the name-independent part of equals,
     * and hashCode.
     */
    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(final String direction) {
        this.direction = direction;
    }

    public String getName() {
        return name;
    }

    public void setName(final String n) {
        final String oldValue = name;
        this.name = n;
        pcs.firePropertyChange("name", oldValue, name);
    }

    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(final long containerID) {
        this.containerID = containerID;
    }

    /**
     * Identifies wheter this node represents a channel from bus spec.
     *
     * @return {@code true} if this node represents a channel from bus spec, otherwise {@code false}.
     */
    public boolean isBusSpecChannel() {
        // True for any container ID other than the 0xFFFFFFFF start value, so a channel counts as
        // bus spec only after setContainerID stores another ID.
        return 0xFFFFFFFFL != containerID;
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener pcl) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(pcl);
        }
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener pcl) {
        pcs.removePropertyChangeListener(pcl);
    }

    public int getNodeIndex() {
        // Channel 3 with offset 1 gives node index 4.
        return channelID + tslOffset;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    @Override
    public void setTslOffset(int offset) {
        final int oldValue = this.tslOffset;
        this.tslOffset = offset;
        this.pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    @Override
    public int getMappingChannelID() {
        return mappingChannelID;
    }

    @Override
    public void setMappingChannelID(int mappingChannelID) {
        final int oldValue = this.mappingChannelID;
        this.mappingChannelID = mappingChannelID;
        this.pcs.firePropertyChange("mappingChannelID", oldValue, this.mappingChannelID);
    }

    @Override
    public boolean isMappingActive() {
        return mappingActive;
    }

    @Override
    public void setMappingActive(boolean mappingActive, boolean firePC) {
        final boolean oldValue = this.mappingActive;
        this.mappingActive = mappingActive;
        // With firePC false the flag changes without notifying listeners, whereas
        // setMappingChannelID always fires.
        if (firePC) {
            this.pcs.firePropertyChange("mappingActive", oldValue, this.mappingActive);
        }
    }

    @Override
    public GroundConnectionType getGroundConnectionType() {
        return this.groundConnectionType;
    }

    public void setGroundConnectionType(GroundConnectionType groundConnectionType) {
        this.groundConnectionType = groundConnectionType;
    }

    @Override
    public TMRange<Long> getSamplingIntervalRange() {
        // Callers must check isSamplingIntervallSupported, which returns false, before using any
        // sampling-interval accessor here.
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public boolean isSamplingIntervallSupported() {
        return false;
    }

    public long getSamplingInterval() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public void setSamplingInterval(final long samplingInterval) {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public List<String> getChannels() {
        // A one-element list holding the name that the base class's createName builds with both
        // flags false.
        return Collections.singletonList(createName(false, false));
    }

    protected PropertyChangeSupport getPcs() {
        // Lets subclasses fire their own events to the same registered listeners.
        return pcs;
    }
}
