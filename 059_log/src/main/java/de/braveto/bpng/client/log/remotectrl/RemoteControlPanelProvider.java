package de.braveto.bpng.client.log.remotectrl;

import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

@SuppressWarnings("ClassNamingConvention")
class RemoteControlPanelProvider extends ConfigPanelProviderBase {

    private final ConfigFileList<RemoteCtrlConfigFile> configFiles;

    RemoteControlPanelProvider(int featureIconId, ConfigFileList<RemoteCtrlConfigFile> configFiles) {
        super(featureIconId);
        this.configFiles = configFiles;
    }

    @Override
    protected ConfigPanelBase createConfigPanelPresenter() {
        // A single file gets the plain panel; zero or several files get the stacked panel, which
        // with an empty list shows only its filler.
        if (configFiles.size() == 1) {
            return new RemoteControlPanel(configFiles.iterator().next());
        }
        return new RemoteControlTSLPanel(configFiles);
    }
}
