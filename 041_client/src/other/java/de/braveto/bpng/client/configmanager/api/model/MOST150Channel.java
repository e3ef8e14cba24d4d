/*
 * Describes a MOST150 channel's settings: flags for an active control channel and for recording
 * network status, each with a setter. It also exposes one streaming channel and the wake-up and
 * keep-awake entry lists, all three through getters only.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.List;

/**
 * MOST150 Channel 
 *
 */
public interface MOST150Channel extends ConfigItem, BusSpecChannelInterface {

  boolean isControlChannelActive();

  void setControlChannelActive(boolean controlChannelActive);

  boolean isRecordNetworkStatus();

  void setRecordNetworkStatus(boolean recordNetworkStatus);
  
  MOST150StreamingChannel getStreamingChannel();
  
  List<WakeUpEntry> getWakeUpList();
  
  List<KeepAwakeEntry> getKeepAwakeList();
}
