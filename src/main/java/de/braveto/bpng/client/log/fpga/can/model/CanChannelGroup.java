/*
 * Collects CAN channels that share one wake group so their wakeUp and keepAwake flags can be read
 * and set together. Each setter pushes the new value to every channel in list order, which fires
 * each channel's own event, and then fires a group event whose old value comes from the first
 * channel. Reads also come from the first channel, so a group whose channels differ reports only
 * the first one's state. Wakeable and keep-awakable are always reported as true.
 */
package de.braveto.bpng.client.log.fpga.can.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelGroup;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * Group of channels which share the same wake up logic.
 */
public class CanChannelGroup implements CANChannelGroup, PropertyChangeable {

    /**
     * Insertion order decides which channel the getters read from.
     */
    private final List<CanChannelBase> channelList;
    private final transient PropertyChangeSupport pcs;

    public CanChannelGroup() {
        this.pcs = new PropertyChangeSupport(this);
        this.channelList = new ArrayList<>();
    }

    public void addChannel(final CanChannelBase channel) {
        this.channelList.add(channel);
    }

    public List<CanChannelBase> getChannelList() {
        return channelList;
    }

    @Override
    public boolean isWakeable() {
        return true;
    }

    public void setWakeUp(final boolean wakeUp) {
        // This is read before the loop so it holds the first channel's prior value. On an empty
        // group it throws before anything changes.
        final boolean oldValue = isWakeUp();
        for (final CanChannelBase channel : channelList) {
            channel.setWakeUp(wakeUp);
        }
        // Booleans box to non-null values, so no group event fires when the first channel already
        // held the requested value, even if other channels changed.
        pcs.firePropertyChange("wakeUp", oldValue, wakeUp);
    }

    public boolean isWakeUp() {
        if (channelList == null || channelList.isEmpty()) {
            throw new UnsupportedOperationException("No can channels");
        }
        return channelList.iterator().next().isWakeUp();
    }

    @Override
    public List<String> getChannels() {
        final List<String> retVal = new ArrayList<>();
        for (final CanChannelBase channel : channelList) {
            retVal.add(ConfigPropertiesBase.createNameForChannel(channel, false, false));
        }
        return retVal;
    }

    @Override
    public boolean isKeepAwakable() {
        return true;
    }

    @Override
    public void setKeepAwake(final boolean keepAwake) {
        final boolean oldValue = isKeepAwake();
        for (final CanChannelBase channel : channelList) {
            channel.setKeepAwake(keepAwake);
        }
        pcs.firePropertyChange("keepAwake", oldValue, keepAwake);
    }

    public boolean isKeepAwake() {
        if (channelList == null || channelList.isEmpty()) {
            throw new UnsupportedOperationException("No can channels");
        }
        return channelList.iterator().next().isKeepAwake();
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        if (this.pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
