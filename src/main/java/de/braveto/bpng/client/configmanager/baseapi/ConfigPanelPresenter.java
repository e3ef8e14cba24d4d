package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.ConfigError;

import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Presents the config panel of one tree node and reports its validation state as
 * {@link ConfigError}.<br>
 * Implementations fire the property "configError" when the error changes.
 *
 * @see ConfigPanelPresenterSimple
 * @see ConfigPanelBase
 */
public interface ConfigPanelPresenter extends ConfigValidatorUnit {

    /**
     * @return the panel shown for the node
     */
    JPanel getConfigPanel();

    /**
     * @return the last validation result
     */
    ConfigError getConfigError();

    /**
     * Validates the panel and stores the result as the current config error.
     *
     * @return the validation result
     */
    ConfigError validateConfig();

    /**
     * @return the validation group of the panel's components
     */
    ValidationGroup getValGroup();

    /**
     * Listeners added here receive the "configError" property whenever the validation result
     * changes.
     */
    void addPropertyChangeListener(PropertyChangeListener listener);

    /**
     * Removes a listener that was added through addPropertyChangeListener.
     */
    void removePropertyChangeListener(PropertyChangeListener listener);
}
