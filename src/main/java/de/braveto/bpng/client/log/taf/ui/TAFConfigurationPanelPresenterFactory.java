/*
 * Builds a presenter for the TAF panel by driving the shared builder through a fixed order of
 * steps.
 */
package de.braveto.bpng.client.log.taf.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

public class TAFConfigurationPanelPresenterFactory extends ConfigPanelPresenterFactory {
    TAFConfigurationPanelBuilder panelBuilder;

    public TAFConfigurationPanelPresenterFactory(final TAFConfigurationPanelBuilder panelBuilder) {
        super(panelBuilder);
        this.panelBuilder = panelBuilder;
    }

    @Override
    public ConfigPanelPresenter createConfigPanelPresenter() {
        // The presenter is created before the bindings are set up, and only then returned, so the
        // caller receives it with its bindings already in place.
        panelBuilder.createPresenter();
        panelBuilder.initBindings();
        return panelBuilder.getPresenter();
    }
}
