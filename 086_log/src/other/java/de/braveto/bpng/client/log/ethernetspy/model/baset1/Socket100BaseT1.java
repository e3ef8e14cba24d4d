/*
 * Holds the settings of one 100BASE-T1 socket: its channel ID, mode, cable length and transmit
 * amplitude. The defaults are MASTER, cables up to 15 m and amplitude 1000. The three settings
 * fire property-change events under the PROP_ names when they change. The channel ID is the sort
 * key for the socket set and fires nothing.
 */
package de.braveto.bpng.client.log.ethernetspy.model.baset1;

import de.braveto.bpng.client.log.ethernet.ports.model.BroadRReachMode;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class Socket100BaseT1 implements Comparable<Socket100BaseT1> {

	public static final String PROP_MODE = "mode";
	public static final String PROP_CABLE_LENGTH = "cableLength";
	public static final String PROP_TX_AMPLITUDE = "txAmplitude";

	/**
	 * Must not change while the socket sits in a sorted set, since compareTo reads it.
	 */
	private int channelID;
	private BroadRReachMode mode = BroadRReachMode.MASTER;
	private CableLengthType cableLength = CableLengthType.CABLE_UP_TO_15;
	private TxAmplitude txAmplitude = TxAmplitude.AMPL_1000;

	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernetspy.model.baset1.JiBX_eth100BaseT1Factory|";

	public int getChannelID() {
		return channelID;
	}

	public void setChannelID(int channelID) {
		this.channelID = channelID;
	}

	public BroadRReachMode getMode() {
		return mode;
	}

	public void setMode(BroadRReachMode mode) {
		BroadRReachMode oldValue = this.mode;
		this.mode = mode;
		// Listeners get no event when the new value equals the old one; the other two setters
		// behave the same way.
		pcs.firePropertyChange(PROP_MODE, oldValue, this.mode);
	}

	public CableLengthType getCableLength() {
		return cableLength;
	}

	public void setCableLength(CableLengthType cableLength) {
		CableLengthType oldValue = this.cableLength;
		this.cableLength = cableLength;
		pcs.firePropertyChange(PROP_CABLE_LENGTH, oldValue, this.cableLength);
	}

	public TxAmplitude getTxAmplitude() {
		return txAmplitude;
	}

	public void setTxAmplitude(TxAmplitude txAmplitude) {
		TxAmplitude oldValue = this.txAmplitude;
		this.txAmplitude = txAmplitude;
		pcs.firePropertyChange(PROP_TX_AMPLITUDE, oldValue, this.txAmplitude);
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	@Override
	public int compareTo(Socket100BaseT1 o) {
		// Integer.compare orders by channel ID without the overflow a subtraction could hit when
		// IDs are far apart.
		return Integer.compare(channelID, o.channelID);
	}
}
