/*
 * Produces the channel mapping presenter by running the builder's steps in the order they require:
 * create, then bind, then validate. It then hands that presenter on. Each call builds a fresh
 * panel and presenter.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

public class ChannelMappingConfigurationPresenterFactory extends ConfigPanelPresenterFactory {

    private final ChannelMappingConfigurationPanelBuilder panelBuilder;

    public ChannelMappingConfigurationPresenterFactory(
            ChannelMappingConfigurationPanelBuilder presenterBuilder) {
        super(presenterBuilder);
        panelBuilder = presenterBuilder;
    }

    @Override
    public ConfigPanelPresenter createConfigPanelPresenter() {
        // Must come first, since the next two calls read the panel and presenter it creates.
        panelBuilder.createPresenter();
        panelBuilder.initBindings();
        panelBuilder.initValidators();

        return panelBuilder.getPresenter();
    }

}
