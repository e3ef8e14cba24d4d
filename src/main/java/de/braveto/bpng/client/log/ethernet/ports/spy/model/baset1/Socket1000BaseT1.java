/*
 * Holds the settings of one Socket1000BaseT1 spy socket: channel number, BroadR-Reach mode, speed
 * and auto-negotiation flag. Changes to mode, speed and flag are reported to listeners through
 * PropertyChangeSupport. Setting any non-null speed other than _100_M forces auto-negotiation back
 * on, so one setSpeed call can fire two events. Sockets order by channel number, and the static
 * binding list names the JiBX factory of the eth1000BaseT1 binding.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1;

import de.braveto.bpng.client.configmanager.api.interfaces.Socket1000BaseT1Port;
import de.braveto.bpng.client.log.global.BroadRReachMode;
import de.braveto.bpng.client.log.global.EthernetSpeed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

/**
 * Configuration parameters for a socket
 */
public class Socket1000BaseT1 implements Comparable<Socket1000BaseT1>, Socket1000BaseT1Port, SocketBaseT1 {

    /** Handles property change */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /** channel number starting with first physical port as 0 */
    private int channelID;

    /**
     * Defaults to MASTER, so a socket built by the no-argument constructor has a mode before any
     * setter runs.
     */
    private BroadRReachMode broadRReachMode = BroadRReachMode.MASTER;

    private EthernetSpeed speed = EthernetSpeed.AUTO;

    private boolean autoNegEnabled = true; 
    
    /**
     * Filled once in the constructor from EthernetSpeed.displayValues(). getAvailableSpeeds
     * returns this same list object, so any edits a caller makes through it change this socket's
     * list and notify the list's own listeners.
     */
    private final ObservableList<EthernetSpeed> availableSpeedList = ObservableCollections.observableList(new ArrayList<>());

    /**
     * Binding List of classes
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.JiBX_eth1000BaseT1Factory|";

    /**
     * Constructor
     */
    public Socket1000BaseT1() {
        availableSpeedList.addAll(EthernetSpeed.displayValues());
    }
    
    /**
     * @return the channelID
     */
    @Override
    public int getChannelID() {
        return channelID;
    }

    /**
     * @param channelID
     *            the channelID to set
     */
    @Override
    public void setChannelID(final int channelID) {
        this.channelID = channelID;
    }

    /**
     * @return the broadrReachMode
     */
    @Override
    public BroadRReachMode getBroadRReachMode() {
        return broadRReachMode;
    }

    @Override
    public void setBroadRReachMode(final BroadRReachMode broadRReachMode) {
        final BroadRReachMode oldValue = this.broadRReachMode;
        this.broadRReachMode = broadRReachMode;
        pcs.firePropertyChange("broadRReachMode", oldValue, this.broadRReachMode);
    }
    
    @Override
    public ObservableList<EthernetSpeed> getAvailableSpeeds() {
        return availableSpeedList;
    }
    
    @Override
    public EthernetSpeed getSpeed() {
        return speed;
    }
    
    @Override
    public void setSpeed(EthernetSpeed speed) {
        final EthernetSpeed oldValue = this.speed;
        this.speed = speed;
        // The speed event fires before the auto-negotiation check, so listeners see it first.
        // PropertyChangeSupport sends nothing when the old and new values are equal and non-null.
        pcs.firePropertyChange("speed", oldValue, this.speed);
        // auto negotiation can only be switched off at 100 Mbit/s
        if (this.speed != null && !this.speed.equals(EthernetSpeed._100_M)) {
            // Example: going from _100_M with the flag false to AUTO sets the flag to true and
            // fires an autoNegEnabled event. A null speed skips this branch and leaves the flag as
            // it was.
            setAutoNegEnabled(true);
        }
    }
    
    @Override
    public boolean isAutoNegEnabled() {
        return autoNegEnabled;
    }
    
    public void setAutoNegEnabled(boolean autoNegEnabled) {
        final boolean oldValue = this.autoNegEnabled;
        this.autoNegEnabled = autoNegEnabled;
        pcs.firePropertyChange("autoNegEnabled", oldValue, this.autoNegEnabled);
    }

    /**
     * The name, package id and active state are fixed: the name is always empty, the package id is
     * always -1 and isActive always returns true.
     */
    public String getName() {
        return "";
    }

    public int getPackageId() {
        return -1;
    }

    /**
     * Both setters ignore their arguments, so the fixed values above never change.
     */
    public void setPackageId(final int moduleId) {
    }

    public void setActive(final boolean active) {
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener pcL) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(pcL);
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener pcL) {
        pcs.removePropertyChangeListener(pcL);
    }

    @Override
    public int compareTo(final Socket1000BaseT1 o) {
        // Compares channelID only, e.g. channel 0 sorts before channel 2. Two sockets with the
        // same channelID compare as 0 even when their other settings differ.
        return Integer.compare(channelID, o.channelID);
    }

}
