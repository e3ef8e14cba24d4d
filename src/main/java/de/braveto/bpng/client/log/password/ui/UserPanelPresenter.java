/*
 * Presenter for a UserPanel whose own configuration check always reports no error. Input checks
 * for this panel are added to its validation group by UserPanelBuilder.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;

class UserPanelPresenter extends ConfigPanelPresenterSimple {

	public UserPanelPresenter(UserPanel panel) {
		super(panel);
	}

	@SuppressWarnings({"unchecked" ,"rawtypes"})
	@Override
	protected ConfigError validateConfigImpl() {
		return ConfigError.NO_ERROR;
	}

}
