/*
 * Holds common serial settings as a node item: wake-up and keep-awake entry lists, plus lookups of
 * one entry of each kind by a channel string.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;

import java.util.List;

public interface SerialCommon extends ConfigItem, NodeItem {

	public List<KeepAwakeEntry> getKeepAwakeList();
	public List<WakeUpEntry> getWakeUpList();
	public KeepAwakeEntry getKeepAwakeEntryForChannel(String ixx);
	public WakeUpEntry getWakeUpEntryForChannel(String ixx);

}
