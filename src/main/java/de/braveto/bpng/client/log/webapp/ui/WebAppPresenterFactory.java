/*
 * Public factory that turns a WebAppPanelBuilder into a ready presenter by calling its create,
 * binding and validator steps in order.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

public class WebAppPresenterFactory extends ConfigPanelPresenterFactory {

    private final WebAppPanelBuilder panelBuilder;

    /**
     * Package-private, so only code in this package can construct it; the same builder goes to the
     * superclass and the field.
     */
    WebAppPresenterFactory(WebAppPanelBuilder builder) {
        super(builder);
        this.panelBuilder = builder;
    }

    @Override
    public ConfigPanelPresenter createConfigPanelPresenter() {
        // Order matters: bindings and validators follow creation, and getPresenter comes last.
        panelBuilder.createPresenter();
        panelBuilder.initBindings();
        panelBuilder.initValidators();
        return panelBuilder.getPresenter();
    }
}
