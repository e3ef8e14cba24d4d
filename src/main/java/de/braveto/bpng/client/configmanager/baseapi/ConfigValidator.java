package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.ConfigError;

import java.beans.PropertyChangeListener;

/**
 * Interface to validate the config and notify by property change listener
 */
public interface ConfigValidator extends ConfigValidatorUnit {
    
    /**
     * Property name fired to PropertyChangeListeners when the config error of a validator changes.
     */
    String PROP_CONFIG_ERROR = "configError";

    /**
     * @return the current config error that represents the configuration state
     */
    ConfigError getConfigError();
    
    /**
     * Listeners registered here are notified under PROP_CONFIG_ERROR.
     */
    void addPropertyChangeListener(PropertyChangeListener listener);
    void removePropertyChangeListener(PropertyChangeListener listener);
}
