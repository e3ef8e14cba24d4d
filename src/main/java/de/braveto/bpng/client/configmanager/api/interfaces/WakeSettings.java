/*
 * Holds two lists, one of wake-up entries and one of keep-awake entries, that start empty and grow
 * through the add methods. The getters return the live lists, so changes made through them change
 * this object. Entries are found or toggled by their channel ID string.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the wake up and keep awake settings.
 */
public class WakeSettings {
    
    private final List<WakeUpEntry> wakeupList = new ArrayList<>();
    private final List<KeepAwakeEntry> keepAwakeList = new ArrayList<>();
    
    /**
     * Joins every wake-up entry and then every keep-awake entry with no separator; two empty lists
     * give an empty string.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (WakeUpEntry wakeUpEntry : wakeupList) {
            sb.append(wakeUpEntry.toString());
        }
        
        for (KeepAwakeEntry keepAwakeEntry : keepAwakeList) {
            sb.append(keepAwakeEntry.toString());
        }
        return sb.toString();
    }
    
    public void addWakeUpEntry(final WakeUpEntry wakeupEntry) {
        wakeupList.add(wakeupEntry);
    }
    
    public void addKeepAwakeEntry(final KeepAwakeEntry keepAwakeEntry) {
        keepAwakeList.add(keepAwakeEntry);
    }
    
    public List<WakeUpEntry> getWakeUpList() {
        return wakeupList;
    }
    
    public List<KeepAwakeEntry> getKeepAwakeList() {
        return keepAwakeList;
    }
    
    /**
     * Returns the first entry whose channel IDs equal the argument, or null when none matches. The
     * entry's value is the receiver of equals, so an entry with null channel IDs throws
     * NullPointerException.
     */
    public WakeUpEntry getWakeUpEntry(String channelIds) {
        for (WakeUpEntry entry : wakeupList) {
            if (entry.getChannelIDs().equals(channelIds)) {
                return entry;
            }
        }
        return null;
    }
    
    /**
     * Changes every matching entry, not just the first, so duplicates all get the same flag; no
     * match changes nothing. Here channelId is the receiver of equals, so a null channelId throws
     * NullPointerException.
     */
    public void setWakeUpConfig(String channelId, boolean active) {
        for (WakeUpEntry wakeUpEntry : wakeupList) {
            if (channelId.equals(wakeUpEntry.getChannelIDs())){
                wakeUpEntry.setActive(active);
            }
        }
    }
    
    /**
     * Same lookup as getWakeUpEntry, but over the keep-awake list.
     */
    public KeepAwakeEntry getKeepAwakeEntry(String channelIds) {
        for (KeepAwakeEntry entry : keepAwakeList) {
            if (entry.getChannelIDs().equals(channelIds)) {
                return entry;
            }
        }
        return null;
    }
    
    /**
     * Same as setWakeUpConfig, applied to every matching keep-awake entry.
     */
    public void setKeepAwakeConfig(String channelId, boolean isActive) {
        for (KeepAwakeEntry keepAwakeEntry : keepAwakeList) {
            if (channelId.equals(keepAwakeEntry.getChannelIDs())){
                keepAwakeEntry.setActive(isActive);
            }
        }
    }
}
