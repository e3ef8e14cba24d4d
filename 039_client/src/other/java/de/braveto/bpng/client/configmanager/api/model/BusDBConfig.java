/*
 * Declares a config and tree-node item that pairs a bus's channels with database channel entries
 * of type T, reached by index or as a collection, plus a controller.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.BusDBController;

import java.util.Collection;
import java.util.List;

public interface BusDBConfig<T extends BusDBChannelEntry> extends ConfigItem, NodeItem {

    T getDBChannelEntry(int pListIndex);
    Collection<T> getDBChannelList();

    T loadDatabaseAsync(int pChannelIndex, String filePath);

    List<? extends Channel> getChannelList();

    BusDBController getDBController();

    String getBusTypeString();
}
