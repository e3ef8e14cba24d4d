package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

/**
 * Supplies the detail panel for one ethernet channel, together with its config file and its TSL
 * device config.
 */
class EthernetPanelProvider extends ConfigPanelProviderBase {
    private final EthernetProperties ethProperties;
    private final EthernetConfigFile ethernetConfigFile;
    private final TSLDeviceTypeProperty tslConfigFile;
    private final ConfigurationUIService uiService;

    EthernetPanelProvider(
        EthernetProperties ethProperties, 
        EthernetConfigFile ethernetConfigFile,
        TSLDeviceTypeProperty tslConfigFile,
        ConfigurationUIService uiService
    ) {
        this.ethProperties = ethProperties;
        this.ethernetConfigFile = ethernetConfigFile;
        this.tslConfigFile = tslConfigFile;
        this.uiService = uiService;
    }

    @Override
    protected EthernetPanel createConfigPanelPresenter() {
        return new EthernetPanel(ethProperties, ethernetConfigFile, tslConfigFile, uiService);
    }

}
