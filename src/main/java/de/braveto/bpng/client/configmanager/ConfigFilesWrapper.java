/*
 * Gathers what one write needs for a pair of config packages: the package already on the target
 * and the package to write. For each feature given at construction, the feature's file set is
 * fetched from the config content by the to-write package's id. Which features count as active
 * depends on the caller. initWriting and writeFinished test each feature against the on-target
 * package. getActiveFiles and getSupplementFileTypes ask the WritingStrategy instead. Password and
 * additional-ZIP information is read from the config's lookup each time it is requested.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AbstractFile;
import de.braveto.bpng.client.app.util.AdditionalZipConfig;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.configmanager.api.ConfigContent;
import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFile;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.api.PasswordConfigReader;
import de.braveto.bpng.client.configmanager.api.PasswordConfigWriter;
import de.braveto.bpng.client.configmanager.files.DeviceConfigFile;
import de.braveto.bpng.client.configmanager.files.FirmwareConfigFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wrapper to render access to config files more organized and centralized.
 */
class ConfigFilesWrapper implements ConfigFilesHandler {

    private static final Logger LOG = Logger.getLogger(ConfigFilesWrapper.class.getName());
    private final AbstractFile.ArchiveType configType;
    private final Collection<? extends ConfigFeature> features;
    private final ConfigContent config;

    public ConfigFilesWrapper(Collection<? extends ConfigFeature> features, ConfigContent config, AbstractFile.ArchiveType configType) {
        this.features = features;
        this.config = config;
        this.configType = configType;
    }

    /**
     * Run this before a write and writeFinished after it. Both use the same active set, but
     * initWriting passes the on-target package, while writeFinished passes the to-write package's
     * id.
     */
    public void initWriting(ConfigPackageMatchingPair pair) {
        for (ConfigFeatureFiles files : getActiveFeatureFiles(pair)) {
            LOG.info(String.format("Init writing for feature %s", Arrays.toString(files.getConfigFileTypes())));
            files.initWriting(pair.getOnTargetConfigPackage());
        }
    }

    public void writeFinished(boolean successful, boolean writeToLogger, ConfigPackageMatchingPair pair) {
        for (ConfigFeatureFiles files : getActiveFeatureFiles(pair)) {
            LOG.info(String.format("Finish writing for feature %s", Arrays.toString(files.getConfigFileTypes())));
            files.writeFinished(successful, writeToLogger, pair.getToWriteConfigPackage().getPackageId());
        }
    }

    private List<ConfigFeatureFiles> getActiveFeatureFiles(ConfigPackageMatchingPair pair) {
        // Both packages are checked up front, so a half-filled pair fails before any feature is
        // visited.
        if (pair.getOnTargetConfigPackage() == null || pair.getToWriteConfigPackage() == null) {
            throw new NullPointerException("ConfigPackage might not be null");
        }

        List<ConfigFeatureFiles> result = new ArrayList<>();
        for (ConfigFeature feature : features) {
            if (feature.isActive(pair.getOnTargetConfigPackage())) {

                ConfigFeatureFiles files = config.getFiles(feature, pair.getToWriteConfigPackage().getPackageId());
                // A feature that is active but has no files registered is logged and skipped. The
                // result can therefore be shorter than the number of active features.
                if (files == null) {
                    LOG.warning(String.format("No registered handler found for active feature \"%s\" in config \"%s\"", feature.toString(), pair.getToWriteConfigPackage().getName()));
                    continue;
                }
                result.add(files);
            }
        }
        return result;
    }

