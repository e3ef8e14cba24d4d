/*
 * Adapts PortConfigFolderPanelBuilder to the ConfigPanelPresenterFactory interface. Every request
 * drives the shared builder through its setup steps in their required order and hands back the
 * resulting presenter.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

class PortConfigFolderPresenterFactory implements ConfigPanelPresenterFactory {

    private final PortConfigFolderPanelBuilder builder;

    public PortConfigFolderPresenterFactory(PortConfigFolderPanelBuilder builder) {
        this.builder = builder;
    }

    @Override
    public ConfigPanelPresenter createConfigPanelPresenter() {
        this.builder.createPresenter();
        this.builder.initBindings();
        this.builder.initValidators();
        return this.builder.getPresenter();
    }
}
