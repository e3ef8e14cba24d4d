package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.api.PasswordConfigReader;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelGroupDefault;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;
import de.braveto.bpng.client.configmanager.api.interfaces.Coupling;
import de.braveto.bpng.client.configmanager.api.interfaces.CouplingProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;
import org.openide.util.lookup.ProxyLookup;

/**
 * Implements the container for all items on one logger.
 */
public class ConfigDefault implements Config {
    private static final Logger LOG = Logger.getLogger(ConfigDefault.class.getName());
    private final LoggerConnectionConfig connection;
    private final Lookup lookup;
    private final InstanceContent lookupContent;
    private final ArrayList<ConfigPackage> readPackages;
    private final ConfigReaderInfo configReaderInfo;
    private ProxyLookup proxyLookup;
    private final Map<Integer, Map<ConfigFeature, ConfigFeatureFiles>> filesMap;


    /**
     * Creates a new instance.
     *
     * @param connection temporary connection pointer to a logger
     * @return new instance
     */
    public static ConfigDefault create(LoggerConnectionConfig connection, ConfigReaderInfo configReaderInfo) {
        // The files map starts empty and is filled per package by addFeatureFiles; the connection
        // is the first entry of the own lookup.
        return new ConfigDefault(connection, new InstanceContent(), new HashMap<>(), configReaderInfo);
    }

    @Override
    public ConfigReaderInfo getConfigReaderInfo() {
        return configReaderInfo;
    }


    /**
     * Creates a new instance.
     *
     * @param connection temporary connection pointer to a logger
     */
    ConfigDefault(LoggerConnectionConfig connection, InstanceContent instanceContent, Map<Integer, Map<ConfigFeature, ConfigFeatureFiles>> filesMap, ConfigReaderInfo readerInfo) {
        super();
        this.connection = connection;
        this.lookupContent = instanceContent;
        // All own items (connection, bus spec, password reader, channel provider) go through this
        // content, so they show up in the lookup without rebuilding it.
        this.lookup = new AbstractLookup(this.lookupContent);
        this.filesMap = filesMap;
        this.configReaderInfo = readerInfo;

        readPackages = new ArrayList<>();

        // Registered before any package exists, so lookup(LoggerConnectionConfig.class) finds it
        // even with no package read.
        lookupContent.add(connection);
    }

    /**
     * Returns the files registered for the given feature in the given package.
     *
     * @param feature feature for which the files are requested
     * @param packageId id of the package
     * @return files of the given feature
     */
    @Override
    public ConfigFeatureFiles getFiles(ConfigFeature feature, int packageId) {
        // Throws NullPointerException when no file was ever registered for this package id; an
        // unknown feature in a known package returns null.
        return filesMap.get(packageId).get(feature);
    }

    /**
     * Adds an item to the lookup of the config.
     *
     * @param item item to add
     */
    @Override
    public void addLookupContent(Object item) {
        this.lookupContent.add(item);
    }

    /**
     * Returns the lookup of the object.
     *
     * @return lookup of object
     */
    @Override
    public Lookup getLookup() {
        // Built lazily on first use and rebuilt on every addPackage, so a caller holding an older
        // result does not see packages added later.
        if (proxyLookup == null) {
            createProxyLookup();
        }

        return proxyLookup;
    }

    /**
     * Returns the lookup of a package.
     *
     * @param packageId id of the package
     * @return lookup of the package.
     */
    private Lookup getPackageLookup(int packageId) {
        ConfigPackage readingPackage = getReadingPackage(packageId);

        if (readingPackage == null) {
            LOG.log(Level.WARNING, "Config package with packageId {0} not found", packageId);

            // An unknown package id yields an empty lookup, so single lookups return null and
            // lookupAll returns an empty collection rather than failing.
            return Lookup.EMPTY;
        }

        return readingPackage.getPackageLookup();
    }

    /**
     * Returns an instance of the requested class if found in lookup of this object.
     *
     * @param <T> specification type
     * @param className requested class
     * @return instance of the class type T
     */
    @Override
    public <T> T lookup(Class<T> className) {
        // Package lookups come before the own lookup in the proxy, so lookup returns a package
        // item ahead of a config-level item of the same type.
        return getLookup().lookup(className);
    }

    /**
     * Returns an instance of the requested class from the given package if found in
     * lookup of this object.
     *
     * @param <T> specification type
     * @param className requested class
     * @param packageId requested package
     * @return instance of the class type T
     */
    @Override
    public <T> T lookup(Class<T> className, int packageId) {
        return getPackageLookup(packageId).lookup(className);
    }

    /**
     * Returns a collection of instances of the requested class if found in lookup
     * of this object.
     *
     * @param <T> specification type
     * @param className requested interface
     * @return collection of requested items
     */
    @Override
    public <T> Collection<? extends T> lookupAll(Class<T> className) {
        return getLookup().lookupAll(className);
    }

    /**
     * Returns a collection of instances of the requested class from the given
     * package if found in lookup of this object.
     *
     * @param <T> specification type
     * @param className requested interface
     * @param packageId requested package
     * @return collection of requested items
     */
    @Override
    public <T> Collection<? extends T> lookupAll(Class<T> className, int packageId) {
        return getPackageLookup(packageId).lookupAll(className);
    }

    @Override
    public <T extends ConfigItem> ConfigFileList<? extends T> getConfigFiles(Class<T> clazz) {
        return new ConfigFileList<>(lookupAll(clazz));
    }

