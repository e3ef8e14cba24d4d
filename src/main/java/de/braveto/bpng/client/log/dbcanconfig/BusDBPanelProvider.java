/*
 * Supplies the configuration panel for a database node, creating a new BusDBPanel from the stored
 * configuration and UI service.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.BusDBConfig;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class BusDBPanelProvider extends ConfigPanelProviderBase {

    private final BusDBConfig databaseConfig;
    private final ConfigurationUIService uiService;

    BusDBPanelProvider(BusDBConfig databaseConfig, ConfigurationUIService uiService) {
        this.databaseConfig = databaseConfig;
        this.uiService = uiService;
    }

    @Override
    protected BusDBPanel createConfigPanelPresenter() {
        return new BusDBPanel(databaseConfig, uiService);
    }
}
