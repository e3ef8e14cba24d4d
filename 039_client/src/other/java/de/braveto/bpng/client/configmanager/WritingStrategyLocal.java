package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.AbstractFile;
import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.schema.ValidationException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Writing strategy for writing to a file.
 */
class WritingStrategyLocal implements WritingStrategy {

    private final File targetFile;
    private AbstractFile.ArchiveType configType;
    private final ConfigWriterUtil writerUtil;

    private final ConfigPackage readingPackage;

    /**
     * Constructor.
     *
     * @param writerUtil ConfigWriterUtil object to manage a single-threaded open Config writing process.
     * @param targetFile The target File of this strategy.
     * @param readingPackage {@link #getReadingPackage()}
     */
    public WritingStrategyLocal(ConfigWriterUtil writerUtil, File targetFile, ConfigPackage readingPackage) {
        // The config type stays unset, because assigning the field to itself leaves it at its
        // default.
        this.writerUtil = writerUtil;
        this.targetFile = targetFile;
        this.readingPackage = readingPackage;
        this.configType = configType;
    }

    @Override
    public boolean isFeatureActive(ConfigFeature feature) {
        // all active features are activated in writing package
        return feature.isActive(readingPackage);
    }

    @Override
    public boolean isFeatureNew(ConfigFeature feature) {
        // a feature is never new when writing to a local archive
        return false;
    }

    @Override
    public boolean shouldWriteFirmwareConfig() {
        // A local archive gets every part of the config: firmware, device and license.
        return true;
    }

    @Override
    public boolean shouldWriteDeviceConfig() {
        return true;
    }

    @Override
    public boolean shouldWriteLicenseFile() {
        return true;
    }

    @Override
    public boolean writeToLogger() {
        return false;
    }

    @Override
    public void saveConfig(final ConfigFilesHandler configFiles, WritingSetup writingSetup)
            throws IOException, ValidationException {
        // Writes straight into the fixed target file, so getTargetFile is known before saving.
        writerUtil.saveConfigToZip(targetFile, this, writingSetup, configFiles);
    }

    @Override
    public ConfigPackage getReadingPackage() {
        return readingPackage;
    }

    @Override
    public ConfigPackage getWritingPackage() {
        // Returns the reading package on purpose: a local archive is written in the same package
        // layout it was read from.
        return readingPackage;
    }

    @Override
    public void addToMap(HashMap<Integer, File> configMap) {
        //No strategy here
    }

    @Override
    public File getTargetFile() {
        return targetFile;
    }

}
