/*
 * Presenter for the port configuration folder panel that passes the panel to the base class.
 * validateConfigImpl always returns NO_ERROR, so it adds no configuration check of its own.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;

class PortConfigFolderPanelPresenter extends ConfigPanelPresenterSimple {

    public PortConfigFolderPanelPresenter(FPGAEConfig fpgaeConfig, PortConfigFolderPanel panel) {
        super(panel);
    }

    @Override
    protected ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }
}
