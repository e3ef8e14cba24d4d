/*
 * Models one mini Ethernet socket with its channel ID, speed, BroadR-Reach mode, socket type and
 * the speeds a UI may offer, and reports speed, mode and type changes to PropertyChangeListeners.
 * Type and speed list are coupled: BroadR-Reach pins speed to 100M and narrows the list to that
 * value, while other types restore the full display list. A feature flag decides whether
 * BroadR-Reach is allowed; while it is off, a BROADR_REACH request is stored as RJ45. Name,
 * package ID and active state are fixed values, and sockets order by channel ID.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.model.mini;

import de.braveto.bpng.client.configmanager.api.interfaces.MiniPort;
import de.braveto.bpng.client.log.global.BroadRReachMode;
import de.braveto.bpng.client.log.global.EthernetSpeed;
import de.braveto.bpng.client.log.global.SocketType;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

/**
 * POJO encapsulating everything that can be configured on a Mini Ethernet Socket.
 * 
 * 
 */
public class SocketMini implements Comparable<SocketMini>, MiniPort {

    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private int channelID;
    private EthernetSpeed speed;
    private BroadRReachMode broadRReachMode = BroadRReachMode.MASTER;
    /**
     * Final and observable, so bound views see the in-place clear and add calls; the list object
     * is never replaced.
     */
    private final ObservableList<EthernetSpeed> availableSpeedList;
    private SocketType socketType;
    private boolean broadRReachFeatureActive;
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.JiBX_miniFactory|";

    public SocketMini() {
        speed = EthernetSpeed.AUTO;
        availableSpeedList = ObservableCollections.observableList(new ArrayList<EthernetSpeed>());
        // Starts with the full display list, matching the RJ45 default set below, since the
        // constructor does not call refreshAvailableSpeedList.
        availableSpeedList.addAll(EthernetSpeed.displayValues());
        socketType = SocketType.RJ45;
        broadRReachFeatureActive = true;
    }

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(final int channelID) {
        this.channelID = channelID;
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
    public void setSpeed(final EthernetSpeed speed) {
        // A null speed is ignored: the old value stays and no event fires.
        if (null != speed) {
            final EthernetSpeed oldValue = this.speed;
            this.speed = speed;
            pcs.firePropertyChange("speed", oldValue, this.speed);
        }
    }

    @Override
    public boolean isAutoNegEnabled() {
        // Only a fixed 100M speed reports auto-negotiation off; e.g. AUTO gives true, _100_M gives
        // false.
        return !speed.equals(EthernetSpeed._100_M);
    }

    /**
     * The value is derived from speed in isAutoNegEnabled, so this setter stores nothing.
     */
    public void setAutoNegEnabled(boolean autoNegEnabled) {
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public BroadRReachMode getBroadRReachMode() {
        return broadRReachMode;
    }

    @Override
    public void setBroadRReachMode(BroadRReachMode broadRReachMode) {
        final BroadRReachMode oldValue = this.broadRReachMode;
        this.broadRReachMode = broadRReachMode;
        pcs.firePropertyChange("broadRReachMode", oldValue, this.broadRReachMode);
    }

    @Override
    public SocketType getSocketType() {
        return socketType;
    }

    /**
     * Being final, it cannot be overridden, so setBroadRReachFeatureActive always runs this logic.
     */
    public final void setSocketType(SocketType socketType) {
        final SocketType oldValue = this.socketType;
        // E.g. flag false with BROADR_REACH requested: RJ45 is stored and the event reports RJ45
        // as the new value.
        if (SocketType.BROADR_REACH.equals(socketType) && !broadRReachFeatureActive) {
            this.socketType = SocketType.RJ45;
        } else {
            this.socketType = socketType;
        }
        pcs.firePropertyChange("socketType", oldValue, this.socketType);
        // Runs even when the type is unchanged, so calling with the current type re-applies the
        // speed list.
        refreshAvailableSpeedList();
    }

    /**
     * Update the speed list depending on {@link #socketType}.
     */
    private void refreshAvailableSpeedList() {
        if (socketType == SocketType.BROADR_REACH) {
            // Speed changes before the list is narrowed, so its event fires while the list still
            // holds the old entries.
            setSpeed(EthernetSpeed._100_M);
            availableSpeedList.clear();
            availableSpeedList.add(EthernetSpeed._100_M);
        } else {
            availableSpeedList.clear();
            // Leaving BroadR-Reach restores the list but keeps the current speed, e.g. 100M stays
            // selected.
            availableSpeedList.addAll(EthernetSpeed.displayValues());
        }
    }

    /**
     * Set whether the feature is active. If not, {@link #socketType} will be forced to RJ45.
     * 
     * @param broadRReachFeatureActive
     */
    public void setBroadRReachFeatureActive(boolean broadRReachFeatureActive) {
        this.broadRReachFeatureActive = broadRReachFeatureActive;
        // Re-applying the current type runs the downgrade check: clearing the flag on a
        // BROADR_REACH socket turns it into RJ45 and restores the full speed list.
        setSocketType(getSocketType());
    }

    @Override
    public boolean isBroadRReachFeatureActive() {
        return broadRReachFeatureActive;
    }

    public String getName() {
        return "";
    }

    public int getPackageId() {
        return -1;
    }

    public void setPackageId(int packageId) {
    }

    @Override
    public boolean isActive() {
        return true;
    }

    public void setActive(boolean active) {
    }

    @Override
    public int compareTo(final SocketMini o) {
        // Compares channel IDs only, so sockets sharing an ID are equal in a TreeSet;
        // Integer.compare avoids the overflow a subtraction could hit at extreme IDs.
        return Integer.compare(channelID, o.channelID);
    }
}
