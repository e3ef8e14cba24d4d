/*
 * Models one RJ45 socket: its channel ID, its link speed and its auto-negotiation flag. Speed and
 * auto-negotiation changes are announced to registered listeners through PropertyChangeSupport.
 * Sockets order by channel ID alone, which lets the configuration keep them in a sorted set.
 */
package de.braveto.bpng.client.log.ethernetspy.model.rj45;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class SocketRJ45 implements Comparable<SocketRJ45> {

    public static final String PROP_SPEED = "speed";
    public static final String PROP_AUTO_NEG_ENABLED = "autoNegEnabled";
    private int channelID;
    /**
     * A new socket starts with auto speed and auto-negotiation on.
     */
    private EthRJ45Speed speed = EthRJ45Speed.SPEED_AUTO;
    private boolean autoNegEnabled = true;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public EthRJ45Speed getSpeed() {
        return speed;
    }

    /**
     * Fires the speed event first, so listeners see the new speed before any forced change to
     * auto-negotiation. Example: going from 100M with negotiation off to SPEED_1G fires the speed
     * event, then autoNegEnabled from false to true. PropertyChangeSupport fires nothing when the
     * old and new values are equal.
     */
    public void setSpeed(EthRJ45Speed speed) {
        EthRJ45Speed oldValue = this.speed;
        this.speed = speed;
        pcs.firePropertyChange(PROP_SPEED, oldValue, this.speed);
        if (this.speed != null && !this.speed.equals(EthRJ45Speed.SPEED_100M)) {
            setAutoNegEnabled(true); // Force auto-negotiation for every speed except 100M
        }
    }

    public boolean isAutoNegEnabled() {
        return autoNegEnabled;
    }

    public void setAutoNegEnabled(boolean autoNegEnabled) {
        boolean oldValue = this.autoNegEnabled;
        this.autoNegEnabled = autoNegEnabled;
        pcs.firePropertyChange(PROP_AUTO_NEG_ENABLED, oldValue, this.autoNegEnabled);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Compares by channelID only. Sockets with equal IDs therefore count as equal in sorted
     * collections, even when their other settings differ.
     */
    @Override
    public int compareTo(SocketRJ45 o) {
        return Integer.compare(channelID, o.channelID);
    }

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernetspy.model.rj45.JiBX_rj45Factory|";
}
