/*
 * Groups the LIN channels that share one FPGA wake group so that wake-up and keep-awake can be set
 * for all of them at once. A write goes to every channel, then one group-level event fires. A read
 * reports the first channel's value, so a group needs at least one channel before any of these
 * getters or setters is used.
 */
package de.braveto.bpng.client.log.fpga.lin.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelGroup;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public class LinChannelGroup implements LINChannelGroup, PropertyChangeable {
	private final List<LinChannel> channelList;

	private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	public LinChannelGroup() {
		channelList = new ArrayList<LinChannel>();
	}

	public void addChannel(LinChannel channel) {
		channelList.add(channel);
	}

	public List<LinChannel> getChannelList() {
		return channelList;
	}

	/**
	 * Returns true whatever the member channels' own wakeable flags are.
	 */
	public boolean isWakeable() {
		return true;
	}


	public void setWakeUp(boolean wakeUp) {
		// The old value is read first, so an empty group throws here before anything changes.
		boolean oldAttribute = isWakeUp();
		// Each channel also fires its own "wakeUp" event before the group's event below.
		for (LinChannel w : channelList) {
			w.setWakeUp(wakeUp);
		}
		pcs.firePropertyChange("wakeUp", oldAttribute, wakeUp);
	}

	public boolean isWakeUp() {
		if (channelList != null && !channelList.isEmpty()) {
			// Only the first channel is asked: if its value is true and a later channel was set to
			// false on its own, the group still reports true.
			return channelList.iterator().next().isWakeUp();
		} else {
			throw new UnsupportedOperationException("No lin channels");
		}
	}

	public List<String> getChannels() {
		List<String> retVal = new ArrayList<String>();
		for (Channel lc : channelList) {
			// Names are built with both flags of createNameForChannel false and keep the channel
			// list's order.
			retVal.add(ConfigPropertiesBase.createNameForChannel(lc, false, false));
		}
		return retVal;
	}

	public boolean isKeepAwakable() {
		return true;
	}

	public void setKeepAwake(boolean keepAwake) {
		// Same order as setWakeUp: an empty group throws before any channel is touched.
		boolean oldAttribute = isKeepAwake();
		for (LinChannel w : channelList) {
			w.setKeepAwake(keepAwake);
		}
		pcs.firePropertyChange("keepAwake", oldAttribute, keepAwake);
	}

	public boolean isKeepAwake() {
		if (channelList != null && !channelList.isEmpty()) {
			return channelList.iterator().next().isKeepAwake();
		} else {
			throw new UnsupportedOperationException("No lin channels");
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (this.pcs != null) {
			this.pcs.addPropertyChangeListener(listener);
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		this.pcs.removePropertyChangeListener(listener);
	}

}
