/*
 * Presenter for the web-app config panel that hands the panel to its base class.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;

class WebAppPanelPresenter extends ConfigPanelPresenterSimple {

    public WebAppPanelPresenter(WebAppPanel panel) {
        super(panel);
    }

    @Override
    protected ConfigError validateConfigImpl() {
        // Always returns NO_ERROR, so this presenter itself never rejects a configuration.
        return ConfigError.NO_ERROR;
    }
}
