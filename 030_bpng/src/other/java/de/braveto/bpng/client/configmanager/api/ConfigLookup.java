/*
 * Declares how configuration items are found by type, either without naming a package or scoped to
 * a packageID. Each query has both forms: single instance, all instances, the config files for an
 * item type, and the channel group for a channel type.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.model.ConfigItem;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import java.util.Collection;
import java.util.List;

public interface ConfigLookup {

	<T> T lookup(Class<T> clazz);

	<T> T lookup(Class<T> clazz, int packageID);

	<T> Collection<? extends T> lookupAll(Class<T> clazz);

	<T> Collection<? extends T> lookupAll(Class<T> clazz, int packageID);

	<T extends ConfigItem> ConfigFileList<? extends T> getConfigFiles(Class<T> clazz);

	<T extends ConfigItem> ConfigFileList<? extends T> getConfigFiles(Class<T> clazz, int packageID);

	<T extends Channel> ChannelGroup<T> getChannels(Class<T> clazz);

	<T extends Channel> ChannelGroup<T> getChannels(Class<T> clazz, int packageID);

	/**
	 * Returns the reading package for packageID, the same ID the scoped lookups take.
	 */
	ConfigPackage getReadingPackage(int packageID);

	/**
	 * Returns the reading packages as a list.
	 */
	List<ConfigPackage> getReadingPackages();
}
