package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A standard implementation of {@link ConfigFeatureFiles} which holds a {@link ConfigFile} and its root object.
 */
public class ConfigFeatureFilesDefault implements ConfigFeatureFiles {

    private final ConfigFile configFile;
    private ConfigRoot configRoot;

    private final List<Object> content = new ArrayList<>();

    /**
     * Creates a new instance of DefaultConfigFileTypes for a <code>ConfigFileJiBX</code>.
     *
     * @param <T> The type of root parameter.
     * @param rootData The root object of the config data
     * @param mapper The mapping from root object to root data
     * @return The created file types result instance.
     */
    public static <T extends ConfigRoot> ConfigFeatureFilesDefault createForJiBX(T rootData,
            ConfigFileJiBX.BindingMapper mapper) {
        return new ConfigFeatureFilesDefault(new ConfigFileJiBX(rootData, mapper));
    }

    /**
     * Base file. No other info will be returned for this object. <br />
     * This can be used, if the file is yet to be loaded or stored.
     *
     * @param configFileBase Config file.
     */
    public ConfigFeatureFilesDefault(ConfigFileBase configFileBase) {
        configFile = configFileBase;
        // Only the file is stored as content here; configRoot stays null, and getConfigRoot
        // returns the file itself.
        content.add(configFile);
    }

    /**
     * Creates a new instance of DefaultReadFileTypesResult with exactly one config file and its type.
     *
     * @param configFile The file with data.
     */
    public ConfigFeatureFilesDefault(ConfigFile configFile) {
        this.configFile = configFile;
        // The root is taken once here, so later getConfigRoot calls return this same object.
        configRoot = configFile.getConfigRoot();
        // Content order is the file first and then its root, which getContent hands out as a new
        // array.
        content.add(configFile);
        content.add(configRoot);
    }

    @Override
    public Object[] getContent() {
        return content.toArray(new Object[content.size()]);
    }

    @Override
    public final ConfigFileType[] getConfigFileTypes() {
        return new ConfigFileType[]{
            configFile.getConfigClass()
        };
    }

    /**
     * Returns config file type.
     *
     * @return The main config file - WARNING - May be null if des:Device is not loaded
     */
    public final ConfigFile getConfigFile() {
        return configFile;
    }

    /**
     * Returns the root of Config branch. Can be casted to actual type.
     *
     * @return The config root - WARNING - May be null if des:Device is not loaded
     */
    public ConfigRoot getConfigRoot() {
        // A ConfigFileBase is its own root, so no separate root is kept for it.
        if (configFile instanceof ConfigFileBase) {
            return (ConfigFileBase) configFile;
        }
        return configRoot;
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
        // Always exactly one file, possibly a ConfigFileBase.
        return new ConfigFile[]{configFile};
    }
}
