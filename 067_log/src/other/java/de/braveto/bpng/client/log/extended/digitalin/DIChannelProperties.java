/*
 * Holds the settings of one digital-input channel: name, channel ID, active flag, container ID and
 * an index offset. A node index is derived from the channel ID plus the offset, and toString uses
 * it to build a display label. Listeners registered here are notified when name, active or
 * tslOffset change, but not when channelID or containerID change. equals and hashCode compare all
 * five fields.
 */
package de.braveto.bpng.client.log.extended.digitalin;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

public class DIChannelProperties extends ConfigPropertiesBase implements DIChannel {

    private static final Logger log = Logger.getLogger("config.logoem0.DIChannelProperties");
    /**
     * Dispatches change events for the name, active and tslOffset setters only;
     * PropertyChangeSupport sends nothing when the old and new values are equal.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private String name;
    private int channelID;
    private boolean active;
    private long containerID;
    /**
     * Added to channelID to form the displayed index, so with the default of 1 channel 0 is shown
     * as #1.
     */
    private int tslOffset = 1;

    /**
     * The argument is not read, so every field keeps its declared initial value.
     */
    public DIChannelProperties(DefaultConfig defaultConfig) {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // Exact class match, so a subclass instance never equals an instance of this class.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final DIChannelProperties other = (DIChannelProperties) obj;

        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }

        if (this.channelID != other.channelID) {
            return false;
        }

        if (this.active != other.active) {
            return false;
        }

        if (this.tslOffset != other.tslOffset) {
            return false;
        }

        return this.containerID == other.containerID;
    }

    public int getAnalogInRef() {
        return -1;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 97 * hash + this.channelID;
        hash = 97 * hash + (this.active ? 1 : 0);
        // Folds the high and low 32 bits of the long ID into one int, as Long.hashCode does.
        hash = 97 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 97 * hash + this.tslOffset;
        return hash;
    }

    public String getChannelTypeName() {
        return NbBundle.getMessage(DIChannelProperties.class, "STR_CHANNEL_NODE_NAME");
    }

    @Override
    public String toString() {
        return createName();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        boolean oldValue = this.active;
        this.active = active;
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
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

    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    public boolean isBusSpecChannel() {
        // container ID 0xFFFFFFFF means the channel belongs to no bus specific container
        return 4294967295L != containerID;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        int oldValue = this.tslOffset;
        this.tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    public int getNodeIndex() {
        // Example: channelID 3 with tslOffset 1 gives 4.
        return this.channelID + this.tslOffset;
    }

    /**
     * Returns null when this object is not a Channel. Example: with type name T, ID 2 and offset
     * 1, the label is "T #3"; if the name is not exactly "T #3", it is appended in brackets, so a
     * null name yields "T #3 (null)".
     */
    private String createName() {
        if (this instanceof Channel) {
            Channel channel = (Channel) this;
            StringBuilder result = new StringBuilder();
            result.append(getChannelTypeName()).append(" #").append(channel.getChannelID() + this.tslOffset);
            if (!result.toString().equals(channel.getName())) {
                result.append(" (").append(channel.getName()).append(")");
            }
            return result.toString();
        }
        return null;
    }
}
