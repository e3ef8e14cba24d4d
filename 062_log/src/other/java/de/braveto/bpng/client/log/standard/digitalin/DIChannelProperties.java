/*
 * Holds the configurable state of one digital-input channel in plain fields behind the DIChannel
 * interface. Changes to name, active and tslOffset are announced to registered listeners through a
 * PropertyChangeSupport; the other setters change their field without an event. The displayed
 * index is channelID plus tslOffset, used both by getNodeIndex and by the toString label. The
 * config version and the pseudo-channel fields take no part in equality or hashing.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

import org.openide.util.NbBundle;

/**
 * Properties für einen Digital-Input Channel.
 *
 */
public class DIChannelProperties extends ConfigPropertiesBase implements DIChannel {

    /**
     * Default for analogInRef when no reference has been set.
     */
    public static final int NO_ANALOG_IN_REF = -1;

    private TMVersionNumber configVersion;
    private String name;
    private int channelID;
    private boolean active;
    private long containerID;
    /**
     * Events fired through this support carry this object as their source.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private int tslOffset;
    private int analogInRef = NO_ANALOG_IN_REF;
    private Long baseCanId = null;
    private CanType canType = null;
    private Long pseudoChannelContainerId = null;
    private String pseudoChannelName = null;

    public DIChannelProperties() {
        // A new channel starts with offset 1, so channel 0 shows as index 1 until setTslOffset is
        // called.
        tslOffset = 1;
    }

    @Override
    public int hashCode() {
        // Mixes the fields with multiplier 47; containerID is folded to an int by XOR of its high
        // and low 32 bits. tslOffset is left out, which still agrees with equals, since objects
        // that are equal also match on every hashed field.
        int hash = 7;
        hash = 47 * hash + Objects.hashCode(this.name);
        hash = 47 * hash + this.channelID;
        hash = 47 * hash + (this.active ? 1 : 0);
        hash = 47 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 47 * hash + this.analogInRef;
        hash = 47 * hash + Objects.hashCode(this.baseCanId);
        hash = 47 * hash + Objects.hashCode(this.canType);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so an instance of a subclass never equals a
        // DIChannelProperties.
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
        if (this.canType != other.canType) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the createName label, e.g. the type name followed by " #4" for channel 3 with
        // offset 1.
        return createName();
    }

    public String getChannelTypeName() {
        return NbBundle.getMessage(DIChannelProperties.class, "STR_CHANNEL_NODE_NAME");
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        boolean oldValue = this.active;
        this.active = active;
        // PropertyChangeSupport fires only when the old and new values differ, so setting the same
        // state sends no event.
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        // Fires no property change, unlike setName and setActive.
        this.channelID = channelID;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldValue, this.name);
    }

    @Override
    public int getAnalogInRef() {
        return this.analogInRef;
    }

    public void setAnalogInRef(int analogInRef) {
        this.analogInRef = analogInRef;
    }

    public Long getBaseCanId() {
        return baseCanId;
    }

    @Override
    public void setBaseCanId(Long baseCanId) {
        this.baseCanId = baseCanId;
    }

    public CanType getCanType() {
        return canType;
    }

    @Override
    public void setCanType(CanType canType) {
        this.canType = canType;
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

    @Override
    public long getContainerID() {
        return this.containerID;
    }

    @Override
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    public boolean isBusSpecChannel() {
        // Returns false only when containerID equals this exact literal; every other ID, including
        // 0, counts as a bus-spec channel.
        return (4294967295L != containerID);
    }

    @Override
    public boolean isBusSpecDigitalSupported() {
        // False if setConfigVersion was never called.
        return configVersion != null && configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_3);
    }

    public void setConfigVersion(TMVersionNumber configVersion) {
        this.configVersion = configVersion;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public int getNodeIndex() {
        // Channel 3 with the default offset 1 gives node index 4.
        return channelID + tslOffset;
    }

    /**
     * Returns null if this object is not a Channel. Otherwise it builds "<type name>
     * #<channelID+tslOffset>" and appends " (name)" only when the name differs from that label, so
     * a name equal to the label is not shown twice.
     */
    private String createName() {
        Channel channel = null;
        if (this instanceof Channel) {
            channel = (Channel) this;
        } else {
            return null;
        }
        StringBuilder result = new StringBuilder();
        result.append(getChannelTypeName()).append(" #").append(channel.getChannelID() + tslOffset);
        if (!(result.toString().equals(channel.getName()))) {
            result.append(" (").append(channel.getName()).append(")");
        }
        return result.toString();
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    @Override
    public void setTslOffset(final int offset) {
        final int oldValue = tslOffset;
        this.tslOffset = offset;
        // Listeners are told of this change because the displayed index and the label both depend
        // on it.
        pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }
}
