/*
 * Deprecated per-type CAN settings holding wake-up and keep-awake entry lists, each searchable by
 * channel, plus an XML type string.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.List;

@Deprecated
public interface CANCommon extends ConfigItem, NodeItem {

    WakeUpEntry getWakeUpEntryForChannel(int channelID);

    List<WakeUpEntry> getWakeUpList();

    List<KeepAwakeEntry> getKeepAwakeList();

    KeepAwakeEntry getKeepAwakeEntryForChannel(int channel);

    String getXmlType();
}
