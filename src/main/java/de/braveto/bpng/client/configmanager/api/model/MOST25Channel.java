/*
 * Describes a MOST25 bus channel in the bus spec channel model, with boolean switches for the
 * control and packet channels and for recording network status, plus wake-up and keep-awake entry
 * lists.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.List;

public interface MOST25Channel extends BusSpecChannel {

	/**
	 * Property names for the three boolean settings below.
	 */
	public static final String PROP_CONTROL_CHANNEL_ACTIVE = "controlChannelActive";
	public static final String PROP_RECORD_NETWORK_STATUS = "recordNetworkStatus";
	public static final String PROP_PACKET_CHANNEL_ACTIVE = "packetChannelActive";

	public boolean isControlChannelActive();

	public void setControlChannelActive(boolean controlChannelActive);

	public boolean isRecordNetworkStatus();

	public void setRecordNetworkStatus(boolean recordNetworkStatus);

	public boolean isPacketChannelActive();

	public void setPacketChannelActive(boolean packetChannelActive);

	public List<WakeUpEntry> getWakeUpList();

	public List<KeepAwakeEntry> getKeepAwakeList();

}
