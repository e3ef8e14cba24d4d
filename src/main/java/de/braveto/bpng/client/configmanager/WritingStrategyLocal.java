/*
 * Writes a configuration into a zip file on local storage rather than to a logger. Every file kind
 * is written, the versions file only for targets at 8.9.0 or higher. Because writeToLogger is
 * false the device never converts, so the working package is always the on-target one.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.schema.ValidationException;

import java.io.File;
import java.io.IOException;
import java.util.Map;

class WritingStrategyLocal implements WritingStrategy {

    private final ConfigPackage toWritePackage;
    private final ConfigPackage onTargetPackage;
    private final ConfigWriterUtil writerUtil;
    private final File targetFile;

    public WritingStrategyLocal(ConfigWriterUtil writerUtil, File targetFile, ConfigPackage readingPackage) {
        // With one package both roles use the same object, so isSameFileVariant compares a package
        // with itself and isFeatureActive reduces to a single check.
        this(writerUtil, targetFile, readingPackage, readingPackage);
    }

    public WritingStrategyLocal(ConfigWriterUtil writerUtil, File targetFile, ConfigPackage toWritePackage, ConfigPackage onTargetPackage) {
        this.toWritePackage = toWritePackage;
        this.onTargetPackage = onTargetPackage;
        this.writerUtil = writerUtil;
        this.targetFile = targetFile;
    }

    @Override
    public boolean shouldWriteFirmwareConfig() {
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
    public boolean shouldWritePasswordFile() {
        return true;
    }

    @Override
    public boolean shouldWriteVersionsFile() {
        return onTargetPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0);
    }

    @Override
    public boolean writeToLogger() {
        return false;
    }

    @Override
    public void saveConfig(ConfigFilesHandler configFiles, WritingSetup writingSetup)
            throws IOException, ValidationException {
        // The zip goes straight to the caller's target file; this strategy is passed to the writer
        // along with the setup and the file handler.
        writerUtil.saveConfigToZip(targetFile, this, writingSetup, configFiles);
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
    public void addToMap(Map<String, File> configMap) { // no op
    }

    @Override
    public File getTargetFile() {
        return targetFile;
    }

}
