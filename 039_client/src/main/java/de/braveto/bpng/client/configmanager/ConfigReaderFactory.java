package de.braveto.bpng.client.configmanager;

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

}
