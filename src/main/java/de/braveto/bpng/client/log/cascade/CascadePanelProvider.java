/*
 * Supplies the cascade configuration panel. It holds the config file and UI service and builds a
 * CascadePanel from them when the base class asks for a presenter.
 */
package de.braveto.bpng.client.log.cascade;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class CascadePanelProvider extends ConfigPanelProviderBase {

    private final CascadeConfigFile configFile;
    private final ConfigurationUIService uiService;

    CascadePanelProvider(CascadeConfigFile configFile, ConfigurationUIService uiService) {
        this.configFile = configFile;
        this.uiService = uiService;
    }

    /**
     * Each call constructs a new panel bound to the same config file and UI service.
     */
    @Override
    protected CascadePanel createConfigPanelPresenter() {
        return new CascadePanel(configFile, uiService);
    }
}
