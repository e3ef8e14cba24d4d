/*
 * Declares how configuration is read for a logger connection: in full, without features, as the
 * default config for a given profile, or as a matching list of config packages with an optional
 * forced reload.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;

import java.io.IOException;

public interface ConfigReader {

  public ConfigPackageMatchingList readConfig(LoggerConnectionConfig loggerConnectionConfig, Config currentConfig, boolean forceReload) throws IOException;

  public Config readConfig(LoggerConnectionConfig loggerConnectionConfig) throws IOException;

  public Config readConfigWithoutFeatures(LoggerConnectionConfig loggerConnectionConfig) throws IOException;

  public Config readDefaultConfig(Config currentProfile) throws IOException;
}
