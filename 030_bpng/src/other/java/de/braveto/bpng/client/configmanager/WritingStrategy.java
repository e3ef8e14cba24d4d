/*
 * Declares the choices a configuration write is driven by: which features and kinds of file to
 * include, whether the result goes to the logger, which packages are read and written, and where
 * archives end up. ConfigWriterUtil.saveConfigToZip passes a strategy on to
 * ConfigArchiveDirector.saveConfig.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.schema.ValidationException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

interface WritingStrategy {

    boolean isFeatureActive(ConfigFeature feature);

    boolean isFeatureNew(ConfigFeature feature);

    boolean shouldWriteFirmwareConfig();

    boolean shouldWriteDeviceConfig();

    boolean shouldWriteLicenseFile();

    boolean shouldWritePasswordFile();

    boolean writeToLogger();

    void saveConfig(ConfigFilesHandler configFiles, WritingSetup setup) throws IOException, ValidationException;

    ConfigPackage getReadingPackage();

    ConfigPackage getWritingPackage();

    void addToMap(HashMap<Integer, File> archives);

    File getTargetFile();

    boolean canSupplementFile(ConfigFileType fileType);

    boolean isSameFileVariant(ConfigFileType fileType);
}
