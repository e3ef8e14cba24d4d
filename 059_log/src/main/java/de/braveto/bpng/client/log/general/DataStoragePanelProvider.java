package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

/**
 * Creates its panel once, when the provider is constructed, and createConfigPanelPresenter returns
 * that same instance on every call.
 */
class DataStoragePanelProvider extends ConfigPanelProviderBase {

    private final DataStoragePanel panel;
    
    DataStoragePanelProvider(int sortOrder, ConfigFileList<GeneralConfig> configFile) {
        super(sortOrder);
        this.panel = new DataStoragePanel(configFile);
    }
    
    @Override
    protected DataStoragePanel createConfigPanelPresenter() {
        return panel;
    }
}
