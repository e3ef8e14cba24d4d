/*
 * Supplies the configuration panel for one analog channel. The constructor keeps the channel taken
 * from its entry, and createConfigPanelPresenter builds an AIChannelPanel from it, the bus spec,
 * the UI service and the channel provider the container returns for that channel.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.linuart.AIChannelPanel;

class AIChannelPanelProvider extends ConfigPanelProviderBase {
    private final AIProviderContainer aiChannelProvider;
    private final AIChannel aiChannel;
    private final BusSpec busSpec;
    private final ConfigurationUIService uiService;

    AIChannelPanelProvider(AIProviderContainer aiChannelProvider, AIChannelEntry aiChannelEntry, BusSpec busSpec, ConfigurationUIService uiService) {
        this.aiChannelProvider = aiChannelProvider;
        aiChannel  = aiChannelEntry.getChannel();
        this.busSpec  = busSpec;
        this.uiService = uiService;
    }
    
    @Override
    protected AIChannelPanel createConfigPanelPresenter() {
        // The channel provider is looked up when the panel is built, not in the constructor, so it
        // reflects the container's state at that moment.
        AIChannelPanel panel = new AIChannelPanel(aiChannelProvider.getChannelProviderForChannel(aiChannel), aiChannel, busSpec, uiService);
        return panel;
    }
}
