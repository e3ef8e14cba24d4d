/*
 * Supplies the settings panel for common Ethernet options. The constructor stores the shared
 * properties, the channel provider and the UI service. The base class calls
 * createConfigPanelPresenter, which hands all three to each new EthernetCommonPanel it builds.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

public class EthernetCommonPanelProvider extends ConfigPanelProviderBase {

    private final EthernetCommonInterface commonProperties;
    private final EthernetChannelProvider channelProvider;
    private final ConfigurationUIService uiService;

    public EthernetCommonPanelProvider(EthernetCommonInterface commonProperties, EthernetChannelProvider channelProvider, ConfigurationUIService uiService) {
        this.commonProperties = commonProperties;
        this.channelProvider = channelProvider;
        this.uiService = uiService;
    }

    @Override
    protected EthernetCommonPanel createConfigPanelPresenter() {
        // Each call builds a new panel, but every panel gets the same three objects, so edits land
        // in the one shared properties instance.
        return new EthernetCommonPanel(this.commonProperties, this.channelProvider, this.uiService);
    }
}
