/*
 * Supplies the configuration framework with a ZonePanel presenter, handing each new panel the
 * config file list and UI service that were given to this provider's constructor.
 */
package de.braveto.bpng.client.log.zone;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.general.GeneralConfig;

class ZonePanelProvider extends ConfigPanelProviderBase {
    /**
     * The wildcard accepts a list of any GeneralConfig subtype; this class never reads it and only
     * forwards it to ZonePanel.
     */
    private final ConfigFileList<? extends GeneralConfig> configFile;
    private final ConfigurationUIService uiService;

    ZonePanelProvider(ConfigFileList<? extends GeneralConfig> configFile, ConfigurationUIService uiService) {
        this.configFile = configFile;
        this.uiService = uiService;
    }

    /**
     * Builds a new ZonePanel on every call rather than caching one.
     */
    @Override
    protected ZonePanel createConfigPanelPresenter() {
        return new ZonePanel(configFile, uiService);
    }
}
