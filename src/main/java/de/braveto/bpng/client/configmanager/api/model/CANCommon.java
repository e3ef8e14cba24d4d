/*
 * Holds settings shared by CAN channels: wake-up and keep-awake entries, available as full lists
 * or looked up by channel number, plus the type string used for XML.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;

import java.util.ArrayList;
import java.util.List;

public interface CANCommon extends ConfigItem, NodeItem {

    WakeUpEntry getWakeUpEntryForChannel(int channel);

    ArrayList<WakeUpEntry> getWakeUpList();

    List<KeepAwakeEntry> getKeepAwakeList();

    KeepAwakeEntry getKeepAwakeEntryForChannel(int channel);

    String getXmlType();
}
