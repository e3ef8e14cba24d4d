/*
 * Configuration item and tree node for a bus database, typed by its database channel entry T and
 * channel V, exposing entries by number or as a collection, async loading by ID and path, and its
 * controller.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.BusDBController;

import java.util.Collection;
import java.util.List;

public interface BusDBConfig<T extends BusDBChannelEntry, V extends Channel> extends ConfigItem, NodeItem {

    public String getPathHistoryKey();
    
    public T getDBChannelEntry(int number);
    
    public Collection<T> getDBChannelList();
    
    public T loadDatabaseAsync(int dbID, String path);
    
    public List<V> getChannelList();

    public BusDBController<T> getDBController();
    
    public String getBusTypeString();
}
