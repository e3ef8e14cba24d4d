/*
 * Creates a GPSPanel bound to the config file given at construction whenever the base class asks
 * for a panel.
 */
package de.braveto.bpng.client.log.gps;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class GPSPanelProvider extends ConfigPanelProviderBase {
    
    private final GPSConfigFile configFile;

    GPSPanelProvider(final GPSConfigFile configFile) {
        this.configFile = configFile;
    }

    @Override
    protected GPSPanel createConfigPanelPresenter() {
        return new GPSPanel(configFile);
    }
}
