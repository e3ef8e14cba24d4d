package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;

/**
 * This interface is used to do post-processing after a config has been restored to its
 * default.
 */
public interface ConfigToDefaultPostWorker {

    /**
     * Receives the config after it has been restored to default.
     */
    public void doConfigToDefaultPostWorkFor(ConfigLookup config);

}
