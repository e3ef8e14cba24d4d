/*
 * Presenter for PortConfigGroupPanel that reports no configuration error for any state, so
 * validation never blocks on this panel.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;

public class PortConfigGroupPanelPresenter extends ConfigPanelPresenterSimple {

    public PortConfigGroupPanelPresenter(final PortConfigGroupPanel panel) {
		super(panel);
	}

    @Override
	protected ConfigError validateConfigImpl() {
		return ConfigError.NO_ERROR;
	}
}
