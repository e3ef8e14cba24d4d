package de.braveto.bpng.client.log.oem1.digitalout;

import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.logging.Logger;

/**
 * POJO property class for the Digital Out channel Properties.
 */
public class DOChannelProperties extends ConfigPropertiesBase
        implements DigitalOutChannel {

    /**
     * Logger for this class.
     */
    private static final Logger log =
            Logger.getLogger("config.logoem1.DOChannelProperties");
    /**
     * Digital out Channel name property.
     */
    private String name;
    /**
     * Digital out Channel ID as integer.
     */
    private int channelID;
    /**
     * Boolean option indicating active state of a digital out channel.
     */
    private boolean active;
    /**
     * ContainerID of linked bus messages group.
     */
    private long containerID;
    /**
     * Initial channel value as integer.
     */
    private int initialValue;
    //Boolean property to decide whether the initialValue property
    //should be shown in config xml or not
    private boolean initialValueActive = false;
    /**
     * PropertyChange Support.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /*
     * Offset to add to the channel id.
     */
    private int tslOffset = 1;

    /**
     * Starts from the defaults read from the schema; the channel ID is set by the caller.
     *
     * @param defaultConfig Digital out channel defaults
     */
    public DOChannelProperties(DOChannelDefaultConfig defaultConfig) {
        // channelID starts at 0 and tslOffset at 1, so toString shows "DigitalOut #1" until
        // setChannelID is called. No listener can be registered yet, so nothing fires here.
        this.name = defaultConfig.getName();
        this.active = defaultConfig.isActive();
        this.initialValue = defaultConfig.getInitialValue();
        // This class has no setter for the flag, so only the default config decides it.
        this.initialValueActive = defaultConfig.isInitialValueActive();
        this.containerID = defaultConfig.getContainerID();
    }

    /**
     * Generate hash code for this class.
     *
     * @return Hash code value
     */
    @Override
    public int hashCode() {
        // Every field that equals compares is hashed here, so equal channels hash alike.
        int hash = 3;
        hash = 23 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 23 * hash + this.channelID;
        hash = 23 * hash + (this.active ? 1 : 0);
        // Folds the 64-bit containerID into an int by XOR of its high and low halves, as
        // Long.hashCode does.
        hash = 23 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 23 * hash + this.initialValue;
        hash = 23 * hash + this.tslOffset;
        return hash;
    }

    /**
     * Check if the objects equals.
     *
     * @param obj Object to be checked with
     * @return Status as boolean if the objects are equal or not
     */
    @Override
    public boolean equals(final Object obj) {
        // initialValueActive is not compared, so channels that differ only in it are equal;
        // hashCode leaves it out too, which keeps the two consistent.
        if (obj == null) {
            return false;
        }
        // Class equality, not instanceof, so a subclass never equals a DOChannelProperties.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DOChannelProperties other =
                (DOChannelProperties) obj;
        // All compared fields have setters, so a channel must not be changed while it is a key in
        // a hash-based collection.
        if ((this.name == null)
                ? (other.name != null)
                : !this.name.equals(other.name)) {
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
        if (this.initialValue != other.initialValue) {
            return false;
        }
        return true;
    }

    public boolean isInitialValueActive() {
        return initialValueActive;
    }

    /**
     * Get the name of the properties class as string.
     *
     * @return Name of the properties class
     */
    @Override
    public String toString() {
        // Shows the ID shifted by tslOffset, e.g. channelID 0 with the default offset 1 prints
        // "DigitalOut #1".
        return MessageFormat.format("DigitalOut #{0}",
                getChannelID() + this.tslOffset);
    }

    /**
     * Check if the digital out channel is active.
     *
     * @return True or False
     */
    public boolean isActive() {
        return this.active;
    }

    /**
     * Set the active state of a digital out channel.
     *
     * @param active Boolean value for active
     */
    public void setActive(boolean active) {
        // Unlike setInitialValue and setTslOffset, this fires no property change, so listeners are
        // not told.
        this.active = active;
    }

    /**
     * Get the digital out Channel ID.
     *
     * @return channelID Digital out channel id
     */
    @Override
    public int getChannelID() {
        return this.channelID;
    }

    /**
     * Set the digital out channel ID.
     *
     * @param channelID Digital out channel ID
     */
    public void setChannelID(int channelID) {
        // Fires no event, although toString and getNodeIndex depend on the ID.
        this.channelID = channelID;
    }

    /**
     * Get the digital out channel name.
     *
     * @return name Digital out channel name
     */
    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Set the digital out channel name.
     *
     * @param name Digital out channel name
     */
    public void setName(String name) {
        // No event is fired. Null is accepted, and equals and hashCode handle it.
        this.name = name;
    }

    /**
     * Get the container ID.
     *
     * @return containerID
     */
    public long getContainerID() {
        return this.containerID;
    }

    /**
     * Set the container ID.
     *
     * @param containerID
     */
    public void setContainerID(long containerID) {
        // No event is fired. Any value but 4294967295 makes isBusSpecChannel return true.
        this.containerID = containerID;
    }

    /**
     * Get the initial value.
     *
     * @return initialValue
     */
    @Override
    public int getInitialValue() {
        return this.initialValue;
    }

    /**
     * Set the initial value as integer.
     *
     * @param initialValue
     */
    public void setInitialValue(int initialValue) {
        // The old value must be kept before the write so listeners receive both;
        // PropertyChangeSupport fires nothing when old and new are equal.
        int oldValue = this.initialValue;
        this.initialValue = initialValue;
        // The ints are boxed, so the event carries both values as Integer.
        this.pcs.firePropertyChange("initialValue", oldValue, this.initialValue);
    }

    /**
     * Add a PropertyChange Listener to the listener list.
     *
     * @param listener PropertyChange Listener
     */
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        // Listeners receive only the initialValue and tslOffset events.
        this.pcs.addPropertyChangeListener(listener);
    }

    /**
     * Remove the PropertyChange Listener from the listener list.
     *
     * @param listener PropertyChange Listener
     */
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    /**
     * True for any containerID other than 4294967295, the value ContainerIDElement uses as its
     * default.
     */
    public boolean isBusSpecChannel() {
        return this.containerID != 4294967295L;
    }

    /**
     * Mapping is not supported for OEM1 digital out channels; the getters return fixed values and
     * the setters do nothing.
     */
    public int getMappingChannelID() {
        return -1;//never
    }

    public void setMappingChannelID(int id) {
        //never
    }

    public boolean isMappingActive() {
        return false;//never
    }

    public void setMappingActive(boolean active) {
        //never
    }

    public String getMappingString() {
        // Returns an empty string rather than null, so callers need no null check.
        return "";//never
    }

    public int getTslOffset() {
        return tslOffset;
    }

    /**
     * Fires "tslOffset" so listeners can refresh values derived from it, such as toString and
     * getNodeIndex.
     */
    public void setTslOffset(int offset) {
        final int oldValue = this.tslOffset;
        this.tslOffset = offset;
        this.pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }
    
    /**
     * Same sum as the number in toString, e.g. channelID 2 with offset 1 gives 3.
     */
    public int getNodeIndex() {
        // Reads the field rather than getChannelID, so an override of getChannelID would change
        // toString but not this.
        return channelID + tslOffset;
    }
}
