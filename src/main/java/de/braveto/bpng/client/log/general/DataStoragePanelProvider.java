/*
 * Builds one DataStoragePanel from the given config file list and UI service at construction and
 * hands that instance to the base class as its presenter.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class DataStoragePanelProvider extends ConfigPanelProviderBase {

    private final DataStoragePanel panel;
    
    DataStoragePanelProvider(ConfigFileList<? extends GeneralConfig> configFile, ConfigurationUIService uiService) {
        this.panel = new DataStoragePanel(configFile, uiService);
    }
    
    /**
     * Each call returns the same panel object rather than creating a new one.
     */
    @Override
    protected DataStoragePanel createConfigPanelPresenter() {
        return panel;
    }
}
