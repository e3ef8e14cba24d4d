package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.schema.ValidationException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Writing strategy for writing the config for the logger.
 */
public class WritingStrategyLogger implements WritingStrategy {

    private static final Logger LOG = Logger.getLogger(WritingStrategyLogger.class.getName());

    private final ConfigPackage writingPackage;
    private final ConfigPackage readingPackage;
    private final int mbnr;
    private final ConfigWriterUtil writerUtil;

    /**
     * Stays null until saveConfig runs, so getTargetFile and addToMap see nothing before a save.
     */
    private File tmpFile; // must be created while writing to get access to its name

    /**
     * Constructor.
     *
     * @param writerUtil ConfigWriterUtil object to manage a single-threaded open Config writing process.
     * @param readingPackage {@link #getReadingPackage()}
     * @param writingPackage {@link #getWritingPackage()}
     * @param mbnr The index of the logger.
     */
    public WritingStrategyLogger(ConfigWriterUtil writerUtil, ConfigPackage readingPackage,
            ConfigPackage writingPackage, int mbnr) {
        this.writerUtil = writerUtil;
        this.writingPackage = writingPackage;
        this.readingPackage = readingPackage;
        this.mbnr = mbnr;
        this.tmpFile = null;
    }

    @Override
    public boolean isFeatureActive(ConfigFeature feature) {
        // only active features that will remain active
        return feature.isActive(readingPackage) && feature.isActive(writingPackage);
    }

    @Override
    public boolean isFeatureNew(ConfigFeature feature) {
        // active features that had not been active previously
        return !feature.isActive(readingPackage) && feature.isActive(writingPackage);
    }

    @Override
    public boolean shouldWriteFirmwareConfig() {
        // Only feature config goes to a logger; firmware, device and license files are left out.
        return false;
    }

    @Override
    public boolean shouldWriteDeviceConfig() {
        return false;
    }

    @Override
    public boolean shouldWriteLicenseFile() {
        return false;
    }

    @Override
    public boolean writeToLogger() {
        return true;
    }

    @Override
    public ConfigPackage getReadingPackage() {
        return readingPackage;
    }

    @Override
    public ConfigPackage getWritingPackage() {
        return writingPackage;
    }

    @Override
    public void saveConfig(final ConfigFilesHandler configFiles,
            WritingSetup writingSetup) throws IOException, ValidationException {
        // The temp archive is named after the target package's backup archive name and replaces
        // any earlier temp file of this strategy.
        tmpFile = writerUtil.getTempZipArchive(writingPackage.getBackupArchiveName());
        writerUtil.saveConfigToZip(tmpFile, this, writingSetup, configFiles);
    }

    @Override
    public void addToMap(HashMap<Integer, File> configMap) {
        // Without a prior saveConfig there is no file, and the logger index is left out of the
        // map.
        if (tmpFile != null) {
            // A second strategy with the same logger index replaces this entry.
            configMap.put(mbnr, tmpFile);
        }
    }

    @Override
    public File getTargetFile() {
        return tmpFile;
    }

}
