package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.schema.ValidationException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Decides on features to write and their target versions. Also encapsulates the target file.
 */
interface WritingStrategy {

    /**
     * Checks, if a feature is to be included in the target config file and if it is already active in the source package.
     *
     * @param feature The feature to check for.
     * @return {@code true} if the feature should be active in the output package. {@code false} if the feature should be
     *         inactive in the output package.
     */
    boolean isFeatureActive(ConfigFeature feature);

    /**
     * Informs the caller, if a feature isn't in the reading list, but in the writing list. Only relevant for a
     * {@link WritingStrategyLogger}.
     *
     * @param feature The feature to check for.
     * @return {@code true} if the feature is new. {@code false} if the feature is not new.
     */
    abstract boolean isFeatureNew(ConfigFeature feature);

    /**
     * Checks, if the firmware config should be written.
     *
     * @return {@code true} if the firmware config should be written. {@code false} if not.
     */
    boolean shouldWriteFirmwareConfig();

    /**
     * Whether the device config is written to the target; the local strategy returns true, the
     * logger strategy false.
     */
    boolean shouldWriteDeviceConfig();

    /**
     * Whether the license file is written to the target; the local strategy returns true, the
     * logger strategy false.
     */
    boolean shouldWriteLicenseFile();

    /**
     * Checks, if the config should be written to the logger.
     *
     * @return {@code true} if the config should be written to the logger. {@code false} if not.
     */
    boolean writeToLogger();

    /**
     * Triggers the config saving operation.
     *
     * @param configFiles Config files to write.
     * @param writingSetup Information about the reading and writing package..
     * @throws IOException If the target file cannot be written.
     * @throws ValidationException If the XML config cannot be validated against the XSD scheme.
     */
    void saveConfig(ConfigFilesHandler configFiles, WritingSetup writingSetup)
            throws IOException, ValidationException;

    /**
     * Gets the package the config is read from.
     *
     * @return Source config package.
     */
    ConfigPackage getReadingPackage();

    /**
     * Gets the package the config is written to.
     *
     * @return Target config package.
     */
    ConfigPackage getWritingPackage();

    /**
     * Adds the config to the Logger-map. Only relevant for Logger.
     *
     * @param configMap Map with target logger indices and target config as File.
     */
    void addToMap(HashMap<Integer, File> configMap);

    /**
     * Gets the location of the config file.
     *
     * @return File handle.
     */
    File getTargetFile();
}
