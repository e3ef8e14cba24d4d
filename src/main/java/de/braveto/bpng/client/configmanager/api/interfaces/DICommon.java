/*
 * Deprecated node-level form of the common digital input settings. It adds the sampling interval
 * unit, the first and last channel index, and the lists of wake-up and keep-awake entries.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.List;

@Deprecated
public interface DICommon extends NodeItem, DIChannelCommonInterface {

    String getSamplingIntervalUnit();

    int getFirstIndex();

    int getLastIndex();

    List<WakeUpEntry> getWakeUpList();

    List<KeepAwakeEntry> getKeepAwakeList();
}
