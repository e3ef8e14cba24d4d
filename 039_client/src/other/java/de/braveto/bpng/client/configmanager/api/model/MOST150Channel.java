/*
 * Declares a MOST150 channel's settings as a config item: control and synchronous channel
 * switches, network-status recording, a read-only streaming flag, and wake-up and keep-awake entry
 * lists.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.List;

public interface MOST150Channel extends ConfigItem, BusSpecChannelInterface {
    boolean isControlChannelActive();
    void setControlChannelActive(boolean active);

    boolean isRecordNetworkStatus();
    void setRecordNetworkStatus(boolean record);

    boolean isStreamingFeatureActive();

    boolean isSynchronousChannelActive();
    void setSynchronousChannelActive(boolean active);

    List<WakeUpEntry> getWakeUpList();

    List<KeepAwakeEntry> getKeepAwakeList();

}
