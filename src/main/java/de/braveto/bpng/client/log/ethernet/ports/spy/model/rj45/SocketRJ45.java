/*
 * Models one RJ45 socket: channel ID, link speed and auto-negotiation flag, plus an observable
 * list of the speeds offered for selection. Changes to speed and auto-negotiation are reported to
 * registered listeners through PropertyChangeSupport as "speed" and "autoNegEnabled". setSpeed
 * couples the two by switching auto-negotiation back on for any non-null speed other than 100M,
 * while setAutoNegEnabled does not check the speed. Name, package id and active state are fixed
 * values whose setters ignore their input.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45;

import de.braveto.bpng.client.configmanager.api.interfaces.SpeedAdjustableEthernetPort;
import de.braveto.bpng.client.log.global.EthernetSpeed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

/**
 * Configuration object of a RJ45 socket.
 * 
 */
public class SocketRJ45 implements Comparable<SocketRJ45>, SpeedAdjustableEthernetPort {

	/**
	 * Transient keeps the listener support out of Java serialization; it sends no event when old
	 * and new values are equal and non-null.
	 */
	private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	private int channelID;

	private EthernetSpeed speed;

	private boolean autoNegEnabled = true;

	private final ObservableList<EthernetSpeed> availableSpeedList;

	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.JiBX_rj45Factory|";

	public SocketRJ45() {
		// A new socket starts at AUTO speed with auto-negotiation on.
		speed = EthernetSpeed.AUTO;
		// Listeners registered on the observable list are notified when the offered speeds change.
		availableSpeedList = ObservableCollections.observableList(new ArrayList<EthernetSpeed>());

		// offer all display speeds
		availableSpeedList.addAll(EthernetSpeed.displayValues());
	}

	public int getChannelID() {
		return channelID;
	}

	public void setChannelID(int channelID) {
		this.channelID = channelID;
	}

	public String getName() {
		return "";
	}

	public int getPackageId() {
		return -1;
	}

	public void setPackageId(int id) {
	}

	@Override
	public boolean isActive() {
		return true;
	}

	public void setActive(boolean active) {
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
		EthernetSpeed oldValue = this.speed;
		this.speed = speed;
		// The speed event fires before any auto-negotiation change, so its listeners still see the
		// old flag.
		pcs.firePropertyChange("speed", oldValue, this.speed);

		// make sure that auto neg. is always enabled for other then 100M
		if (this.speed != null && !this.speed.equals(EthernetSpeed._100_M)) {
			setAutoNegEnabled(true);
		}
	}

	@Override
	public boolean isAutoNegEnabled() {
		return this.autoNegEnabled;
	}

	public void setAutoNegEnabled(boolean autoNegEnabled) {
		boolean oldValue = this.autoNegEnabled;
		this.autoNegEnabled = autoNegEnabled;
		pcs.firePropertyChange("autoNegEnabled", oldValue, this.autoNegEnabled);
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		if (pcs != null) {
			pcs.addPropertyChangeListener(pcl);
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener pcl) {
		pcs.removePropertyChangeListener(pcl);
	}

	@Override
	public int compareTo(SocketRJ45 o) {
		// Only channel IDs count, so two sockets on one channel compare equal even with different
		// speeds.
		return Integer.compare(channelID, o.channelID);
	}
}
