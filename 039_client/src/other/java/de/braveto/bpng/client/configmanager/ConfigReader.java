package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;

import java.io.IOException;

/**
 * Reads the configuration.
 */
public interface ConfigReader {

    /**
     * Reads the configuration from the ZIP file(s) or directory.
     * @param connection    The connection with the logger allows the Config to get e.g. DeviceInformation etc.
     * @return      A Config instance containing the file contents of all config related files.
     * @throws IOException      Reading config files from input failed
     */
    Config readConfig(LoggerConnectionConfig connection) throws IOException;

    /**
     * Reads the configuration without any configuration features.
     * @param connection    The connection with the logger allows the Config to get e.g. DeviceInformation etc.
     * @return      A Config instance without feature files.
     * @throws IOException
     */
    Config readConfigWithoutFeatures(LoggerConnectionConfig connection) throws IOException;

    /**
     * Reads the default configuration of the current Config instance.
     * @param config A Config instance containing the file contents of all config related files.
     * @return      A Config instance containing the default file contents of all config related files.
     * @throws IOException
     */
    Config readDefaultConfig(Config config) throws IOException;
}
