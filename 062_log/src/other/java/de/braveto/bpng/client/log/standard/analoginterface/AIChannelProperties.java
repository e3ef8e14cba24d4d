/*
 * Holds the editable settings of one analog channel: name, ID, active flag, direction, container,
 * CAN data, pseudo-channel data and the display offset. Changes to active, name and the offset are
 * announced to registered listeners through a PropertyChangeSupport, while the other setters
 * change state silently. The display offset is added to the channel ID both for the tree node
 * index and for the label that toString returns. Equality and hash code use the same six fields,
 * so instances stay consistent as map keys until one of those fields changes.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.logging.Logger;

/**
 * Class implementing AIChannel Interface. Instances of this class are used
 * within GUI to activate/deactivate, name etc. channels.
 */
public class AIChannelProperties extends ConfigPropertiesBase implements AIChannel {

    private static final Logger log = Logger.getLogger("config.loglinuart.AIChannelProperties");
    private String name;
    /**
     * Both CAN fields stay null until their setters are called, and the getters return that null
     * as is.
     */
    private Long baseCanId = null;
    private CanType canType = null;
    private int channelID;
    private boolean active;
    private String direction;
    private long containerID;
    /**
     * Set through setConfigVersion and read only by the bus-spec analog support check.
     */
    private TMVersionNumber configVersion;
    
    //pseudoChannels
    private Long pseudoChannelContainerId;
    private String pseudoChannelName;

    // ------------ property change fields
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Added to channelID for display, so ID 0 is shown as 1 unless the offset is changed.
     */
    private int tslOffset = 1; // standard user-friendly offset

    /**
     * Compares name, channelID, active, direction, tslOffset and containerID. CAN data,
     * pseudo-channel fields and configVersion are ignored, which matches hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AIChannelProperties other = (AIChannelProperties) obj;
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        if (this.channelID != other.channelID) {
            return false;
        }
        if (this.active != other.active) {
            return false;
        }
        if ((this.direction == null) ? (other.direction != null) : !this.direction.equals(other.direction)) {
            return false;
        }
        if (this.tslOffset != other.tslOffset) {
            return false;
        }
        if (this.containerID != other.containerID) {
            return false;
        }
        return true;
    }

    @Override
    public void setBaseCanId(Long baseCanId) {
        this.baseCanId = baseCanId;
    }

    @Override
    public void setCanType(CanType canType) {
        this.canType = canType;
    }

    public Long getBaseCanId() {
        return baseCanId;
    }

    public CanType getCanType() {
        return canType;
    }

    @Override
    public Long getPseudoChannelContainerId() {
        return pseudoChannelContainerId;
    }

    @Override
    public void setPseudoChannelContainerId(Long pseudoChannelContainerId) {
        this.pseudoChannelContainerId = pseudoChannelContainerId;
    }

    @Override
    public String getPseudoChannelName() {
        return pseudoChannelName;
    }

    @Override
    public void setPseudoChannelName(String pseudoChannelName) {
        this.pseudoChannelName = pseudoChannelName;
    }

    public void setConfigVersion(TMVersionNumber configVersion) {
        this.configVersion = configVersion;
    }

    @Override
    public boolean isBusSpecAnalogSupported() {
        // False if setConfigVersion was never called, because configVersion stays null.
        return configVersion != null && configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_3);
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 97 * hash + this.channelID;
        hash = 97 * hash + (this.active ? 1 : 0);
        hash = 97 * hash + (this.direction != null ? this.direction.hashCode() : 0);
        // Folds the 64-bit container ID into an int by XOR of its high and low halves, as
        // Long.hashCode does.
        hash = 97 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 97 * hash + this.tslOffset;
        return hash;
    }

    @Override
    public String toString() {
        return createName();
    }

    public String getChannelTypeName() {
        return "Analog";
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    public void setActive(boolean active) {
        boolean oldValue = this.active;
        // PropertyChangeSupport fires nothing when the old and new values are equal, so setting
        // the same flag twice notifies only once.
        this.active = active;
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    @Override
    public int getChannelID() {
        return this.channelID;
    }

    public void setChannelID(int channelID) {

        // No change event is fired here, even though channelID feeds getNodeIndex and the label.
        this.channelID = channelID;
    }

    public String getDirection() {
        return this.direction;
    }

    public void setDirection(String direction) {

        this.direction = direction;

    }

    @Override
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        // Fires unless the old and new names are equal and non-null, so a change from null to null
        // still fires.
        pcs.firePropertyChange("name", oldValue, this.name);
    }

    @Override
    public long getContainerID() {
        return containerID;
    }

    @Override
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    @Override
    public boolean isBusSpecChannel() {

        // Any container ID other than 0xffffffffL counts as a bus-spec channel. This includes the
        // default of 0 when setContainerID was never called.
        return (0xffffffffL != this.containerID);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public int getNodeIndex() {
        // Same sum as the number in the label: ID 2 with offset 1 gives index 3.
        return channelID + tslOffset;
    }

    /**
     * Builds the label returned by toString, or returns null when this object is not a Channel.
     * Example with offset 1 and ID 2: name "Pump" gives "Analog #3 (Pump)"; name "Analog #3" gives
     * just "Analog #3", so the default text is not repeated; a null name gives "Analog #3 (null)",
     * because equals fails and StringBuilder writes null as text.
     */
    private String createName() {
        if (this instanceof Channel) {
            Channel channel = (Channel) this;
            StringBuilder result = new StringBuilder();

            result.append(getChannelTypeName());
            result.append(" #").append(channel.getChannelID() + tslOffset);

            // if the channel has an assigned name different from the default
            // one, attach it behind the default one
            if (!result.toString().equals(channel.getName())) {
                result.append(" (").append(channel.getName()).append(")");
            }

            return result.toString();
        }

        return null;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    @Override
    public void setTslOffset(int offset) {
        int oldValue = tslOffset;
        // Changing the offset also shifts getNodeIndex and the label, and the event lets listeners
        // react to both.
        tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
    }
}
