/*
 * Describes the settings of a MOST150 bus channel as a configuration item: boolean switches for
 * the control, packet and streaming channels and for recording network status, each with a getter
 * and a setter. It also exposes a separate streaming channel object and the wake-up and keep-awake
 * entry lists.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;

import java.util.List;

public interface MOST150Channel extends ConfigItem, Channel {

	/**
	 * Property names for the four boolean settings below.
	 */
	public static final String PROP_CONTROL_CHANNEL_ACTIVE = "controlChannelActive";
	public static final String PROP_RECORD_NETWORK_STATUS = "recordNetworkStatus";
	public static final String PROP_PACKET_CHANNEL_ACTIVE = "packetChannelActive";
	public static final String PROP_STREAMING_CHANNEL_ACTIVE = "streamingChannelActive";

	public boolean isControlChannelActive();

	public void setControlChannelActive(boolean controlChannelActive);

	public boolean isRecordNetworkStatus();

	public void setRecordNetworkStatus(boolean recordNetworkStatus);

	public boolean isPacketChannelActive();

	public void setPacketChannelActive(boolean packetChannelActive);

	public boolean isStreamingChannelActive();

	public void setStreamingChannelActive(boolean streamingChannelActive);

	public MOST150StreamingChannel getStreamingChannel();

	public List<WakeUpEntry> getWakeUpList();

	public List<KeepAwakeEntry> getKeepAwakeList();

}
