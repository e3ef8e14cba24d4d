/*
 * Keeps wake-up and keep-awake entries in two lists that are filled by the add methods and never
 * replaced. Lookups return the first entry whose channel ID string equals the given one, or null,
 * while the set methods change the active flag of every matching entry. The getters hand out the
 * live lists, so edits made by callers change this object.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.ArrayList;
import java.util.List;

public class WakeSettings {

	private final List<WakeUpEntry> wakeupList = new ArrayList<>();
	private final List<KeepAwakeEntry> keepAwakeList = new ArrayList<>();

	@Override
	public String toString() {
    	// Concatenates each entry's text with no separator, all wake-up entries first.
    	StringBuilder sb = new StringBuilder();
    	for(WakeUpEntry wakeUpEntry : wakeupList) {
    		sb.append(wakeUpEntry.toString());
    	}
    	for(KeepAwakeEntry keepAwakeEntry : keepAwakeList) {
    		sb.append(keepAwakeEntry.toString());
    	}
    	return sb.toString();
	}

	public void addWakeUpEntry(WakeUpEntry wakeupEntry) {
		this.wakeupList.add(wakeupEntry);
	}

	public void addKeepAwakeEntry(KeepAwakeEntry keepAwakeEntry) {
		this.keepAwakeList.add(keepAwakeEntry);
	}

	public List<WakeUpEntry> getWakeUpList() {
		return wakeupList;
	}

	public List<KeepAwakeEntry> getKeepAwakeList() {
		return keepAwakeList;
	}

	/**
	 * The entry's ID is the receiver of equals, so a null argument matches nothing instead of
	 * failing.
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
	 * channelId is the receiver of equals, so it must not be null; when no entry matches, nothing
	 * changes.
	 */
	public void setWakeUpConfig(String channelId, boolean active) {
		for (WakeUpEntry wakeUpEntry : wakeupList) {
    		if (channelId.equals(wakeUpEntry.getChannelIDs())) {
    			wakeUpEntry.setActive(active);
    		}
    	}
	}

	public KeepAwakeEntry getKeepAwakeEntry(String channelIds) {
		for (KeepAwakeEntry entry : keepAwakeList) {
			if (entry.getChannelIDs().equals(channelIds)) {
			return entry;
			}
		}
		return null;
	}

	public void setKeepAwakeConfig(String channelId, boolean isActive) {
		for (KeepAwakeEntry keepAwakeEntry : keepAwakeList) {
			if (channelId.equals(keepAwakeEntry.getChannelIDs())) {
				keepAwakeEntry.setActive(isActive);
			}
		}
	}
}
