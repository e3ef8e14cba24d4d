package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.ConfigFileType;

import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

/**
 * The {@link ConfigFeature} implementations as they are common for BPNG config.
 */
public abstract class AbstractConfigFeature implements ConfigFeature {

    private static final Logger LOG = Logger.getLogger(AbstractConfigFeature.class.getName());

    /**
     * Gets the config file for this feature.
     *
     * @return Config file type.
     */
    protected abstract ConfigFileType getConfigFileType();

    @Override
    public final List<ConfigFileType> getFileTypes() {
        // A feature of this kind always maps to exactly one config file type; the list cannot be
        // changed.
        return Collections.singletonList(getConfigFileType());
    }

    @Override
    public String toString() {
        // The simple class name identifies the feature in logs.
        return getClass().getSimpleName();
    }
}
