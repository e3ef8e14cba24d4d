/*
 * Holds the settings of one Socket100BaseT1 spy socket: channel number, BroadR-Reach mode, cable
 * length and txAmplitude. Every setter except setChannelID fires a PropertyChangeSupport event
 * carrying the old and new values. The cable length and amplitude events are named by the public
 * PROP_ constants. Sockets sort by channel number, and the static binding list names the JiBX
 * factory of the eth100BaseT1 binding.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1;

import de.braveto.bpng.client.configmanager.api.interfaces.BroadRReachEthernetPort;
import de.braveto.bpng.client.log.global.BroadRReachMode;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Configuration parameters for a socket
 */
public class Socket100BaseT1 implements Comparable<Socket100BaseT1>, BroadRReachEthernetPort, SocketBaseT1 {

    /**
     * These are the event names sent by setCableLength and setTxAmplitude, so listeners can match
     * events against these constants instead of repeating the strings.
     */
    public static final String PROP_CABLE_LENGTH = "cableLength";
    public static final String PROP_TX_AMPLITUDE = "txAmplitude";
    /** Handles property change */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /** channel number starting with first physical port as 0 */
    private int channelID;
    
    /**
     * These have no initializer because the constructor sets mode to MASTER and cable length to
     * CABLE_UP_TO_15. txAmplitude instead gets AMPL_1000 at its declaration.
     */
    private BroadRReachMode broadRReachMode;
    private CableLengthType cableLength;    
    private TxAmplitude txAmplitude = TxAmplitude.AMPL_1000;
    
    /**
     * Binding List of classes
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.JiBX_eth100BaseT1Factory|";

    /**
     * Default constructor requested by JIBX
     */
    public Socket100BaseT1() {
        cableLength = CableLengthType.CABLE_UP_TO_15;
        broadRReachMode = BroadRReachMode.MASTER;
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
        // Unlike the two properties above, the mode event uses a literal name, which must match
        // what listeners check for.
        pcs.firePropertyChange("broadRReachMode", oldValue, this.broadRReachMode);
    }

    public CableLengthType getCableLength() {
        return cableLength;
    }

    public void setCableLength(final CableLengthType cableLength) {
        final CableLengthType oldCableLength = this.cableLength;
        this.cableLength = cableLength;
        pcs.firePropertyChange(PROP_CABLE_LENGTH, oldCableLength, this.cableLength);
    }
    
    public TxAmplitude getTxAmplitude() {
        return txAmplitude;
    }

    public void setTxAmplitude(final TxAmplitude txAmplitude) {
        final TxAmplitude old = this.txAmplitude;
        this.txAmplitude = txAmplitude;
        pcs.firePropertyChange(PROP_TX_AMPLITUDE, old, this.txAmplitude);
    }

    public String getName() {
        return "";
    }

    public int getPackageId() {
        return -1;
    }

    /**
     * Both setters ignore their arguments, so getPackageId keeps returning -1 and isActive keeps
     * returning true.
     */
    public void setPackageId(final int moduleId) {
    }

    public void setActive(final boolean active) {
    }

    public boolean isActive() {
        return true;
    }

    public void addPropertyChangeListener(final PropertyChangeListener pcL) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(pcL);
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener pcL) {
        pcs.removePropertyChangeListener(pcL);
    }

    @Override
    public int compareTo(final Socket100BaseT1 o) {
        // Orders by channelID alone, so a socket on channel 1 sorts before one on channel 3. Equal
        // channel IDs compare as 0 regardless of mode, cable length or amplitude.
        return Integer.compare(channelID, o.channelID);
    }
}
