/*
 * MOST25 channel settings: flags for the control channel, the packet channel and network status
 * recording, each with a property key, plus wake-up and keep-awake entry lists; unlike MOST150
 * there is no streaming channel.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.List;

public interface MOST25Channel extends BusSpecChannel, WakeUpAndKeepAwakeItem {
    String PROP_CONTROL_CHANNEL_ACTIVE = "controlChannelActive";
    String PROP_RECORD_NETWORK_STATUS = "recordNetworkStatus";
    String PROP_PACKET_CHANNEL_ACTIVE = "packetChannelActive";

    boolean isControlChannelActive();

    void setControlChannelActive(boolean active);

    boolean isRecordNetworkStatus();

    void setRecordNetworkStatus(boolean recordNetworkStatus);

    boolean isPacketChannelActive();

    void setPacketChannelActive(boolean packetChannelActive);

    List<WakeUpEntry> getWakeUpList();

    List<KeepAwakeEntry> getKeepAwakeList();
}
