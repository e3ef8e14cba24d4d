/*
 * Supplies the configuration panel for the shared Ethernet spy settings. It holds the properties
 * and UI service it passes to each panel it builds.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyCommonInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

public class EthernetSpyCommonPanelProvider extends ConfigPanelProviderBase {

    private final EthernetSpyCommonInterface commonSpyProperties;
    private final ConfigurationUIService uiService;

    public EthernetSpyCommonPanelProvider(EthernetSpyCommonInterface commonSpyProperties, ConfigurationUIService uiService) {
        this.commonSpyProperties = commonSpyProperties;
        this.uiService = uiService;
    }

    @Override
    protected EthernetSpyCommonPanel createConfigPanelPresenter() {
        return new EthernetSpyCommonPanel(commonSpyProperties, uiService);
    }

}
