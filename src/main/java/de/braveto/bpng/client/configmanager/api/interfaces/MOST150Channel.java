/*
 * MOST150 channel settings: on/off flags for the control, packet and streaming channels and for
 * recording network status, each with a property key, plus the streaming channel object and the
 * wake-up and keep-awake entry lists.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.List;

public interface MOST150Channel extends ConfigItem, Channel, WakeUpAndKeepAwakeItem {

    /**
     * Property names that identify changes to the four flags below.
     */
    String PROP_CONTROL_CHANNEL_ACTIVE = "controlChannelActive";
    String PROP_RECORD_NETWORK_STATUS = "recordNetworkStatus";
    String PROP_PACKET_CHANNEL_ACTIVE = "packetChannelActive";
    String PROP_STREAMING_CHANNEL_ACTIVE = "streamingChannelActive";

    boolean isControlChannelActive();

    void setControlChannelActive(boolean active);

    boolean isRecordNetworkStatus();

    void setRecordNetworkStatus(boolean recordNetworkStatus);

    boolean isPacketChannelActive();

    void setPacketChannelActive(boolean packetChannelActive);

    boolean isStreamingChannelActive();

    void setStreamingChannelActive(boolean active);

    MOST150StreamingChannel getStreamingChannel();

    List<WakeUpEntry> getWakeUpList();

    List<KeepAwakeEntry> getKeepAwakeList();
}
