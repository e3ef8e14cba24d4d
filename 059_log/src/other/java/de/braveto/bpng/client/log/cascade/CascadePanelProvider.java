/*
 * Supplies the cascade panel for a tree node, holding the config file so every panel it creates
 * edits that file's properties.
 */
package de.braveto.bpng.client.log.cascade;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class CascadePanelProvider extends ConfigPanelProviderBase {
    private final CascadeConfigFile configFile;

    CascadePanelProvider(int index, CascadeConfigFile configFile) {
        super(index);
        this.configFile = configFile;
    }

    @Override
    protected CascadePanel createConfigPanelPresenter() {
        return new CascadePanel(configFile);
    }
}
