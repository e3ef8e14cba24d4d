/*
 * Supplies the data compression config page by handing the config file list and UI service it was
 * built with to each new panel presenter.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

/**
 * UI provider delegate for {@code DataCompressionChildNode}. Provides the
 * configuration panel for the config page {@code DataCompressionPanel}.
 *
 * @see DataCompressionChildNode
 */
@SuppressWarnings("NonPublicExported")
class DataCompressionPanelProvider extends ConfigPanelProviderBase {

    private final ConfigFileList<? extends GeneralConfig> configFile;
    private final ConfigurationUIService uiService;

    DataCompressionPanelProvider(ConfigFileList<? extends GeneralConfig> configFile, ConfigurationUIService uiService) {
        this.configFile = configFile;
        this.uiService = uiService;
    }

    /**
     * Creates a fresh presenter on each call, passing it the same config file list and UI service
     * instances held by this provider.
     */
    @Override
    protected DataCompressionPanel createConfigPanelPresenter() {
        return new DataCompressionPanel(configFile, uiService);
    }
}
