/*
 * Holds the wake-up and keep-awake entry lists for the interface, both taken from the
 * WakeDefaultConfig at construction. Lookups and activation changes then work on those lists by
 * comparing channel ID strings. The getters return the same list objects this class holds, so
 * entries switched on or off through the setters are seen by any caller holding a list. toString
 * joins every wake-up entry and then every keep-awake entry.
 */
package de.braveto.bpng.client.log.most150;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.baseapi.WakeDefaultConfig;

import java.util.ArrayList;
import java.util.List;

public class WakeSettings {
    /**
     * The empty list is replaced in the constructor by the one the config returns.
     */
    private List<WakeUpEntry> wakeupList = new ArrayList<WakeUpEntry>();

    private List<KeepAwakeEntry> keepAwakeList = new ArrayList<KeepAwakeEntry>();

    private final WakeDefaultConfig wakeDefaultConfig;

    public WakeSettings(WakeDefaultConfig wakeConfigs) {
        wakeDefaultConfig = wakeConfigs;
        // Both lists are stored as returned, not copied here, so later setActive calls change
        // entries in those same list objects.
        wakeupList = wakeDefaultConfig.getDefaultWakeUpConfigs();
        keepAwakeList = wakeDefaultConfig.getDefaultKeepAwakeConfigs();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Entries are appended with no separator, wake-up entries first.
        for (int i = 0; i < wakeupList.size(); i++) {
            sb.append((wakeupList.get(i).toString()));
        }
        for (int i = 0; i < keepAwakeList.size(); i++) {
            sb.append((keepAwakeList.get(i).toString()));
        }
        return sb.toString();
    }

    public List<WakeUpEntry> getWakeUpList() {
        return wakeupList;
    }

    public List<KeepAwakeEntry> getKeepAwakeList() {
        return keepAwakeList;
    }

    // wake up configurations
    public WakeUpEntry getWakeUpEntry(String channelIds) {
        // Returns the first entry whose channel IDs string equals the argument, or null when none
        // matches; because the entry's ID is the receiver of equals, a null argument matches
        // nothing.
        for (WakeUpEntry wakeUpEntries : wakeupList) {
            if (wakeUpEntries.getChannelIDs().equals(channelIds)) {
                return wakeUpEntries;
            }
        }
        return null;
    }

    /**
     * Every matching entry is updated, not only the first; channelId is the receiver of equals
     * here, so it must not be null, and with no match the list is left as it was.
     */
    public void setWakeUpConfig(String channelId, boolean IsActive) {
        for (int i = 0; i < wakeupList.size(); i++) {
            if (channelId.equals(wakeupList.get(i).getChannelIDs())) {
                wakeupList.get(i).setActive(IsActive);
            }
        }
    }

    // keep awake configurations

    public KeepAwakeEntry getKeepAwakeEntry(String channelIds) {
        // Returns the first keep-awake entry whose channel IDs equal the argument, or null when
        // none matches.
        for (KeepAwakeEntry keepAwakeEntries : keepAwakeList) {
            if (keepAwakeEntries.getChannelIDs().equals(channelIds)) {
                return keepAwakeEntries;
            }
        }
        return null;
    }

    /**
     * Same rule as for wake-up entries: all matches are set, and channelId must be non-null.
     */
    public void setKeepAwakeConfig(String channelId, boolean IsActive) {
        for (int i = 0; i < keepAwakeList.size(); i++) {
            if (channelId.equals(keepAwakeList.get(i).getChannelIDs())) {
                keepAwakeList.get(i).setActive(IsActive);
            }
        }
    }
}
