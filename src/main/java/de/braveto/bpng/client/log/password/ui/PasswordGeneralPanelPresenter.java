/*
 * Re-runs the panel's inherited validateConfig whenever the password configuration's "active"
 * property changes or the external memory device configuration reports any property change, while
 * its own check always reports no error.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ExtMemDeviceInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.password.model.PasswordConfiguration;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PasswordGeneralPanelPresenter extends ConfigPanelPresenterSimple {

	public PasswordGeneralPanelPresenter(PasswordGeneralPanel panel, final PasswordConfiguration pwConfig, ExtMemDeviceInterface extMemDeviceConfig) {
		super(panel);
		pwConfig.addPropertyChangeListener(new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Only the "active" property triggers validation, so other password settings never
				// re-validate through this listener.
				if(evt.getPropertyName().equals("active")){
					validateConfig();
				}
			}
		});
		
		// The device configuration is optional; without it, only the active flag triggers
		// validation.
		if (extMemDeviceConfig != null) {
			extMemDeviceConfig.addPropertyChangeListener(new PropertyChangeListener() {

				@Override
				public void propertyChange(final PropertyChangeEvent evt) {
						validateConfig();
				}
			});
		}
	}

	@Override
	protected ConfigError validateConfigImpl() {
		// This panel adds no error of its own.
		return ConfigError.NO_ERROR;
	}

}
