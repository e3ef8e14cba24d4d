/*
 * Supplies the remote-control configuration panel, choosing a single panel or a stacked one by how
 * many config files it was given.
 */
package de.braveto.bpng.client.log.remotectrl;

import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class RemoteControlPanelProvider extends ConfigPanelProviderBase {

    private final ConfigFileList<? extends RemoteCtrlConfigFile> configFiles;

    RemoteControlPanelProvider(ConfigFileList<? extends RemoteCtrlConfigFile> configFiles) {
        this.configFiles = configFiles;
    }

    @Override
    protected ConfigPanelBase createConfigPanelPresenter() {
        // Exactly one file gets a single panel; zero or several files go to the stacked panel,
        // which for zero files shows only its filler.
        if (configFiles.size() == 1) {
            return new RemoteControlPanel(configFiles.iterator().next());
        } else {
            return new RemoteControlTSLPanel(configFiles);
        }
    }
}
