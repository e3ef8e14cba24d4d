/*
 * Produces a web-app config panel presenter by running a WebAppPanelBuilder through a fixed
 * sequence: create the presenter, set up bindings, add validators, then return the finished
 * presenter.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

class WebAppPanelFactory extends ConfigPanelPresenterFactory {

    private final WebAppPanelBuilder panelBuilder;

    public WebAppPanelFactory(WebAppPanelBuilder webAppPanelBuilder) {
        super(webAppPanelBuilder);
        this.panelBuilder = webAppPanelBuilder;
    }

    @Override
    public ConfigPanelPresenter createConfigPanelPresenter() {
        // The presenter is fetched only after all three setup calls, so callers get a configured
        // one.
        panelBuilder.createPresenter();
        panelBuilder.initBindings();
        panelBuilder.initValidators();
        return panelBuilder.getPresenter();
    }
}
