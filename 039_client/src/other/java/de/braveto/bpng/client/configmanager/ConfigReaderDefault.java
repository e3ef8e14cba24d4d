/*
 * Builds one Config from the config packages tied to a logger connection by running every
 * registered configuration feature against each package in turn. All packages share one lookup,
 * one ConfigReaderInfo and one map of feature files keyed by package id, so later features and
 * packages see what earlier ones added. The first package creates the Config and later packages
 * are added to it. When more than one package is combined, the TSL setup is validated across all
 * of them, and channel offsets are computed before the Config is returned.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFile;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.ConfigValidatorTSL;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.api.model.TSLChannelProvider;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.configmanager.busspec.BusSpecService;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;
import org.openide.util.lookup.Lookups;

/**
 * Class ConfigReaderDefault.
 */
class ConfigReaderDefault implements ConfigReader {

    /** Logger. */
    private static final Logger LOG = Logger.getLogger(ConfigReaderDefault.class.getName());

    public static ConfigReaderDefault createInstance() {
	return new ConfigReaderDefault();
    }

    @Override
    public Config readConfig(LoggerConnectionConfig connection) throws IOException {
	// Packages come from the connection, and every feature registered under the configuration
	// lookup path is read.
	List<ConfigPackage> configPackages = ConfigPackage.loadPackages(connection);
	return readConfig(connection, configPackages, getAllFeatures());
    }

    @Override
    public Config readConfigWithoutFeatures(LoggerConnectionConfig connection) throws IOException {
        List<ConfigPackage> configPackages = ConfigPackage.loadPackages(connection);
        // Passing an empty feature list still creates the Config and fills the lookup with the
        // package-level content, but reads no feature files.
        return readConfig(connection, configPackages, Collections.<ConfigFeature>emptyList());
    }

    @Override
    public Config readDefaultConfig(Config config) throws IOException {
        // These are the package objects already used by the given config. Switching them to
        // default mode makes each later read come from the defaults folder, and nothing here sets
        // them back.
        List<ConfigPackage> configPackages = config.getReadingPackages();
        for (ConfigPackage configPackage: configPackages) {
            configPackage.setDefaultConfigActive(true);
        }
        return readConfig(config.getConnection(), configPackages, getAllFeatures());
    }

    private Collection<? extends ConfigFeature> getAllFeatures() {
        return Lookups.forPath("Braveto-BPNG-Configuration").lookupAll(ConfigFeature.class);
    }

