/*
 * Builds a connection's configuration by adding packages, bus list and password reader to a
 * ConfigDefault, then reading each active feature's files for every package into it. The public
 * readConfig variants differ only in which packages and features they pass to the private
 * readConfig, which does all the work in a fixed order: packages first, then feature files, then
 * couplings and the TSL channel provider, TSL validation and cascading when there are several
 * packages, and last the local paths of additional zip configs. A feature that fails to read only
 * adds a message to the shared ConfigReaderInfo, while failed TSL validation aborts the whole load
 * with an IOException.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.AdditionalConfigZipFileModule;
import de.braveto.bpng.client.app.util.AdditionalZipConfig;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ZipFileHandler;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFile;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.ConfigValidatorTSL;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeForOlderVersions;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.configmanager.busspec.BusSpecService;
import de.braveto.bpng.client.configmanager.password.PasswordConfigReaderDefault;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

class ConfigReaderDefault implements ConfigReader {

    private static final Logger LOG = Logger.getLogger(ConfigReaderDefault.class.getName());

    /**
     * The class has no instance fields, so each instance returned here behaves the same as any
     * other.
     */
    public static ConfigReaderDefault createInstance() {
        return new ConfigReaderDefault();
    }

    @Override
    public Config readConfig(LoggerConnectionConfig connection) throws IOException {
        // Packages are loaded fresh from the connection and every feature registered under the
        // configuration lookup path is read.
        return readConfig(connection, ConfigPackage.loadPackages(connection), getAllFeatures());
    }

    @Override
    public ConfigPackageMatchingList readConfig(final LoggerConnectionConfig connection, final Config configToWrite, boolean newConnection) throws IOException {
        // The config currently on the connection is read in full and handed, with configToWrite
        // and the unchanged newConnection flag, to the matching list that compares them.
        return new ConfigPackageMatchingList(configToWrite, readConfig(connection), newConnection);
    }


    @Override
    public Config readConfigWithoutFeatures(final LoggerConnectionConfig connection) throws IOException {
        // With an empty feature list the inner feature loop never runs, but packages, bus list and
        // password reader are still added and TSL validation still runs when there are two or more
        // packages.
        return readConfig(connection, ConfigPackage.loadPackages(connection), Collections.<ConfigFeature>emptyList());
    }

    @Override
    public Config readDefaultConfig(final Config config) throws IOException {
        // The flag is set on the passed config's own package objects, so they stay marked as
        // default-active after this call returns.
        for (final ConfigPackage configPackage : config.getReadingPackages()) {
            configPackage.setDefaultConfigActive(true);
        }
        return readConfig(config.getConnection(), config.getReadingPackages(), getAllFeatures());
    }

    private Collection<? extends ConfigFeature> getAllFeatures() {
        // Features are found through the NetBeans lookup path, and the order the lookup returns
        // them in is the order each package's features are read.
        return Lookups.forPath("Braveto-BPNG-Configuration").lookupAll(ConfigFeature.class);
    }


    private Config readConfig(final LoggerConnectionConfig connection, final List<ConfigPackage> configPackages, Collection<? extends ConfigFeature> features) throws IOException {
        LOG.log(Level.INFO, "*** Loading config files... ***");
        CommonFunctions.logCurrentTime();
        final ConfigReaderInfo readerInfo = new ConfigReaderInfo();
        // readerInfo is shared by the result, every feature read and the TSL check, so all their
        // messages end up in one place.
        final ConfigDefault result = ConfigDefault.create(connection, readerInfo);
        result.addBusList(loadBusList());
        result.addPasswordConfigReader(new PasswordConfigReaderDefault(connection));
        // Every package is added before any feature is read, so a feature reading one package can
        // already reach all packages through result.
        for (final ConfigPackage configPackage : configPackages) {
            result.addPackage(configPackage);
        }
        for (final ConfigPackage configPackage : configPackages) {
            for (final ConfigFeature feature : features) {
                // Inactive features are still logged, just with active false, and their files are
                // neither read nor added.
                final boolean active = feature.isActive(configPackage);
                logFeature(feature, active, false);
                if (active) {
                    try {
                        //read the feature files
                        final ConfigFeatureFiles files = feature.readFeature(configPackage, result, readerInfo);
                        for (final ConfigFile file : files.getConfigFiles()) {
                            //add the packageId to the config root
                            file.getConfigRoot().setPackageId(configPackage.getPackageId());
                        }
                        // Files are added under the package id they were tagged with above,
                        // keeping each feature's files from several packages apart.
                        result.addFeatureFiles(feature, files, configPackage.getPackageId());
                    } catch (IOException ex) {
                        // A failed read skips only this feature for this package; the loop
                        // continues with the next feature and the load does not fail.
                        readerInfo.add(NbBundle.getMessage(ConfigReaderDefault.class, "ConfigReaderDefault.couldNotReadFeature", feature.getDisplayName(), configPackage.getDisplayName()));
                        LOG.log(Level.SEVERE, "Failed to read config feature {0}", feature.getDisplayName());
                        LOG.log(Level.INFO, "", ex);
                    }
                }
            }
            // packages without a TSL device type property get the one for older versions
            if (configPackage.getPackageLookup().lookup(TSLDeviceTypeProperty.class) == null) {
                // A fresh instance is added for each package lacking the property, so two such
                // packages add two entries to the lookup.
                result.addLookupContent(new TSLDeviceTypeForOlderVersions());
            }
        }
        // Couplings are set up only after all feature files of all packages are in the result.
        result.initCouplings();
        // The provider is built from the finished lookup so it sees every feature's content.
        final ChannelProvider provider = new ChannelProvider(result.getLookup());
        result.addTSLChannelProvider(provider);
        // With only one package both TSL validation and cascading are skipped entirely.
        if (configPackages.size() > 1) {
            for (ConfigValidatorTSL.TSL_VALIDATION_STATUS tslStatus : ConfigCheckerTSL.validate(result.getLookup(), readerInfo)) {
                // The first status that matches one of the two abort cases stops the load; any
                // other status is ignored here.
                if (tslStatus.equals(ConfigValidatorTSL.TSL_VALIDATION_STATUS.TSL_ERROR_NO_TSL_CONFIGURATION_FOUND)) {
                    LOG.log(Level.INFO, "*** Abort config loading: no valid tsl config found*** ");
                    throw new IOException(
                            NbBundle.getMessage(ConfigReaderDefault.class, "ConfigReaderDefault.tslConfiguration.notFound"));
                }

                if (tslStatus.equals(ConfigValidatorTSL.TSL_VALIDATION_STATUS.TSL_INVALID_XSD_VERSION)) {
                    LOG.log(Level.INFO, "*** Abort config loading: inconsistence xsd versions found*** ");
                    // The exception text is the string form of the messages collected in
                    // readerInfo, which the TSL check fills.
                    throw new IOException("" + readerInfo.getMessages());
                }
            }
            // Cascading runs only when validation produced neither abort status.
            provider.doCascading();
        }

        // set local file path for additional config files (if any)
        setAdditionalConfigZipFilesLocalPaths(connection, result);

        // Reached only when no TSL abort occurred; failed features or zip paths still end with
        // this success log.
        LOG.log(Level.INFO, "*** Config files are loaded successfully*** ");
        CommonFunctions.logCurrentTime();
        return result;
    }

    private void logFeature(final ConfigFeature feature, boolean active, boolean newFeature) {
        LOG.log(Level.INFO, "Configuration feature {0}: active: {1}, new: {2}", new Object[]{feature.getClass().getSimpleName(), active, newFeature});
    }

    private BusSpec loadBusList() {
        BusSpec busSpec;
        try {
            final BusSpecService service = Lookup.getDefault().lookup(BusSpecService.class);
            // Any IOException from the service falls back to BusSpec.EMPTY, so a missing bus spec
            // never stops config loading.
            busSpec = service.getBusSpec();
        } catch (IOException ex) {
            LOG.log(Level.WARNING, "Cannot load bus spec", ex);
            busSpec = BusSpec.EMPTY;
        }
        return busSpec;
    }

    // sets local file paths
    private void setAdditionalConfigZipFilesLocalPaths(LoggerConnectionConfig connection, ConfigDefault result) throws FileNotFoundException {
        
        // Each additional zip config in the result's lookup has its zip located under its
        // package's config dir, extracted to a temp directory, and each module given a path inside
        // it.
        for(AdditionalZipConfig<? extends AdditionalConfigZipFileModule> additionalConfig : 
                result.getLookup().lookupAll(AdditionalZipConfig.class)) {
            
            // no additional modules for processing  
            if(additionalConfig.getModulesWithAdditionalConfigZipFiles().isEmpty()) {
                continue;
            }
            
            // A package id without a config dir on the connection is logged and its modules get no
            // local path.
            if(connection.getConfigDirs().containsKey(additionalConfig.getPackageId())) {
                File configDirPath = connection.getConfigDirs().get(additionalConfig.getPackageId());
                // The path is built with the platform file separator, e.g. config dir C:\cfg and
                // zip name tsa.zip give C:\cfg\etc\tsa.zip.
                File additionalConfigZipFile = new File(configDirPath.getAbsolutePath() + File.separator + "etc" + File.separator + additionalConfig.getAdditionalConfigZipName());
                if(additionalConfigZipFile.exists()) {
                   // A null result means extraction failed; this config is skipped and its modules
                   // keep their previous paths.
                   File resultFile = ZipFileHandler.unZiptoTemp(additionalConfigZipFile.getAbsolutePath());
                   if(resultFile == null) {
                       LOG.log(Level.SEVERE, "setAdditionalConfigZipFilesLocalPaths: extraction of {0}.zip for package id {1} failed!", 
                               new Object[] {additionalConfig.getAdditionalConfigZipName(), additionalConfig.getPackageId()});
                       continue;
                   } 
                   // set the local file path
                   for(AdditionalConfigZipFileModule zipFiles :  additionalConfig.getModulesWithAdditionalConfigZipFiles()) {
                       // Name and extension are joined with no separator, so with extracted dir
                       // /tmp/x, module name a and extension .xml the path is /tmp/x/a.xml.
                       File actualZipFile = new File(resultFile.getAbsolutePath() + File.separator + zipFiles.getModuleName() + zipFiles.getFileExtension());
                       if(!actualZipFile.exists()) {
                           LOG.log(Level.SEVERE, "setAdditionalConfigZipFilesLocalPaths: {0} for package id {1} not found!", 
                               new Object[] {actualZipFile, additionalConfig.getPackageId()});
                       }
                       // The path is set even when the file was not found, so a missing module
                       // file is only logged here.
                       zipFiles.setLocalFilePath(actualZipFile.getAbsolutePath());
                   }
                   
                } else {
                  LOG.log(Level.SEVERE, "setAdditionalConfigZipFilesLocalPaths: no tsa.zip for package id {0} zip modules init failed!", additionalConfig.getPackageId());
                }
            } else {
                // Logged at SEVERE but not thrown, so loading still completes and returns the
                // result.
                LOG.log(Level.SEVERE, "setAdditionalConfigZipFilesLocalPaths: no config dir for package id {0} zip modules init failed!", additionalConfig.getPackageId());
            }
        }
    }

}
