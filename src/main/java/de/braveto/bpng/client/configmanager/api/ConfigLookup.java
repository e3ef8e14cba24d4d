/*
 * Declares lookups for services, config files and channels in pairs: one form without a package id
 * and one scoped to a given package id. Packages themselves can be fetched by id or all at once.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import java.util.Collection;
import java.util.List;

/**
 * Provides access to the config files and channels.
 * <p>
 * It holds services, config files, channels and their configuration.
 */
public interface ConfigLookup {
    public <T> T lookup(Class<T> clazz);
    public <T> T lookup(Class<T> clazz, int packageId);
    /**
     * Returns every match as a collection, where lookup returns a single instance.
     */
    public <T> Collection<? extends T> lookupAll(Class<T> clazz);
    public <T> Collection<? extends T> lookupAll(Class<T> clazz, int packageId);
    public <T extends ConfigItem> ConfigFileList<? extends T> getConfigFiles(Class<T> clazz);
    public <T extends ConfigItem> ConfigFileList<? extends T> getConfigFiles(Class<T> clazz, int packageId);
    /**
     * Channels come back as a ChannelGroup typed by the requested channel class.
     */
    public <T extends Channel> ChannelGroup<T> getChannels(Class<T> clazz);
    public <T extends Channel> ChannelGroup<T> getChannels(Class<T> clazz, int packageId);
    public ConfigPackage getReadingPackage(int packageId);
    public List<ConfigPackage> getReadingPackages();
}
