/*
 * Creates a presenter on request by running the builder's steps in their required order: panel and
 * presenter first, then bindings, then validators.
 */
package de.braveto.bpng.client.log.onlinestreaming.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

class OnlineStreamingPresenterFactory extends ConfigPanelPresenterFactory {

    private final OnlineStreamingPanelBuilder panelBuilder;

    OnlineStreamingPresenterFactory(OnlineStreamingPanelBuilder builder) {
        super(builder);
        this.panelBuilder = builder;
    }

    @Override
    public ConfigPanelPresenter createConfigPanelPresenter() {
        // Each call makes a new panel and presenter, replacing the ones the builder made before.
        panelBuilder.createPresenter();
        panelBuilder.initBindings();
        panelBuilder.initValidators();
        return panelBuilder.getPresenter();
    }
}
