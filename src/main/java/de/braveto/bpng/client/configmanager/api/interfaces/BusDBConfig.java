/*
 * Links a bus's database channel entries of type T to its channels of type V. Entries can be
 * looked up by channel id or listed, and a BusDBController for T is exposed. getPathHistoryKey and
 * getBusTypeString supply per-bus identifying strings.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.BusDBController;

import java.util.Collection;
import java.util.List;

public interface BusDBConfig<T extends BusDBChannelEntry, V extends Channel> extends ConfigItem, NodeItem {

    String getPathHistoryKey();

    T getDBChannelEntry(int channelid);

    Collection<T> getDBChannelList();

    List<V> getChannelList();

    BusDBController<T> getDBController();

    String getBusTypeString();
}
