package de.braveto.bpng.client.configmanager.api;

import org.openide.util.Lookup;

/**
 * A structure that handles content of the configuration.
 */
public interface ConfigContent {

    /**
     * Returns the {@link ConfigFeatureFiles} for the requested {@link ConfigFeature} and package.
     *
     * @param feature the feature to get the files for
     * @param packageId Id of the package to resolve
     * @return The requested files
     */
    public ConfigFeatureFiles getFiles(ConfigFeature feature, final int packageId);

    /**
     * Provides access to further configuration features - configuration specific or provided by modules.
     *
     * @return The lookup.
     * @see Lookup
     */
    public Lookup getLookup();

}
