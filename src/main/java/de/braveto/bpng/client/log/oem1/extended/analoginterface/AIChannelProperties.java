package de.braveto.bpng.client.log.oem1.extended.analoginterface;

import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.app.util.GroundConnectionType;
import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.logging.Logger;

/**
 * Stores all properties of an AI channel.
 */
public class AIChannelProperties extends ConfigPropertiesBase implements AIChannel {

    /**
     * Stores one analog input channel and notifies listeners when active, name or tslOffset
     * changes.
     */
    private static final Logger log = Logger.getLogger("config.logoem1.AIChannelProperties");
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private String name;
    private int    channelID;
    private boolean active;
    private String direction;
    private long containerID;

    /**
     * Channel IDs are shown and indexed with this offset added. With the default of 1, channel 0
     * appears as "#1".
     */
    private int tslOffset = 1;
    private Long pseudoChannelContainerId;
    private String pseudoChannelName;
    private CanType canType;
    private Long baseCanId;

    /**
     * Constructor. The channel starts with the defaults read from the schema; the channel ID is set
     * by the caller.
     */
    public AIChannelProperties(AIChannelDefaultConfig defaultConfig) {
        this.name = defaultConfig.getName();
        this.active = defaultConfig.isActive();
        this.direction = defaultConfig.getDirection();
        this.containerID = defaultConfig.getContainerID();
    }

    /**
     * Compares every field, including tslOffset and containerID, so this must stay consistent with
     * hashCode.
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
        if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
            return false;
        }
        if (this.channelID != other.channelID) {
            return false;
        }
        if (this.active != other.active) {
            return false;
        }
        if (this.direction == null ? other.direction != null : !this.direction.equals(other.direction)) {
            return false;
        }
        if (this.tslOffset != other.tslOffset) {
            return false;
        }
        return this.containerID == other.containerID;
    }

    /**
     * Return the hashcode.
     *
     * @return hashcode
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 23 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 23 * hash + this.channelID;
        hash = 23 * hash + (this.active ? 1 : 0);
        hash = 23 * hash + (this.direction != null ? this.direction.hashCode() : 0);
        // Folds the 64-bit containerID into an int, the same way Long.hashCode does.
        hash = 23 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 23 * hash + this.tslOffset;
        return hash;
    }

    /**
     * Return string representation.
     *
     * @return string local name
     */
    @Override
    public String toString() {
        return this.createName();
    }

    /**
     * Return the channel type name.
     *
     * @return string name
     */
    public String getChannelTypeName() {
        return "Analog";
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(final boolean active) {
        final boolean oldValue = this.active;
        this.active = active;
        this.pcs.firePropertyChange("active", oldValue, this.active);
    }

    @Override
    public int getChannelID() {
        return this.channelID;
    }

    /**
     * Unlike setActive, setName and setTslOffset, this setter fires no property change event.
     */
    public void setChannelID(final int channelID) {
        this.channelID = channelID;
    }

    public String getDirection() {
        return this.direction;
    }

    public void setDirection(final String direction) {
        this.direction = direction;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        final String oldValue = this.name;
        this.name = name;
        this.pcs.firePropertyChange("name", oldValue, this.name);
    }

    public long getContainerID() {
        return this.containerID;
    }

    /**
     *
     * @param containerID the new container ID.
     */
    public void setContainerID(final long containerID) {
        this.containerID = containerID;
    }

    /**
     * The value 0xFFFFFFFF marks a channel that is not bus-specific. Any other containerID,
     * including 0, counts as bus-specific.
     */
    public boolean isBusSpecChannel() {
        return (0xFFFFFFFFL != this.containerID);
    }

    public Long getPseudoChannelContainerId() {
        return this.pseudoChannelContainerId;
    }

    public void setPseudoChannelContainerId(final Long pseudoChannelContainerId) {
        this.pseudoChannelContainerId = pseudoChannelContainerId;
    }

    public String getPseudoChannelName() {
        return this.pseudoChannelName;
    }

    public void setPseudoChannelName(final String pseudoChannelName) {
        this.pseudoChannelName = pseudoChannelName;
    }

    /**
     * CAN type (normal/extended) of the pseudo channel's messages.
     */
    public void setCanType(final CanType canType) {
        this.canType = canType;
    }

    /**
     * CAN base ID of the pseudo channel's messages.
     */
    public void setBaseCanId(final Long baseCanId) {
        this.baseCanId = baseCanId;
    }

    /**
     * OEM1 analog channels link to a bus spec through their containerID.
     */
    public boolean isBusSpecAnalogSupported() {
        return true;
    }

    /**
     * OEM1 configurations carry no ground connection setting; the inputs use the logger's ground.
     */
    public GroundConnectionType getGroundConnectionType() {
        return GroundConnectionType.NoSeparateGround;
    }

    /**
     * Mapping is not supported for OEM1 analog channels; the getters return fixed values and the
     * setters do nothing.
     */
    public int getMappingChannelID() {
        return -1;//never
    }

    public void setMappingChannelID(final int id) {
        //never
    }

    public boolean isMappingActive() {
        return false;//never
    }

    public void setMappingActive(final boolean active) {
        //never
    }

    public String getMappingString() {
        return "";//never
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        this.pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    /**
     * Gets the TSL offset.
     *
     * @return the offset.
     */
    public int getTslOffset() {
        return this.tslOffset;
    }

    /**
     * Sets the TSL offset.
     *
     * @param offset the new offset
     */
    public void setTslOffset(final int offset) {
        final int oldValue = this.tslOffset;
        this.tslOffset = offset;
        this.pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    /**
     * Example: channelID 3 with tslOffset 1 gives node index 4.
     */
    public int getNodeIndex() {
        return this.channelID + this.tslOffset;
    }

    /**
     * Creates the nodes name, e.g. "Analog #1 (node)".
     *
     * @return the node's name or null if this is not an instance of class Channel
     */
    private String createName() {
        // Returns null unless the concrete class also implements Channel.
        if (this instanceof Channel) {
            final Channel channel = (Channel) this;
            final StringBuilder result = new StringBuilder();
            result.append(this.getChannelTypeName()).append(" #").append(channel.getChannelID() + this.tslOffset);
            // The name is added in parentheses only when it differs from the generated label. For
            // example, name "Analog #1" gives "Analog #1", while name "Temp" gives "Analog #1
            // (Temp)".
            if (!result.toString().equals(channel.getName())) {
                result.append(" (").append(channel.getName()).append(")");
            }
            return result.toString();
        }
        return null;
    }
}
