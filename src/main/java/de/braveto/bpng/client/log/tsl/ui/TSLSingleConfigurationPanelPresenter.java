/*
 * Presenter for the TSL single-configuration panel that adds no validation of its own.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;

/**
 * This is the presenter class for the TSLSingleConfigurationPanel
 */
public class TSLSingleConfigurationPanelPresenter extends ConfigPanelPresenterSimple {

    public TSLSingleConfigurationPanelPresenter(TSLSingleConfigurationPanel panel) {
        super(panel);
    }

    /**
     * Returns NO_ERROR whatever the panel holds.
     */
    @Override
    protected ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }
}
