package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

/**
 * Creates the power management panel for a config file list at the given position.
 */
class PowerManagementPanelProvider extends ConfigPanelProviderBase {

    private final ConfigFileList<GeneralConfig> configFile;

    /**
     * The index goes to the base class; the file list is kept so each new panel is built from the
     * same files.
     */
    PowerManagementPanelProvider(int index, ConfigFileList<GeneralConfig> configFile) {
        super(index);
        this.configFile = configFile;
    }

    @Override
    protected PowerManagementPanel createConfigPanelPresenter() {
        return new PowerManagementPanel(configFile);
    }
}
