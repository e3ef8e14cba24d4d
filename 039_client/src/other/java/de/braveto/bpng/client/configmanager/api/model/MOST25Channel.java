/*
 * Declares a MOST25 channel's settings: its package id, control channel and network-status
 * recording switches with setters, and wake-up and keep-awake entry lists.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.List;

public interface MOST25Channel extends BusSpecChannelInterface {
    int getPackageId();

    boolean isControlChannelActive();
    void setControlChannelActive(boolean active);

    boolean isRecordNetworkStatus();
    void setRecordNetworkStatus(boolean record);

    List<WakeUpEntry> getWakeUpList();

    List<KeepAwakeEntry> getKeepAwakeList();
}
