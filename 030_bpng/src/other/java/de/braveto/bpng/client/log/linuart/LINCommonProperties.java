/*
 * Holds the wake-up and keep-awake entries and the tsl offset shared by a device's LIN channels.
 * Lookups find an entry by its exact channel-ID value or by a single channel number. Only
 * setTslOffset notifies listeners; entries added to the lists raise no event. Equality and hash
 * use the two lists and the package id, so two objects that differ only in tslOffset are equal.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.model.LINCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

/**
 * Configuration details common to all LIN channels of a device.
 */
public class LINCommonProperties extends ConfigPropertiesBase implements LINCommon {

  private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
  private static final Logger log = Logger.getLogger("config.loglinuart.LINCommonProperties");
  /**
   * Returned directly by getWakeUpList, so callers share this list and can change it.
   */
  private final List<WakeUpEntry> wakeupList = new ArrayList<WakeUpEntry>();
  private final List<KeepAwakeEntry> keepAwakeList = new ArrayList<KeepAwakeEntry>();
  private int tslOffset = 1;

  @Override
  public int hashCode() {
    int hash = 7;
    // Uses the same fields as equals, so equal objects have equal hash codes. List hashes depend
    // on element order.
    hash = 97 * hash + Objects.hashCode(wakeupList);
    hash = 97 * hash + Objects.hashCode(keepAwakeList);
    hash = 97 * hash + getPackageId();
    return hash;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final LINCommonProperties other = (LINCommonProperties) obj;
    if (!Objects.equals(this.wakeupList, other.wakeupList)) {
      return false;
    }
    if (!Objects.equals(this.keepAwakeList, other.keepAwakeList)) {
      return false;
    }
    if (this.getPackageId() != other.getPackageId()) {
      return false;
    }
    
    return true;

  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("LIN common details - ");
    // Entries are appended without separators; the package id and tsl offset are not shown.
    for (int i = 0; i < wakeupList.size(); i++) {
      sb.append(wakeupList.get(i).toString());
    }
    for (int i = 0; i < keepAwakeList.size(); i++) {
      sb.append(keepAwakeList.get(i).toString());
    }
    
    return sb.toString();
  }

  @Override
  public List<WakeUpEntry> getWakeUpList() {
    return wakeupList;
  }

  public WakeUpEntry getWakeUpEntry(String channelIds) {
    for (WakeUpEntry entry : wakeupList) {
      // Linear search. With duplicate channel IDs the earliest added entry is returned, and null
      // is returned when none matches.
      if (entry.getChannelIDs().equals(channelIds)) return entry;
    }
    return null;
  }

  public void addWakeupConfig(String channelId, boolean isActive) {
    // There is no duplicate check: adding the same channel ID twice keeps both entries.
    wakeupList.add(new WakeUpEntry(isActive, channelId));
  }

  @Override
  public List<KeepAwakeEntry> getKeepAwakeList() {
    return keepAwakeList;
  }

  public KeepAwakeEntry getKeepAwakeEntry(String channelIds) {
    for (KeepAwakeEntry entry : keepAwakeList) {
      if (entry.getChannelIDs().equals(channelIds)) return entry;
    }
    return null;
  }

  public void addKeepAwakeConfig(String channelId, boolean isActive) {
    keepAwakeList.add(new KeepAwakeEntry(isActive, channelId));
  }
  @Override
  public KeepAwakeEntry getKeepAwakeEntryForChannel(String channelId) {
    for (KeepAwakeEntry entry : keepAwakeList) {
      // Integer.valueOf throws NumberFormatException for a non-numeric channelId. The first entry
      // containing the channel wins.
      if (entry.containsChannel(Integer.valueOf(channelId))) return entry;
    }
    return null;
  }

  @Override
  public WakeUpEntry getWakeUpEntryForChannel(String channelId) {
    for (WakeUpEntry entry : wakeupList) {
      if (entry.containsChannel(Integer.valueOf(channelId))) return entry;
    }
    return null;
  }

  public int getNodeIndex() {
    // Example: package id 3 gives node index 103.
    return getPackageId() + 100;
  }

  @Override
  public int getTslOffset() {
    return tslOffset;
  }

  public void setTslOffset(int tslOffset) {
    int oldValue = this.tslOffset;
    this.tslOffset = tslOffset;
    // Values are boxed, so PropertyChangeSupport fires nothing when the new offset equals the old
    // one, for example setting 1 while it is 1.
    pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
  }

  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    pcs.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    pcs.removePropertyChangeListener(listener);
  }

  //mapping part
  
  @Override
  public int getMappingChannelID() {
    // Fixed at -1, and setMappingChannelID stores nothing, so mapping reads as inactive.
    return -1;
  }

  public void setMappingChannelID(int ID) {
    
  }

  @Override
  public boolean isMappingActive() {
    return false;
  }

  public void setMappingActive(boolean isActive) {
    
  }

  public String getMappingString() {
    return "";
  }

}
