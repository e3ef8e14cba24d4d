/*
 * Makes a configuration panel presenter from the given builder, which goes to the superclass and
 * is also kept here for the build calls.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

public class TSAPresenterFactory extends ConfigPanelPresenterFactory {

    private final TSAPanelBuilder panelBuilder;

    public TSAPresenterFactory(TSAPanelBuilder builder) {
        super(builder);
        this.panelBuilder = builder;
    }

    @Override
    public ConfigPanelPresenter createConfigPanelPresenter() {
        // Creation must come before bindings and validators, and the presenter is fetched from the
        // builder only afterwards.
        panelBuilder.createPresenter();
        panelBuilder.initBindings();
        panelBuilder.initValidators();
        return panelBuilder.getPresenter();
    }
}
