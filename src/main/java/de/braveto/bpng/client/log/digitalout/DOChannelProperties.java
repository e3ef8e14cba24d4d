/*
 * Holds the settings of one digital output channel as a mutable bean: name, channel id, container
 * id, active flag, initial value, TSL offset and output mapping. Only the setters for the initial
 * value, TSL offset and mapping channel id report changes to listeners added through
 * addPropertyChangeListener. The mapping-active setter reports only when asked to, and the other
 * setters change fields silently. The channel id plus the TSL offset gives both the node index and
 * the number shown by toString, so changing either shifts both. equals and hashCode use the same
 * six fields and leave out the mapping, BPRapidD3 and initial-value-active fields.
 */
package de.braveto.bpng.client.log.digitalout;

import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;

import org.openide.util.NbBundle;

/**
 * This class holds the properties of a DO channel
 *
 */
public class DOChannelProperties extends ConfigPropertiesBase implements DigitalOutChannel {

    /**
     * Transient, so Java serialization leaves it out; it sends its events with this object as the
     * source.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private boolean initialValueActive;
    private String name;
    private int channelID;
    private boolean active;
    private long containerID;
    private int initialValue;
    // Offset added to the channel id to get the node index.
    private int tslOffset;
    /**
     * Starts at -1 from the constructor; its setter fires a "mappingChannelID" event.
     */
    private int mappingChannelID;
    private boolean mappingActive;
    /**
     * Written by setBPRaidD3 and read by isBPRapidD3; no other member here uses it.
     */
    private boolean isBPRapidD3;

    public DOChannelProperties() {
        // Channel 0 with package id -1, so the name ends in "-1" and the TSL offset starts at 1.
        this(0, -1);
    }

    protected DOChannelProperties(final int channelId, final int packageId) {
        // The name counts from one: channelId 2 gives the bundle's type name followed by "-3".
        name = new StringBuilder(getChannelTypeName()).append("-").append(channelId + 1).toString();
        this.channelID = channelId;
        setPackageId(packageId);
        this.initialValueActive = false;
        // With offset 1, channel 0 maps to node index 1 and toString gives "DigitalOut #1".
        this.tslOffset = 1;
        this.mappingChannelID = -1;
        this.mappingActive = false;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares in a chain based on 23, so equal objects hash
        // alike; containerID is folded from 64 to 32 bits by XOR of its two halves.
        int hash = 3;
        hash = 23 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 23 * hash + this.channelID;
        hash = 23 * hash + (this.active ? 1 : 0);
        hash = 23 * hash + (int)(this.containerID ^ (this.containerID >>> 32));
        hash = 23 * hash + this.initialValue;
        hash = 23 * hash + this.tslOffset;
        return hash;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        // The classes must match exactly, so a subclass instance never equals a
        // DOChannelProperties, even with the same field values.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final DOChannelProperties other = (DOChannelProperties)obj;
        if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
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

    public void setInitialValueActive(final boolean initialValueActive) {
        this.initialValueActive = initialValueActive;
    }

    public String getChannelTypeName() {
        return NbBundle.getMessage(DOChannelProperties.class, "DOChannelProperties.name");
    }

    @Override
    public String toString() {
        // Shows the node number, not the raw id: channel 4 with offset 1 prints "DigitalOut #5".
        return MessageFormat.format("DigitalOut #{0}", getChannelID() + tslOffset);
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Unlike the initial value, changing this flag sends no property change event.
     */
    public final void setActive(final boolean active) {
        this.active = active;
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(final int channelID) {
        this.channelID = channelID;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(final long containerID) {
        this.containerID = containerID;
    }

    @Override
    public int getInitialValue() {
        return this.initialValue;
    }

    public final void setInitialValue(final int initialValue) {
        final int oldValue = this.initialValue;
        this.initialValue = initialValue;
        // PropertyChangeSupport sends nothing when the old and new values are equal, so setting
        // the same value twice notifies listeners once.
        pcs.firePropertyChange("initialValue", oldValue, this.initialValue);
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);

    }

    public boolean isBusSpecChannel() {
        // True for every container id except 4294967295L, the value ECLProperties starts with; the
        // default container id here is 0, so new objects count as bus-specific.
        return containerID != 4294967295L;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(final int offset) {
        final int oldValue = this.tslOffset;
        this.tslOffset = offset;
        // Listeners learn of the change because it also moves the node index and the number in
        // toString.
        this.pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    public int getNodeIndex() {
        // Same sum as toString: channel 0 with offset 1 gives 1.
        return channelID + tslOffset;
    }

    @Override
    public int getMappingChannelID() {
        return mappingChannelID;
    }

    public void setMappingChannelID(final int id) {
        final int oldValue = mappingChannelID;
        mappingChannelID = id;
        this.pcs.firePropertyChange("mappingChannelID", oldValue, this.mappingChannelID);
    }

    @Override
    public boolean isMappingActive() {
        return mappingActive;
    }
    
    public void setMappingActive(final boolean active, final boolean firePC) {
        final boolean oldValue = mappingActive;
        this.mappingActive = active;
        // Callers pass false to change the flag without notifying listeners.
        if (firePC) {
            this.pcs.firePropertyChange("mappingActive", oldValue, this.mappingActive);
        }        
    }

    public void setBPRaidD3(final boolean isBPRapidD3) {
        this.isBPRapidD3 = isBPRapidD3;
    }

    public boolean isBPRapidD3() {
        return isBPRapidD3;
    }
}
