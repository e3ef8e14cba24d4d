/*
 * Turns a panel builder into a fully set up presenter on request.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

public class TSLSingleConfigurationPanelPresenterFactory extends ConfigPanelPresenterFactory {

    private final TSLSingleConfigurationPanelBuilder panelBuilder;

    TSLSingleConfigurationPanelPresenterFactory(final TSLSingleConfigurationPanelBuilder builder) {
        super(builder);
        panelBuilder = builder;
    }

    @Override
    public ConfigPanelPresenter createConfigPanelPresenter() {
        // The order matters: the panel must exist before bindings reach its controls, and the
        // presenter is read only once setup is done.
        panelBuilder.createPresenter();
        panelBuilder.initBindings();
        panelBuilder.initValidators();
        return panelBuilder.getPresenter();
    }
}
