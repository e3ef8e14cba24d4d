/*
 * Produces a presenter by driving the builder through a fixed order of steps: create the
 * presenter, wire bindings, attach validators, then hand back the builder's presenter.
 */
package de.braveto.bpng.client.log.extmemdevice.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

public class ExtMemDevicePanelPresenterFactory extends ConfigPanelPresenterFactory {

    private final ExtMemDevicePanelBuilder panelBuilder;

    ExtMemDevicePanelPresenterFactory(ExtMemDevicePanelBuilder builder) {
        super(builder);
        this.panelBuilder = builder;
    }

    @Override
    public ConfigPanelPresenter createConfigPanelPresenter() {
        // Each call reruns all three builder steps in this order before returning.
        panelBuilder.createPresenter();
        panelBuilder.initBindings();
        panelBuilder.initValidators();

        return panelBuilder.getPresenter();
    }
}
