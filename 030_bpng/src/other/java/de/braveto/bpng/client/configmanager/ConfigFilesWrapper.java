/*
 * Decides which config files of a package pair take part in a write and drives the per-feature
 * write lifecycle. It holds a fixed collection of features, the config content that maps a feature
 * and package id to its files, and an archive type. initWriting and writeFinished notify the files
 * of features active on the target package before and after the write. getActiveFiles builds the
 * handlers to write and getSupplementFileTypes lists file types to supplement, both steered by a
 * WritingStrategy. Password queries go to a PasswordConfigReader found in the config's lookup.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AbstractFile;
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

class ConfigFilesWrapper implements ConfigFilesHandler {

    private static final Logger LOG = Logger.getLogger(ConfigFilesWrapper.class.getName());
    private final AbstractFile.ArchiveType configType;
    private final Collection<? extends ConfigFeature> features;
    private final ConfigContent config;

    public ConfigFilesWrapper(final Collection<? extends ConfigFeature> features, final ConfigContent config, final AbstractFile.ArchiveType configType) {
        this.features = features;
        this.config = config;
        this.configType = configType;
    }

    /**
     * Notifies all writing features that the data operation initiated with this
     * config package is about to start.
     *
     * @param pair package pair for writing operation.
     */
    public void initWriting(final ConfigPackageMatchingPair pair) {
        // Files are found by the to-write package id, while initWriting receives the on-target
        // package.
        final List<ConfigFeatureFiles> activeFiles = getActiveFeatureFiles(pair);
        for (final ConfigFeatureFiles files : activeFiles) {
            LOG.info(String.format("Init writing for feature %s", Arrays.toString(files.getConfigFileTypes())));
            files.initWriting(pair.getOnTargetConfigPackage());
        }
    }

    /**
     * Notifies all writing features that the data operation initiated with this
     * config package is finished.
     *
     * @param writingSucessful flag indicating that writing process success.
     * @param writeToLogger flag indicating whether to write to the logger or
     * the device connection.
     * @param pair package pair for writing operation.
     */
    public void writeFinished(final boolean writingSucessful, final boolean writeToLogger, final ConfigPackageMatchingPair pair) {
        final List<ConfigFeatureFiles> activeFiles = getActiveFeatureFiles(pair);
        for (final ConfigFeatureFiles files : activeFiles) {
            LOG.info(String.format("Finish writing for feature %s", Arrays.toString(files.getConfigFileTypes())));
            // Each active feature's files receive only the to-write package's id, not the package
            // itself.
            files.writeFinished(writingSucessful, writeToLogger, pair.getToWriteConfigPackage().getPackageId());
        }
    }

    private List<ConfigFeatureFiles> getActiveFeatureFiles(final ConfigPackageMatchingPair pair) {
        // Both packages must be set. If either is null, NullPointerException is thrown before any
        // feature is checked.
        if (pair.getOnTargetConfigPackage() == null || pair.getToWriteConfigPackage() == null) {
            throw new NullPointerException("ConfigPackage might not be null");
        } else {
            final List<ConfigFeatureFiles> result = new ArrayList<>();
            for (final ConfigFeature feature : features) {
                // Activity is judged against the on-target package, but the files are looked up by
                // the to-write package id.
                if (feature.isActive(pair.getOnTargetConfigPackage())) {
                    final ConfigFeatureFiles files = config.getFiles(feature, pair.getToWriteConfigPackage().getPackageId());
                    // A feature that is active but has no files for that id is only logged and
                    // left out, so the result can be shorter than the number of active features.
                    if (files == null) {
                        LOG.warning(String.format("No registered handler found for active feature \"%s\" in config \"%s\"", feature.toString(), pair.getToWriteConfigPackage().getName()));
                    } else {
                        result.add(files);
                    }
                }
            }
            return result;
        }
    }

    @Override
    public List<ConfigFileHandler> getActiveFiles(final WritingStrategy writingStrategy, final ConfigPackageMatchingPair pair) {
        final List<ConfigFileHandler> result = new ArrayList<>();
        // Device and firmware handlers come first, built from the on-target package's configs.
        // Feature files follow in the iteration order of the features collection.
        if (writingStrategy.shouldWriteDeviceConfig()) {
            result.add(ConfigFileHandler.createInstance(new DeviceConfigFile(pair.getOnTargetConfigPackage().getDeviceConfig())));
        }
        if (writingStrategy.shouldWriteFirmwareConfig()) {
            result.add(ConfigFileHandler.createInstance(new FirmwareConfigFile(pair.getOnTargetConfigPackage().getFirmwareConfig())));
        }
        for (final ConfigFeature feature : features) {
            // Logged for every feature, active or not.
            logFeature(feature, writingStrategy);
            // Here activity comes from the strategy, not from the package as in
            // getActiveFeatureFiles.
            if (writingStrategy.isFeatureActive(feature)) {
                final ConfigFeatureFiles files = config.getFiles(feature, pair.getToWriteConfigPackage().getPackageId());
                // A missing feature is logged twice, as a warning and as info, and then skipped.
                if (files == null) {
                    LOG.log(Level.WARNING, "{0} not found in {1}",
                            new Object[] {feature.getClass().getSimpleName(), writingStrategy.getReadingPackage().getName()});
                    LOG.log(Level.INFO, "Ingoring missing feature \"{0}\"", feature.getDisplayName());
                } else {
                    for (final ConfigFile<? extends ConfigRoot> configFile : files.getConfigFiles()) {
                        final ConfigFileHandler fileHandler = ConfigFileHandler.createInstance(configFile);
                        // Each feature file gets the on-target package's backup archive name on
                        // its root before it is queued. The device and firmware handlers are not
                        // given one.
                        fileHandler.setBackupArchiveName(pair.getOnTargetConfigPackage().getBackupArchiveName());
                        result.add(fileHandler);
                    }
                }
            }
        }
        return result;
    }

    private void logFeature(ConfigFeature feature, WritingStrategy writingStrategy) {
        LOG.log(Level.INFO, "Configuration feature {0}: active: {1}, new: {2}",
                new Object[] {feature.toString(), writingStrategy.isFeatureActive(feature), writingStrategy.isFeatureNew(feature)});
    }

    @Override
    public List<ConfigFileType> getSupplementFileTypes(final WritingStrategy writing) {
        final List<ConfigFileType> result = new ArrayList<>();
        final ConfigPackage writingPackage = writing.getWritingPackage();
        final ConfigPackage readingPackage = writing.getReadingPackage();
        for (final ConfigFeature feature : features) {
            // New features contribute all of their file types unconditionally.
            if (writing.isFeatureNew(feature)) {
                result.addAll(feature.getFileTypes());
            } else if (!writing.isFeatureActive(feature)) {
                for (final ConfigFileType fileType : feature.getFileTypes()) {
                    if (writing.canSupplementFile(fileType)
                            && writingPackage.isFeature(fileType)) {
                        result.add(fileType);
                    }
                }
            } else {
                for (final ConfigFileType fileType : feature.getFileTypes()) {
                    // For active features, only types present in both packages with differing
                    // variants are considered. For example, such a type is added if the strategy
                    // can supplement it and is otherwise only warned about; a type with the same
                    // variant is skipped silently.
                    if (writingPackage.isFeature(fileType)
                            && readingPackage.isFeature(fileType)
                            && !writing.isSameFileVariant(fileType)) {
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
    public boolean isPasswordProtectionEnabled(final int packageId) {
        // Protection counts as enabled exactly when a writer exists for the package id.
        return getPWReader().getWriter(packageId) != null;
    }

    @Override
    public PasswordConfigWriter getPasswordConfigWriter(final int packageId) {
        return getPWReader().getWriter(packageId);
    }

    private PasswordConfigReader getPWReader() {
        // The reader is looked up again on each call.
        return config.getLookup().lookup(PasswordConfigReader.class);
    }
}