    private Config readConfig(LoggerConnectionConfig connection, List<ConfigPackage> configPackages, Collection<? extends ConfigFeature> features) throws IOException {
	LOG.log(Level.INFO, "*** Loading config files... ***");
	CommonFunctions.logCurrentTime();

	Map<Integer, Map<ConfigFeature, ConfigFeatureFiles>> filesMap = new HashMap<>();
	loadBusList();

	// Create shared ConfigReaderInfo and Lookup.
	final ConfigReaderInfo readerInfo = new ConfigReaderInfo();

	// Create the lookup.
	final InstanceContent dynamicContent = new InstanceContent();
        // The connection goes into the lookup before any package, so every feature can find it
        // while it reads.
        dynamicContent.add(connection);
	final AbstractLookup lookup = new AbstractLookup(dynamicContent);

	Config config = null;
	// Iterate over all packages.
	for (final ConfigPackage configPackage : configPackages) {
	    // Per-package content accumulates in the shared lookup, so with two packages it holds both
	    // device configs, both firmware configs and two bus lists.
	    dynamicContent.add(configPackage.getDeviceConfig());
	    dynamicContent.add(configPackage.getFirmwareConfig());
	    dynamicContent.add(configPackage.getLicenses());
	    dynamicContent.add(loadBusList());
	    // Create new config.
	    if (config == null) {
		// The Config receives the lookup, map and reader info by reference, so the feature files
		// added to them later in this loop are visible through it.
		config = ConfigDefault.create(connection, configPackage, lookup, filesMap, readerInfo);
	    }
	    else {
		config.add(configPackage);
	    }
	    // Iterate over all config features.
	    for (final ConfigFeature feature : features) {
		boolean active = feature.isActive(configPackage);
		logFeature(feature, active, false);
		if (active) {
		    // The feature gets the Config built so far, so a feature in package 2 can see content
		    // that package 1 contributed.
		    ConfigFeatureFiles files = feature.readFeature(configPackage, config, readerInfo);
		    for (ConfigFile configFile : files.getConfigFiles()) {
                        // Each file root is tagged with its source package id, so files from
                        // different packages can be told apart after they are merged.
                        configFile.getConfigRoot().setPackageId(configPackage.getPackageId());
                    }
		    addFilesToMap(filesMap, feature, files, configPackage.getPackageId());
		    addLookupContent(files, dynamicContent);
		}
	    }
	}
	// Validate the TSL setup when several packages are combined.
        if (configPackages.size()>1) {
            // The first error status stops loading with an IOException. A missing master uses a
            // bundled message, while an XSD version mismatch reports the messages gathered in
            // readerInfo.
            for (ConfigValidatorTSL.TSL_VALIDATION_STATUS tslStatus : ConfigCheckerTSL.validate(lookup, readerInfo)) {
                if (tslStatus.equals(ConfigValidatorTSL.TSL_VALIDATION_STATUS.TSL_ERROR_NO_MASTER)) {
                    LOG.log(Level.INFO, "*** Abort config loading: no tsl master found*** ");
                    throw new IOException(NbBundle.getMessage(ConfigReaderDefault.class, "CONFIG_NO_TSL_MASTER"));
                } else if (tslStatus.equals(ConfigValidatorTSL.TSL_VALIDATION_STATUS.TSL_INVALID_XSD_VERSION)) {
                    LOG.log(Level.INFO, "*** Abort config loading: inconsistence xsd versions found*** ");
                    throw new IOException("" + readerInfo.getMessages());
                }
            }

            // Offsets are computed only after validation has passed, from everything now in the
            // lookup, and are then added to it.
            dynamicContent.add(calculateChannelOffsets(lookup));
        }

	LOG.log(Level.INFO, "*** Config files are loaded successfully*** ");
	CommonFunctions.logCurrentTime();

	// If the package list is empty the loop never runs, so this returns null.
	return config;
    }

    private TSLChannelProvider calculateChannelOffsets(Lookup confManagrLookup) {
        TSLChannelProvider ccp = new TSLChannelProvider(confManagrLookup);
        ccp.doCascading();
        return ccp;
    }

    private void logFeature(ConfigFeature feature, boolean activeFeature, boolean newFeature) {
	LOG.log(Level.INFO, "Configuration feature {0}: active: {1}, new: {2}", new Object[] { feature.getClass().getSimpleName(), activeFeature, newFeature });
    }

    @SuppressWarnings({ "unchecked" })
    private void addLookupContent(ConfigFeatureFiles files, InstanceContent dynamicContent) {
	for (Object content : files.getContent()) {
	    dynamicContent.add(content);
	}
    }

    /**
     * A failed bus spec read is only logged, and BusSpec.EMPTY is used, so config loading goes on
     * without bus data.
     */
    private BusSpec loadBusList() {
	BusSpecService busSpecService;
	BusSpec busSpec;
	try {
	    busSpecService = Lookup.getDefault().lookup(BusSpecService.class);
	    busSpec = busSpecService.getBusSpec();
	}
	catch (IOException ex) {
	    LOG.log(Level.WARNING, "Cannot load bus spec", ex);
	    busSpec = BusSpec.EMPTY;
	}
	return busSpec;
    }

    /**
     * The inner map is created on the first file of a package. A repeated feature for the same
     * package id logs a warning, and then the new files replace the earlier ones.
     */
    private void addFilesToMap(Map<Integer, Map<ConfigFeature, ConfigFeatureFiles>> filesMap, ConfigFeature feature, ConfigFeatureFiles files, int packageId) {
	if (!filesMap.containsKey(packageId)) {
	    filesMap.put(packageId, new HashMap<ConfigFeature, ConfigFeatureFiles>());
	}
	if (filesMap.get(packageId).containsKey(feature)) {
	    LOG.log(Level.WARNING, String.format("Duplicate config feature \"%s\"", feature.getClass().getName()));
	}
	// Add files to the map.
	filesMap.get(packageId).put(feature, files);
    }
}
