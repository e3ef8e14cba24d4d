/*
 * Chooses the presenter for the Name node. Exactly one config gets a single NamePanel, and any
 * other count gets a NameTSLPanel that stacks one NamePanel per config.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class NamePanelProvider extends ConfigPanelProviderBase {

    private final ConfigFileList<? extends GeneralConfig> configFiles;

    NamePanelProvider(final ConfigFileList<? extends GeneralConfig> configFiles) {
        this.configFiles = configFiles;
    }

    @Override
    protected ConfigPanelBase createConfigPanelPresenter() {
        // With zero configs this branch also produces a NameTSLPanel, which then contains only its
        // filler panel.
        if (configFiles.size() == 1) {
            return new NamePanel(configFiles.iterator().next());
        } else {
            return new NameTSLPanel(configFiles);
        }
    }
}
