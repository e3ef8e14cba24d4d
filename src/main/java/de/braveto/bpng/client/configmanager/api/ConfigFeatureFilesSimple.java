package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.ConfigPackage;

/**
 * Simple implementation of {@link ConfigFeatureFiles} which only holds one {@link ConfigFile} and leaves various callbacks
 * to be implemented in subclasses.
 *
 * @param <T> The type of {@link ConfigFile} which is included in an object of this class.
 */
public abstract class ConfigFeatureFilesSimple<T extends ConfigFile<? extends ConfigRoot>> implements ConfigFeatureFiles {

    /**
     * Subclasses get the file directly; the constructor does not check it for null.
     */
    protected final T configFile;

    /**
     * Class constructor.
     *
     * @param configFile The configuration file for the feature.
     */
    public ConfigFeatureFilesSimple(T configFile) {
        this.configFile = configFile;
    }

    @Override
    public final ConfigFileType[] getConfigFileTypes() {
        // A one-element array built from the held file, so a null file throws here.
        return new ConfigFileType[]{
            configFile.getConfigClass()
        };
    }

    /**
     * Returns the config file.
     *
     * @return The main config file - WARNING - May be null if des:Device is not loaded
     */
    public final T getConfigFile() {
        return configFile;
    }

    @Override
    public void initWriting(ConfigPackage targetPackage) {
        //do nothing
    }

    @Override
    public void writeFinished(boolean writeWasSuccessful, boolean writeToLogger, int packageId) {
        //do nothing
    }

    @Override
    public final ConfigFile[] getConfigFiles() {
        return new ConfigFile[]{
            configFile
        };
    }
}
