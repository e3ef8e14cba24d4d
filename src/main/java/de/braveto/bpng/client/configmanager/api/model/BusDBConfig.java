/*
 * Describes a bus configuration backed by a signal database. It is generic over the database's
 * channel entry type T and the configured channel type V. It offers lookup of a database entry by
 * channel ID, the full entry and channel lists, the controller managing the entries, a bus type
 * label, and a key for path history.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;

import java.util.Collection;
import java.util.List;

public interface BusDBConfig<T extends BusDBChannelEntry, V extends Channel> extends ConfigItem, NodeItem {

    String getPathHistoryKey();

    T getDBChannelEntry(int channelId);

    Collection<T> getDBChannelList();

    List<V> getChannelList();

    BusDBController<T> getDBController();

    String getBusTypeString();
}
