/*
 * Holds a device's config as read: its logger connection, lookup, reader info, the packages read
 * so far and, per package id, the files registered for each feature. The constructor puts the
 * reading package first in the package list and add appends later ones, so index 0 always holds
 * the package passed to create. Feature files are looked up by package id, or from whichever map
 * entry iteration yields first when no id is given.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.openide.util.Lookup;

/**
 * Represents the config of a device. All logic in this class should be
 * independent from hardware versions and client config versions
 *
 */
public class ConfigDefault implements Config {

	private final LoggerConnectionConfig connection;
	private final Lookup configLookup;
	private final ArrayList<ConfigPackage> readPackages;
	private final ConfigReaderInfo configReaderInfo;
	/**
	 * Outer key is a package id; the inner map goes from a feature to its files.
	 */
	private final Map<Integer, Map<ConfigFeature, ConfigFeatureFiles>> filesMap;

	public static Config create(LoggerConnectionConfig connection,
								ConfigPackage readingPackage,
								Lookup configLookup,
								Map<Integer, Map<ConfigFeature, ConfigFeatureFiles>> filesMap,
								ConfigReaderInfo readerInfo) {
		return new ConfigDefault(connection, readingPackage, configLookup, filesMap, readerInfo);
	}

	ConfigDefault(LoggerConnectionConfig connection, ConfigPackage readingPackage, Lookup configLookup,
				  Map<Integer, Map<ConfigFeature, ConfigFeatureFiles>> filesMap,
				  ConfigReaderInfo readerInfo) {
		this.connection = connection;
		this.configLookup = configLookup;
		this.filesMap = filesMap;
		this.configReaderInfo = readerInfo;
		this.readPackages = new ArrayList<>();
		this.readPackages.add(readingPackage);
	}

	@Override
	public void add(ConfigPackage pack) {
		this.readPackages.add(pack);
	}

	@Override
	public Lookup getLookup() {
		return configLookup;
	}

	/**
	 * Returns the files of the feature from the first package in the map.
	 */
	@Override
	public ConfigFeatureFiles getFiles(ConfigFeature feature) {
		// Only the first entry the map's iterator yields is consulted; an empty map, or a feature
		// absent from that entry, gives null.
		Iterator<Map.Entry<Integer, Map<ConfigFeature, ConfigFeatureFiles>>> it = filesMap.entrySet().iterator();
		if (it.hasNext()) {
			Map.Entry<Integer, Map<ConfigFeature, ConfigFeatureFiles>> pairs = it.next();
			return pairs.getValue().get(feature);
		}
		return null;

	}

	@Override
	public ConfigFeatureFiles getFiles(ConfigFeature feature, int packageId) {
		// packageId must be a key of filesMap; a feature not registered for that package gives
		// null.
		return this.filesMap.get(packageId).get(feature);
	}

	@Override
	public LoggerConnectionConfig getConnection() {
		return this.connection;
	}

	@Override
	public List<ConfigPackage> getReadingPackages() {
		return readPackages;
	}

	@Override
	public ConfigReaderInfo getConfigReaderInfo() {
		return configReaderInfo;
	}

	@Override
	public ConfigPackage getReadingPackage(int id) {
		// -1 selects the package given at construction, even after add calls; for other ids the
		// first package with that id in add order wins, and an unknown id gives null.
		if (id == -1) {
			return this.readPackages.get(0);
		}
		for (ConfigPackage pack : this.readPackages) {
			if (pack.getPackageId() == id) {
				return pack;
			}
		}
		return null;
	}
}
