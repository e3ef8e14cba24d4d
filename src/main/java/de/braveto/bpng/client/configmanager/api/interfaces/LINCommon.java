/*
 * Deprecated shared LIN settings holding the wake-up and keep-awake entry lists, with lookups of
 * single entries either by their own name or by a channel name.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.List;

@Deprecated
public interface LINCommon extends ConfigItem, NodeItem {

    List<KeepAwakeEntry> getKeepAwakeList();

    WakeUpEntry getWakeUpEntry(String name);

    KeepAwakeEntry getKeepAwakeEntry(String name);

    List<WakeUpEntry> getWakeUpList();

    KeepAwakeEntry getKeepAwakeEntryForChannel(String channelName);

    WakeUpEntry getWakeUpEntryForChannel(String channelName);
}
