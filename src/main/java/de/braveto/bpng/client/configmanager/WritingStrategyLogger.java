/*
 * Prepares a configuration for a logger identified by its mbnr: it writes a temporary zip and
 * later hands it out under that mbnr. None of the firmware, device, license, password or versions
 * files are written. Additional zip modules still follow the version check inherited from
 * WritingStrategy. saveConfig must run before addToMap or getTargetFile, which otherwise see no
 * file.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.configmanager.schema.ValidationException;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

class WritingStrategyLogger implements WritingStrategy {

    private static final Logger LOG = Logger.getLogger(WritingStrategyLogger.class.getName());

    private final ConfigPackage onTargetPackage;
    private final ConfigPackage toWritePackage;

    private final ConfigWriterUtil writerUtil;
    private final int mbnr;

    private File tmpFile;

    public WritingStrategyLogger(ConfigWriterUtil writerUtil, ConfigPackage toWritePackage, ConfigPackage onTargetPackage, int mbnr) {
        this.writerUtil = writerUtil;
        this.onTargetPackage = onTargetPackage;
        this.toWritePackage = toWritePackage;
        this.mbnr = mbnr;
        this.tmpFile = null;
        // Fields are set first because the logged decision reads both packages.
        LOG.log(Level.INFO, "Creating WritingStrategyLogger, will do new style XSLT: {0}",
                willXSLTBeDoneByDevice());
    }

    @Override
    public boolean shouldWriteFirmwareConfig() {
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
    public boolean shouldWritePasswordFile() {
        return false;
    }

    @Override
    public boolean shouldWriteVersionsFile() {
        return false;
    }

    @Override
    public boolean writeToLogger() {
        return true;
    }

    @Override
    public ConfigPackage getToWritePackage() {
        return this.toWritePackage;
    }

    @Override
    public ConfigPackage getOnTargetPackage() {
        return this.onTargetPackage;
    }

    @Override
    public void saveConfig(ConfigFilesHandler configFiles, WritingSetup writingSetup)
            throws IOException, ValidationException {
        // The temporary archive is named after the on-target package's backup archive name.
        this.tmpFile = writerUtil.getTempZipArchive(onTargetPackage.getBackupArchiveName());
        writerUtil.saveConfigToZip(tmpFile, this, writingSetup, configFiles);
    }

    @Override
    public void addToMap(Map<String, File> configMap) {
        if(tmpFile != null) {
            // The archive is keyed by the mbnr as text, so 12 becomes "12"; before saveConfig
            // nothing is added.
            configMap.put(Integer.toString(mbnr), tmpFile);
        }
    }

    @Override
    public File getTargetFile() {
        // Null until saveConfig has created the temporary archive.
        return this.tmpFile;
    }

}
