/*
 * Creates the complex filter config panel presenter by driving a panel builder, which is also
 * passed to the base factory, through presenter creation, bindings and validators, then returning
 * the finished presenter.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

public class ComplexFilterFilterPresenterFactory extends ConfigPanelPresenterFactory {

    private final ComplexFilterFilterPanelBuilder panelBuilder;

    ComplexFilterFilterPresenterFactory(final ComplexFilterFilterPanelBuilder builder) {
        super(builder);
        this.panelBuilder = builder;
    }

    @Override
    public ConfigPanelPresenter createConfigPanelPresenter() {

        // createPresenter's result is not used here, so the builder keeps the new presenter as
        // state, and getPresenter reads it back only after bindings and validators are set up.
        panelBuilder.createPresenter();
        panelBuilder.initBindings();
        panelBuilder.initValidators();
        return panelBuilder.getPresenter();
    }
}
