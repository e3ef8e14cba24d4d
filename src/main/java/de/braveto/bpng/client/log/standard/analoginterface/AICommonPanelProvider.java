/*
 * Supplies the configuration panel for the shared analog settings. The constructor pulls each
 * entry's AICommon into its own list, and createConfigPanelPresenter builds an AICommonSuperPanel
 * from that list, the channel providers and the UI service.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.AICommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.linuart.AICommonSuperPanel;

import java.util.ArrayList;
import java.util.List;

@Deprecated
class AICommonPanelProvider extends ConfigPanelProviderBase {

    private final List<AICommon> aiCommons = new ArrayList<>();
    private final List<AIChannelProvider> channelProviders;
    private final ConfigurationUIService uiService;

    AICommonPanelProvider(List<AICommonEntry> aiChannels, List<AIChannelProvider> channelProviders, ConfigurationUIService uiService) {
        this.channelProviders = channelProviders;
        // The commons are copied once here, so entries added to the caller's list later never
        // reach the panel, while the channel provider list is kept by reference.
        for (final AICommonEntry aice : aiChannels) {
            aiCommons.add(aice.getCommon());
        }
        this.uiService = uiService;
    }
    
    @Override
    protected AICommonSuperPanel createConfigPanelPresenter() {
        AICommonSuperPanel panel = new AICommonSuperPanel(aiCommons, channelProviders, uiService);
        return panel;
    }
}
