/*
 * Produces the cascade panel presenter by driving the builder in its required order: create panel
 * and presenter, add and activate the bindings, then schedule the validators.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

/**
 * Creates {@link TSLCascadePanelPresenter} for a TSL configuration.
 */
public class TSLCascadePanelPresenterFactory extends ConfigPanelPresenterFactory {

    private final TSLCascadePanelBuilder panelBuilder;

    /**
     * Constructor.
     *
     * @param builder panel builder
     */
    TSLCascadePanelPresenterFactory(TSLCascadePanelBuilder builder) {
        super(builder);
        panelBuilder = builder;
    }


    @Override
    public ConfigPanelPresenter createConfigPanelPresenter() {
        // Each call makes the builder create a new panel and presenter before the bindings and
        // validators are attached to them.
        panelBuilder.createPresenter();
        panelBuilder.initBindings();
        panelBuilder.initValidators();

        return panelBuilder.getPresenter();
    }

}
