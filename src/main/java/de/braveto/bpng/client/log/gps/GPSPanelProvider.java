/*
 * Supplies the GPS settings panel, handing the config file and UI service it was built with to
 * every GPSPanel it creates.
 */
package de.braveto.bpng.client.log.gps;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class GPSPanelProvider extends ConfigPanelProviderBase {

    private final GPSConfigFile configFile;
    private final ConfigurationUIService uiService;

    GPSPanelProvider(GPSConfigFile configFile, ConfigurationUIService uiService) {
        this.configFile = configFile;
        this.uiService = uiService;
    }

    /**
     * Narrows the base hook's return type to GPSPanel; each call builds a fresh panel, all sharing
     * the same file and service.
     */
    @Override
    protected GPSPanel createConfigPanelPresenter() {
        return new GPSPanel(configFile, uiService);
    }
}
