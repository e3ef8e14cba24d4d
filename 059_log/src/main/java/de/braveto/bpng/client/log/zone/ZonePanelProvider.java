package de.braveto.bpng.client.log.zone;

import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.general.GeneralConfig;

class ZonePanelProvider extends ConfigPanelProviderBase {
    private final ConfigFileList<GeneralConfig> configFile;

    /**
     * The index goes only to the base class; this class keeps just the config list.
     */
    ZonePanelProvider(int index, ConfigFileList<GeneralConfig> configFile) {
        super(index);
        this.configFile = configFile;
    }

    @Override
    protected ZonePanel createConfigPanelPresenter() {
        return new ZonePanel(configFile);
    }
}
