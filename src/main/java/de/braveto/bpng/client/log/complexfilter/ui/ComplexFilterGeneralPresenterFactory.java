/*
 * Builds the presenter for the complex filter's general panel by driving the panel builder through
 * its setup steps.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

public class ComplexFilterGeneralPresenterFactory extends ConfigPanelPresenterFactory {

    private final ComplexFilterGeneralPanelBuilder panelBuilder;

    ComplexFilterGeneralPresenterFactory(ComplexFilterGeneralPanelBuilder builder) {
        super(builder);
        panelBuilder = builder;
    }

    @Override
    public ConfigPanelPresenter createConfigPanelPresenter() {
        // The presenter is created first, then bindings and validators are set up, and only then
        // is it fetched; each call repeats the whole sequence.
        panelBuilder.createPresenter();
        panelBuilder.initBindings();
        panelBuilder.initValidators();
        return panelBuilder.getPresenter();
    }
}
