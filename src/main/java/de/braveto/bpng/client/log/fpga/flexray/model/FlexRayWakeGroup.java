/*
 * Groups the FlexRay channels that share one FPGA wake group and presents them as a single wake-up
 * and keep-awake item. The setters push the value to every channel in the group and then fire a
 * property change event. The getters read only the first channel, relying on the setters keeping
 * all channels equal, and throw on an empty group. Channels are added by the configuration root
 * while it sorts channels into groups.
 */
package de.braveto.bpng.client.log.fpga.flexray.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpAndKeepAwakeItem;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * Flexray wakeup group.
 */
public class FlexRayWakeGroup implements WakeUpAndKeepAwakeItem, PropertyChangeable {

    /**
     * Channels from this group.
     */
    private final List<FlexRayChannelConfig> channelList;

    /**
     * Property change support.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Constructor.
     */
    public FlexRayWakeGroup() {
        channelList = new ArrayList<>();
    }

    /**
     * Adds a channel.
     */
    public void addChannel(final FlexRayChannelConfig channel) {
        channelList.add(channel);
    }

    /**
     * The internal list itself is returned, so changes made through it reach this group.
     */
    public List<? extends FlexRayChannel> getFlexRayChannels() {
        return channelList;
    }

    @Override
    public boolean isWakeable() {
        // Every group reports itself wakeable, whatever its channels hold.
        return true;
    }

    @Override
    public void setWakeUp(final boolean wakeUp) {
        // The old value is read before the channels change; on an empty group isWakeUp throws, so
        // the setter throws before changing anything.
        boolean oldValue = isWakeUp();
        // propagate to sub items
        for (FlexRayChannelConfig channel : channelList) {
            channel.setWakeUp(wakeUp);
        }
        // PropertyChangeSupport sends no event when the old and new values are equal.
        pcs.firePropertyChange("wakeUp", oldValue, wakeUp);
    }

    @Override
    public boolean isWakeUp() {
        if (channelList != null) {
            if (!channelList.isEmpty()) {
                // The first channel stands for the whole group; the setter keeps all channels
                // equal.
                return channelList.iterator().next().isWakeUp();
            }
        }
        throw new UnsupportedOperationException("No flexray channels"); 
    }

    @Override
    public List<String> getChannels() {
        List<String> retVal = new ArrayList<>();
        for (Channel channel : channelList) {
            // One name per channel, in list order, built with both flags of createNameForChannel
            // set to false.
            retVal.add(ConfigPropertiesBase.createNameForChannel(channel, false, false));
        }
        return retVal;
    }
    
    @Override
    public boolean isKeepAwakable() {
        // Every group reports itself keep-awake capable, whatever its channels hold.
        return true;
    }

    @Override
    public void setKeepAwake(final boolean keepAwake) {
        // As with setWakeUp, the old value is read first and an empty group throws here before any
        // channel changes.
        boolean oldValue = isKeepAwake();
        // propagate to sub items
        for (FlexRayChannelConfig channel : channelList) {
            channel.setKeepAwake(keepAwake);
        }
        pcs.firePropertyChange("keepAwake", oldValue, keepAwake);
    }
    
    @Override
    public boolean isKeepAwake() {
        if (channelList != null) {
            if (!channelList.isEmpty()) {
                // The first channel stands for the whole group, as in isWakeUp.
                return channelList.iterator().next().isKeepAwake();
            }
        }
        throw new UnsupportedOperationException("No flexray channels"); 
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        // Listeners registered here receive the wakeUp and keepAwake events fired by the setters.
        if (pcs != null) {
            pcs.addPropertyChangeListener(propertyChangeListener);
        }
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        pcs.removePropertyChangeListener(propertyChangeListener);
    }
}
