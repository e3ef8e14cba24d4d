/*
 * Creates a BusDBPanel for the given config and UI service when the base provider asks for its
 * presenter.
 */
package de.braveto.bpng.client.log.busdb;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.BusDBConfig;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class BusDBPanelProvider extends ConfigPanelProviderBase {

    private final BusDBConfig databaseConfig;
    private final ConfigurationUIService uiService;

    BusDBPanelProvider(BusDBConfig databaseConfig, ConfigurationUIService uiService) {
        this.databaseConfig = databaseConfig;
        this.uiService = uiService;
    }

    /**
     * Each call builds a new panel with its own rows and listeners.
     */
    @Override
    protected BusDBPanel createConfigPanelPresenter() {
        return new BusDBPanel(databaseConfig, uiService);
    }
}
