package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.ConfigError;

import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Interface to validate the config
 */
public interface ConfigValidatorUnit {

    /**
     * @return the current config error that represents the configuration state
     */
    public ConfigError validateConfig();
    /**
     * Exposes the validation group so callers can add components or validators to it.
     */
    public ValidationGroup getValGroup();
}
