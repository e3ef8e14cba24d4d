/*
 * Builds presenters for the TTY config panel by running one shared TTYPanelBuilder through its
 * setup steps on each request.
 */
package de.braveto.bpng.client.log.tty.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

public class TTYPanelPresenterFactory extends ConfigPanelPresenterFactory {

    /**
     * Kept with its concrete type, since the superclass is handed the same builder.
     */
    private final TTYPanelBuilder panelBuilder;

    public TTYPanelPresenterFactory(TTYPanelBuilder panelBuilder) {
        super(panelBuilder);
        this.panelBuilder = panelBuilder;
    }

    @Override
    public ConfigPanelPresenter createConfigPanelPresenter() {
        // Each call runs presenter creation, bindings and validators in this order before fetching
        // the presenter.
        panelBuilder.createPresenter();
        panelBuilder.initBindings();
        panelBuilder.initValidators();
        return panelBuilder.getPresenter();
    }
}
