package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.ConfigError;

import java.beans.PropertyChangeListener;

import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Implemented by presenters that expose a current ConfigError as the bound property "configError".
 */
public interface ConfigValidator {

    public static final String PROP_CONFIG_ERROR = "configError";

    public ConfigError getConfigError();

    /**
     * This method checks validation of all components contained in ValidationGroup and {@link #validateConfigImpl()}.
     * At the end it calls {@link #setConfigError()} with the resulting error
     * @return the {@link ConfigError} from validation
     */
    public ConfigError validateConfig();

    public void addPropertyChangeListener(final PropertyChangeListener pl);

    public void removePropertyChangeListener(final PropertyChangeListener pl);

    public ValidationGroup getValGroup();
}
