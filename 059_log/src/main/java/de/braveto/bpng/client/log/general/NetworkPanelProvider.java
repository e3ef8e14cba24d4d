package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class NetworkPanelProvider extends ConfigPanelProviderBase {

    private final ConfigFileList<GeneralConfig> configFiles;

    NetworkPanelProvider(int index,
            ConfigFileList<GeneralConfig> configFiles) {
        super(index);
        this.configFiles = configFiles;
    }

    @Override
    protected ConfigPanelBase createConfigPanelPresenter() {
        // A single config file gets a plain NetworkPanel; any other count, including zero, gets
        // the NetworkTSLPanel for several files.
        if (configFiles.size() == 1) {
            // With exactly one element, the first item from the iterator is the only config file.
            return new NetworkPanel(configFiles.iterator().next());
        } else {
            return new NetworkTSLPanel(configFiles);
        }
    }
}
