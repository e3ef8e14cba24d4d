/*
 * Bundles the serial channels that share a keep-awake group and lets them be switched together.
 * setWakeUp and setKeepAwake first read the group's current value, then write the new value to
 * each member, which fires each channel's own event. After that they fire one group-level event.
 * Reads use the first channel in the list as the group's value, so an empty group throws
 * UnsupportedOperationException on reads and on those setters. SerialConfiguration builds these
 * groups and adds channels with addChannel.
 */
package de.braveto.bpng.client.log.fpga.serial.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class representing a group of serial channels
 *
 */
public class SerialChannelGroup
        implements de.braveto.bpng.client.configmanager.api.interfaces.SerialChannelGroup, PropertyChangeable {

    /**
     * The live list is handed out by getChannelList, so changes made by callers alter the group
     * itself.
     */
    private final List<SerialChannel> channelList;
    /**
     * Marked transient, so Java serialization skips it.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public SerialChannelGroup() {
        channelList = new ArrayList<>();
    }

    public void addChannel(SerialChannel channel) {
        channelList.add(channel);
    }

    public List<SerialChannel> getChannelList() {
        return channelList;
    }

    /**
     * Returns true whatever the member channels report.
     */
    public boolean isWakeable() {
        return true;
    }

    public void setWakeUp(boolean wakeUp) {
        // Reading the old value first means an empty group throws here before any channel is
        // touched.
        boolean oldValue = this.isWakeUp();
        for (SerialChannel channel : channelList) {
            channel.setWakeUp(wakeUp);
        }
        // The group event uses the first channel's earlier value, even if other members held
        // different values before the call.
        this.pcs.firePropertyChange("wakeUp", oldValue, wakeUp);
    }

    public boolean isWakeUp() {
        if (channelList != null && !channelList.isEmpty()) {
            // Only the first channel is consulted; if members were changed one by one, the group
            // can report a value other members do not share.
            return channelList.iterator().next().isWakeUp();
        }
        throw new UnsupportedOperationException("No serial channels");
    }

    /**
     * Gives one display name per member in list order, built with both name flags false; an empty
     * group yields an empty list.
     */
    public List<String> getChannels() {
        List<String> retVal = new ArrayList<>();
        for (Channel channel : channelList) {
            retVal.add(ConfigPropertiesBase.createNameForChannel(channel, false, false));
        }
        return retVal;
    }

    public boolean isKeepAwakable() {
        return true;
    }

    public void setKeepAwake(boolean keepAwake) {
        boolean oldValue = this.isKeepAwake();
        for (SerialChannel channel : channelList) {
            channel.setKeepAwake(keepAwake);
        }
        this.pcs.firePropertyChange("keepAwake", oldValue, keepAwake);
    }

    public boolean isKeepAwake() {
        if (channelList != null && !channelList.isEmpty()) {
            return channelList.iterator().next().isKeepAwake();
        }
        throw new UnsupportedOperationException("No serial channels");
    }

    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(propertyChangeListener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
        pcs.removePropertyChangeListener(propertyChangeListener);
    }

}
