/*
 * Supplies the power management configuration panel by keeping a general config file list and UI
 * service, then passing both into a new PowerManagementPanel whenever the base provider asks for
 * its presenter.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class PowerManagementPanelProvider extends ConfigPanelProviderBase {

    private final ConfigFileList<? extends GeneralConfig> configFile;
    private final ConfigurationUIService uiService;

    PowerManagementPanelProvider(ConfigFileList<? extends GeneralConfig> configFile, ConfigurationUIService uiService) {
        this.configFile = configFile;
        this.uiService = uiService;
    }

    /**
     * Each call builds a fresh panel, but every panel shares the same config file list and UI
     * service held here.
     */
    @Override
    protected PowerManagementPanel createConfigPanelPresenter() {
        return new PowerManagementPanel(configFile, uiService);
    }
}
