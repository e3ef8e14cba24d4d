/*
 * Describes the common LIN node settings as keep-awake and wake-up entry lists. A single entry can
 * be looked up either by its own name or by a channel name.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;

import java.util.List;

public interface LINCommon extends ConfigItem, NodeItem {

    public List<KeepAwakeEntry> getKeepAwakeList();

    public KeepAwakeEntry getKeepAwakeEntry(String name);

    public WakeUpEntry getWakeUpEntry(String name);

    public List<WakeUpEntry> getWakeUpList();

    public KeepAwakeEntry getKeepAwakeEntryForChannel(String channelName);

    public WakeUpEntry getWakeUpEntryForChannel(String channelName);
}
