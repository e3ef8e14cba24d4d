/*
 * Produces a configuration panel presenter by running the builder's setup steps in a fixed order.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

public class TSAGeneralPresenterFactory extends ConfigPanelPresenterFactory {

	private final TSAGeneralPanelBuilder panelBuilder;

	public TSAGeneralPresenterFactory(TSAGeneralPanelBuilder builder) {
		super(builder);
		this.panelBuilder = builder;
	}

	@Override
	public ConfigPanelPresenter createConfigPanelPresenter() {
		// Bindings and validators are set up only after createPresenter, then the result is read
		// back from the builder, so keep this order.
		panelBuilder.createPresenter();
		panelBuilder.initBindings();
		panelBuilder.initValidators();
		return panelBuilder.getPresenter();
	}
}
