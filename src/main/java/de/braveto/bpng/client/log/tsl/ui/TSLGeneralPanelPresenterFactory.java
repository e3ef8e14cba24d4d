/*
 * Factory that asks its builder for a fully wired presenter for the general TSL panel.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

public class TSLGeneralPanelPresenterFactory extends ConfigPanelPresenterFactory {

    private final TSLGeneralPanelBuilder panelBuilder;

    TSLGeneralPanelPresenterFactory(TSLGeneralPanelBuilder builder) {
        super(builder);
        panelBuilder = builder;
    }

    @Override
    public ConfigPanelPresenter createConfigPanelPresenter() {
        // The order matters: the panel must exist before bindings use its ID field, and only then
        // is the presenter returned.
        panelBuilder.createPresenter();
        panelBuilder.initBindings();
        panelBuilder.initValidators();
        return panelBuilder.getPresenter();
    }

}
