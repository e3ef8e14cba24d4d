/*
 * Builds the remote-control settings panel, choosing its kind from how many config files the list
 * holds.
 */
package de.braveto.bpng.client.log.remotectrl;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

@SuppressWarnings("ClassNamingConvention")
class RemoteControlPanelProvider extends ConfigPanelProviderBase {

    private final ConfigFileList<? extends RemoteCtrlConfigFile> configFiles;
    private final ConfigurationUIService uiService;

    RemoteControlPanelProvider(ConfigFileList<? extends RemoteCtrlConfigFile> configFiles, ConfigurationUIService uiService) {
        this.configFiles = configFiles;
        this.uiService = uiService;
    }

    @Override
    protected ConfigPanelBase createConfigPanelPresenter() {
        // A list of exactly one file gets a RemoteControlPanel bound to that file; any other size,
        // including zero or two, falls through to RemoteControlTSLPanel, which receives the whole
        // list.
        if (configFiles.size() == 1) {
            return new RemoteControlPanel(configFiles.iterator().next(), uiService);
        }
        return new RemoteControlTSLPanel(configFiles, uiService);
    }
}
