/*
 * Hands out the user panel's presenter by running every UserPanelBuilder step in one fixed order
 * and returning the builder's presenter.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;

public class UserPresenterFactory extends ConfigPanelPresenterFactory {
	
	private final UserPanelBuilder panelBuilder;
	
	UserPresenterFactory(UserPanelBuilder builder) {
		super(builder);
		this.panelBuilder = builder;
	}
	
	@Override
	public ConfigPanelPresenter createConfigPanelPresenter() {
		// Must come first: the following steps use the panel and presenter it creates and would
		// fail on null otherwise.
		panelBuilder.createPresenter();
		panelBuilder.initBindings();
		panelBuilder.initValidators();
		panelBuilder.borderManager();
		panelBuilder.initCategoryPanel();
		panelBuilder.initChangePwButtonHandler();
		return panelBuilder.getPresenter();
	}

}
