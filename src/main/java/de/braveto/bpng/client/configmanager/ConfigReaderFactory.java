package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;

import java.io.File;
import java.io.IOException;

/**
 * Creates a ConfigReader instance.
 */
public class ConfigReaderFactory {

    /**
     * Returns a new reader on every call.
     */
    public static ConfigReader createConfigReader() {
    	return ConfigReaderDefault.createInstance();
    }

    /**
     * Reads a config archive or directory without opening it in the editor, through a local
     * connection to the file.
     *
     * @throws IOException if the file cannot be opened or read
     */
    public static Config readOfflineConfig(File configArchive) throws IOException {
        final BpngConnection connection;
        try {
            connection = BpngConnection.initConnection(ConfigInfoFactory.createLocalConfigInfo(configArchive));
        } catch (BpngClientLibOutOfMemoryException ex) {
            throw new IOException(ex);
        }
        if (connection == null) {
            throw new IOException(String.format("Config \"%s\" could not be opened", configArchive.getAbsolutePath()));
        }
        return createConfigReader().readConfig(connection);
    }

}
