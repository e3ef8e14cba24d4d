package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

/**
 * Provider class for the PingToClientPanel.
 *
 */
public class PingToClientPanelProvider extends ConfigPanelProviderBase {

    /**
     * Kept so the panel can be created later, when the base class asks for it, not in the
     * constructor.
     */
    private final ConfigFileList<? extends GeneralConfig>       configFile;
    private final ConfigurationUIService                        uiService;

    /**
     * Constructor that is called during node creation.
     *
     * @param configFile instance of the general config file list
     * @param uiService the UI service passed on to the panel
     */
    PingToClientPanelProvider(ConfigFileList<? extends GeneralConfig> configFile, ConfigurationUIService uiService) {
        this.configFile = configFile;
        this.uiService = uiService;
    }

    @Override
    protected PingToClientPanel createConfigPanelPresenter() {
        // A new panel is built on each call, and it shares the provider's config file list and UI
        // service rather than copies of them.
        return new PingToClientPanel(configFile, uiService);
    }
}
