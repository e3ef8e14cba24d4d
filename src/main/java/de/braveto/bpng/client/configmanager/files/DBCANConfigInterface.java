/*
 * Declares bus-database access keyed by BusID for a config item that is also a node item. It
 * covers per-channel database entries, the full entry list, a controller over those entries,
 * loading a database by name for a channel, the channel list, a path-history key, a presence
 * check, the bus database config, and a per-channel offset setter.
 */
package de.braveto.bpng.client.configmanager.files;

import de.braveto.bpng.client.configmanager.api.interfaces.BusDBConfig;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.log.global.BusID;

import java.util.Collection;
import java.util.List;

public interface DBCANConfigInterface
      extends ConfigItem, NodeItem
{
	public BusDBChannelEntry getDBChannelEntry( int channelId, BusID bus );

	public Collection<? extends BusDBChannelEntry> getDBChannelList( BusID bus );

	public BusDBController<? extends BusDBChannelEntry> getDBController( BusID bus );

	public BusDBChannelEntry loadDatabaseAsync( int channelId, String dbName, BusID bus );

	public List<? extends Channel> getChannelList( BusID bus );

	public String getPathHistoryKey( BusID bus );

	public boolean containsBusDB( BusID bus );

	public BusDBConfig getBusDBConfig( BusID bus );

	public void setTslOffset( int channelId, BusID bus );
}
