/*
 * Keeps the entries, channel providers and UI service handed in by DICommonChildNode and turns
 * them into a configuration panel on request. Each call to createConfigPanelPresenter builds a new
 * DICommonSuperPanel over these same lists.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.linuart.DICommonSuperPanel;

import java.util.List;

@Deprecated
class DICommonPanelProvider extends ConfigPanelProviderBase {

    private final List<DICommonEntry> diCommons;

    private final List<DIChannelProvider> channelProviders;

    private final ConfigurationUIService uiService;

    DICommonPanelProvider(List<DICommonEntry> diCommons, List<DIChannelProvider> channelProviders, ConfigurationUIService uiService) {
        super();
        this.diCommons = diCommons;
        this.channelProviders = channelProviders;
        this.uiService = uiService;
    }

    /**
     * The lists are passed through as held here, not copied, so the panel sees the same entries as
     * the node.
     */
    @Override
    protected DICommonSuperPanel createConfigPanelPresenter() {
        return new DICommonSuperPanel(diCommons, channelProviders, uiService);
    }
}
