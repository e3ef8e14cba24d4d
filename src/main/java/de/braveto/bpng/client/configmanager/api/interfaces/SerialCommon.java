/*
 * Deprecated view of the shared serial wake-up and keep-awake entry lists. Its two lookups return
 * the entry that matches a channel key string.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.List;

/**
 * Serial common provider interface for enabling GUI elements
 */

@Deprecated
public interface SerialCommon extends ConfigItem, NodeItem {

    List<KeepAwakeEntry> getKeepAwakeList();

    List<WakeUpEntry> getWakeUpList();

    KeepAwakeEntry getKeepAwakeEntryForChannel(String wakeUpEntry);

    WakeUpEntry getWakeUpEntryForChannel(String wakeUpEntry);
}
