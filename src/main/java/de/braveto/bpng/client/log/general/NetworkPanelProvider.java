/*
 * Builds the network configuration panel, choosing a single-file NetworkPanel when exactly one
 * general config exists and otherwise a NetworkTSLPanel given all general and TSL device-type
 * configs.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class NetworkPanelProvider extends ConfigPanelProviderBase {

    private final ConfigFileList<? extends GeneralConfig> configFiles;
    private final ConfigFileList<? extends TSLDeviceTypeProperty> tslConfigs;
    private final ConfigurationUIService uiService;

    NetworkPanelProvider(ConfigFileList<? extends GeneralConfig> configFiles,
            ConfigFileList<? extends TSLDeviceTypeProperty> tslConfigs, ConfigurationUIService uiService) {
        this.configFiles = configFiles;
        this.tslConfigs = tslConfigs;
        this.uiService = uiService;
    }

    @Override
    protected ConfigPanelBase createConfigPanelPresenter() {
        // Only a size of exactly one takes the single-file panel; an empty list and lists of two
        // or more files both fall through to the TSL panel.
        if (configFiles.size() == 1) {
            return new NetworkPanel(configFiles.iterator().next(), uiService);
        } else {
            return new NetworkTSLPanel(configFiles, tslConfigs, uiService);
        }
    }
}
