/*
 * Defines a configuration feature registered under LOOKUP_PATH, which says whether it applies to a
 * package, reads its files against a base Config, and names its file types and display name.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.ConfigPackage;

import java.io.IOException;
import java.util.List;

public interface ConfigFeature {

    public static final String LOOKUP_PATH = "Braveto-BPNG-Configuration";

    public boolean isActive(ConfigPackage configuration);

    public ConfigFeatureFiles readFeature(ConfigPackage configuration, Config base, ConfigReaderInfo info) throws IOException;

    public List<ConfigFileType> getFileTypes();

    public String getDisplayName();

    public default void initializePackageDependencies(Config config) {
    }
}
