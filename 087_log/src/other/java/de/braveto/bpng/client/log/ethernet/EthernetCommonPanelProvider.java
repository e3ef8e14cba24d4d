/*
 * Holds the arguments needed to build an EthernetCommonPanel and hands them over on demand through
 * createConfigPanelPresenter. Each call creates a new panel instance with the same properties,
 * channel provider and UI service.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

public class EthernetCommonPanelProvider extends ConfigPanelProviderBase {

    private final EthernetCommonProperties commonProperties;
    private final EthernetChannelProvider channelProvider;
    private final ConfigurationUIService uiService;

    public EthernetCommonPanelProvider(final EthernetCommonProperties commonProperties, final EthernetChannelProvider channelProvider,
                                       final ConfigurationUIService uiService) {
        this.commonProperties = commonProperties;
        this.channelProvider = channelProvider;
        this.uiService = uiService;
    }

    @Override
    protected EthernetCommonPanel createConfigPanelPresenter() {
        // The return type is narrowed to EthernetCommonPanel, so callers of this provider get the
        // concrete panel type.
        return new EthernetCommonPanel(commonProperties, channelProvider, uiService);
    }
}