    @Override
    public <T extends ConfigItem> ConfigFileList<? extends T> getConfigFiles(Class<T> clazz, int packageId) {
        return new ConfigFileList<>(lookupAll(clazz, packageId));
    }

    /**
     * Returns a channel group of specified type of all known channels.
     *
     * @param <T> target type of items in the group
     * @param channelClass class of generic type
     * @return found channel group
     */
    @Override
    public <T extends Channel> ChannelGroup<T> getChannels(Class<T> channelClass) {
        // Built over the combined lookup, so the group spans the channels of every read package
        // plus config-level providers.
        return ChannelGroupDefault.createChannelGroup(channelClass, getLookup());
    }

    /**
     * Returns a channel group of specified type of channels of a given package.
     *
     * @param <T> target type of items in the group
     * @param channelClass class of generic type
     * @param packageId id of the package
     * @return found channel group
     */
    @Override
    public <T extends Channel> ChannelGroup<T> getChannels(Class<T> channelClass, int packageId) {
        return ChannelGroupDefault.createChannelGroup(channelClass, getPackageLookup(packageId));
    }


    /**
     * Returns the connection information of the config.
     *
     * @return connection information
     */
    @Override
    public LoggerConnectionConfig getConnection() {
        return this.connection;
    }


    /**
     * Returns the read packages.
     *
     * @return the read packages
     */
    @Override
    public List<ConfigPackage> getReadingPackages() {
        // The live list is returned; adding to it directly skips the lookup rebuild that
        // addPackage performs.
        return this.readPackages;
    }

    /**
     * Returns the package with the given id.
     *
     * @param id id of the package
     * @return the package
     */
    @Override
    public ConfigPackage getReadingPackage(int id) {
        // id can be -1 to get the first package.
        if (id == -1) {
            // Throws IndexOutOfBoundsException if no package has been read yet; otherwise the
            // first added package is returned.
            return this.readPackages.get(0);
        }

        for (ConfigPackage pack : this.readPackages) {
            if (pack.getPackageId() == id) {
                return pack;
            }
        }

        // When ids repeat, the first package added with that id wins.
        return null;
    }

    /**
     * Adds a package to the read packages.
     *
     * @param pack package to add
     */
    public void addPackage(ConfigPackage pack) {
        // The package is appended before the proxy is rebuilt, so its lookup is part of the new
        // proxy.
        readPackages.add(pack);

        // Add the lookup content of the package
        pack.addConfigPackageContentToLookup();

        // Re-create the proxy lookup
        createProxyLookup();
    }

    /**
     * Adds bus specification files to the lookup.
     *
     * @param busList according file
     */
    void addBusList(BusSpec busList) {
        lookupContent.add(busList);
    }

    /**
     * Adds the password reader to the lookup.
     *
     * @param reader the reader to add
     */
    void addPasswordConfigReader(PasswordConfigReader reader) {
        this.lookupContent.add(reader);
    }

    /**
     * Adds information about a config feature and the according files to the lookup.
     *
     * @param feature feature to add
     * @param files files to add
     * @param packageId id of the package
     */
    void addFeatureFiles(ConfigFeature feature, ConfigFeatureFiles files, int packageId) {
        addFilesToMap(feature, files, packageId);

        // The package must already be added via addPackage; otherwise getReadingPackage returns
        // null and this throws after the map was already updated.
        getReadingPackage(packageId).addFeatureFilesToLookup(files);
    }


    /**
     * Adds the channel provider to the lookup.
     *
     * @param tslChannelProvider to add
     */
    void addTSLChannelProvider(ChannelProvider tslChannelProvider) {
        lookupContent.add(tslChannelProvider);
    }

    /**
     * Initialize all couplings, that are done between the items of the config.
     */
    void initCouplings() {
        // Each coupling gets the full combined lookup, so it can resolve items from any package,
        // tagged with the id of its provider's package.
        for (CouplingProvider couplingProvider : getLookup().lookupAll(CouplingProvider.class)) {
            for (Coupling coupling : couplingProvider.getCouplings()) {
                // Initialize all couplings found in the config.
                coupling.initialize(getLookup(), couplingProvider.getPackageId());
            }
        }
    }

    private void addFilesToMap(ConfigFeature feature, ConfigFeatureFiles files, int packageId) {
        // Create the package entry, if it does not exists.
        if (!this.filesMap.containsKey(packageId)) {
            // Packages get their inner map on first use, so getFiles only works for ids that
            // received at least one feature.
            this.filesMap.put(packageId, new HashMap<>());
        }

        if (this.filesMap.get(packageId).containsKey(feature)) {
            // A duplicate is only logged; the put below replaces the earlier files for that
            // feature.
            LOG.log(Level.WARNING, String.format("Duplicate config feature \"%s\"", feature.getClass().getName()));
        }

        this.filesMap.get(packageId).put(feature, files);
    }

    /**
     * Create a proxy lookup with all package lookups as parameter.
     */
    private void createProxyLookup() {
        // Create an array with the lookups of the packages.
        Lookup[] lookups = new Lookup[readPackages.size() + 1];
        // Array holds one slot per package plus one: with two packages, slots 0 and 1 are package
        // lookups and slot 2 is the own lookup.
        int i = 0;

        for (ConfigPackage pack : readPackages) {
            lookups[i] = pack.getPackageLookup();
            i++;
        }

        // Add the last element, the lookup of the config
        lookups[i] = lookup;

        // ProxyLookup keeps this order, so package items come first in lookups and lookupAll.
        proxyLookup = new ProxyLookup(lookups);
    }
}
