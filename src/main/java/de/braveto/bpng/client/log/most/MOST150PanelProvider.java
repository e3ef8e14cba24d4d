/*
 * Creates the configuration panel for a MOST150 node from the provider and UI service given at
 * construction. The class is package-private, so only code in this package, such as
 * MOST150ChildNode, can build it.
 */
package de.braveto.bpng.client.log.most;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST150ChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.most.ui.MOST150Panel;

/**
 * Panel provider used for the MOST150 node
 */
class MOST150PanelProvider extends ConfigPanelProviderBase {

    private final MOST150ChannelProvider most150ChannelProvider;
    private final ConfigurationUIService uiService;

    MOST150PanelProvider(MOST150ChannelProvider most150ChannelProvider, ConfigurationUIService uiService) {
        this.most150ChannelProvider = most150ChannelProvider;
        this.uiService = uiService;
    }

    @Override
    protected MOST150Panel createConfigPanelPresenter() {
        // Each call returns a new MOST150Panel bound to the same provider and service.
        return new MOST150Panel(most150ChannelProvider, uiService);
    }
}