    @Override
    public List<ConfigFileHandler> getActiveFiles(WritingStrategy writingStrategy, ConfigPackageMatchingPair pair) {
        // The result is ordered as follows: device config, then firmware config, both built from
        // the on-target package, then each active feature's files in feature order.
        List<ConfigFileHandler> result = new ArrayList<>();
        if (writingStrategy.shouldWriteDeviceConfig()) {
            result.add(ConfigFileHandler.createInstance(new DeviceConfigFile(pair.getOnTargetConfigPackage().getDeviceConfig())));
        }

        if (writingStrategy.shouldWriteFirmwareConfig()) {
            result.add(ConfigFileHandler.createInstance(new FirmwareConfigFile(pair.getOnTargetConfigPackage().getFirmwareConfig())));
        }

        for (ConfigFeature feature : features) {
            logFeature(feature, writingStrategy);
            if (writingStrategy.isFeatureActive(feature)) {

                // Files are looked up by the pair's to-write package id, while the warning names
                // the strategy's to-write package.
                ConfigFeatureFiles files = config.getFiles(feature, pair.getToWriteConfigPackage().getPackageId());
                if (files == null) {
                    LOG.log(Level.WARNING, "{0} not found in {1}",
                            new Object[]{feature.getClass().getSimpleName(), writingStrategy.getToWritePackage().getName()});
                    LOG.log(Level.INFO, "Ingoring missing feature \"{0}\"", feature.getDisplayName());
                    continue;
                }
                for (ConfigFile<? extends ConfigRoot> configFile : files.getConfigFiles()) {
                    ConfigFileHandler fileHandler = ConfigFileHandler.createInstance(configFile);
                    // Each handler receives the on-target package's backup archive name, written
                    // into its file's config root.
                    fileHandler.setBackupArchiveName(pair.getOnTargetConfigPackage().getBackupArchiveName());

                    result.add(fileHandler);
                }
            }
        }
        return result;
    }

    private void logFeature(ConfigFeature feature, WritingStrategy writingStrategy) {
        // This is logged for every feature, including inactive ones.
        LOG.log(Level.INFO, "Configuration feature {0}: active: {1}, new: {2}",
                new Object[]{feature.toString(), writingStrategy.isFeatureActive(feature), writingStrategy.isFeatureNew(feature)});
    }

    @Override
    public List<ConfigFileType> getSupplementFileTypes(WritingStrategy writing, List<ConfigFileType> addedTypes) {
        List<ConfigFileType> result = new ArrayList<>();

        // no supplementations necessary, if file gets transformed on device
        if (writing.willXSLTBeDoneByDevice()) {
            // An empty list is returned before any package is read.
            return result;
        }

        ConfigPackage onTargetPackage = writing.getOnTargetPackage();
        ConfigPackage toWritePackage = writing.getToWritePackage();

        for (ConfigFeature feature : features) {
            if (writing.isFeatureNew(feature)) {
                result.addAll(feature.getFileTypes());
            } else if (!writing.isFeatureActive(feature)) {
                // if the config file was not open and its part of the target logger next to the new selected logger
                for (ConfigFileType fileType : feature.getFileTypes()) {
                    if (writing.canSupplementFile(fileType) && onTargetPackage.isFeature(fileType) && !addedTypes.contains(fileType)) {
                        result.add(fileType);
                    }
                }
            } else {
                for (ConfigFileType fileType : feature.getFileTypes()) {
                    if (onTargetPackage.isFeature(fileType) && toWritePackage.isFeature(fileType) && !writing.isSameFileVariant(fileType)) {
                        if (writing.canSupplementFile(fileType)) {
                            result.add(fileType);
                        } else {
                            LOG.log(Level.WARNING, "Cannot supplement incompatible config file type {0}", fileType);
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public AbstractFile.ArchiveType getConfigType() {
        return configType;
    }

    @Override
    public boolean isPasswordProtectionEnabled(int packageId) {
        // Protection counts as enabled exactly when the reader yields a non-null writer for this
        // package id.
        return getPWReader().getWriter(packageId) != null;
    }

    @Override
    public PasswordConfigWriter getPasswordConfigWriter(int packageId) {
        return getPWReader().getWriter(packageId);
    }

    private PasswordConfigReader getPWReader() {
        // The reader is fetched fresh from the lookup on each call, taking the first match.
        return config.getLookup().lookup(PasswordConfigReader.class);
    }


    @Override
    public boolean hasAdditionalConfigZipFileModules(int packageId) {

        for (AdditionalZipConfig additionalZipConfig : config.getLookup().lookupAll(AdditionalZipConfig.class)) {
            // Returns true at the first config of this package that lists at least one module.
            // Configs of other packages are ignored.
            if(additionalZipConfig.getPackageId() == packageId && !additionalZipConfig.getModulesWithAdditionalConfigZipFiles().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<AdditionalZipConfig> getAdditionalZipConfigs(int packageId) {
        List<AdditionalZipConfig> retVal = new ArrayList<>();
        // All configs of the package are kept in lookup order, including those with no modules.
        for (AdditionalZipConfig additionalZipConfig : config.getLookup().lookupAll(AdditionalZipConfig.class)) {
            if(additionalZipConfig.getPackageId() == packageId) {
                retVal.add(additionalZipConfig);
            }
        }
        return retVal;
    }

}
