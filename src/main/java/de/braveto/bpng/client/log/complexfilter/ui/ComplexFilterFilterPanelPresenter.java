/*
 * Presenter for the single-filter panel: it re-runs validation whenever one of nine listed filter
 * properties changes and ignores all other property names.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidator;
import de.braveto.bpng.client.log.complexfilter.model.Filter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ComplexFilterFilterPanelPresenter extends ConfigPanelPresenterSimple implements ConfigValidator {

	public ComplexFilterFilterPanelPresenter(Filter filter, ComplexFilterFilterPanel panel) {
		super(panel);

		filter.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				switch (evt.getPropertyName()) {
					case "active":
					case "edgeTriggering":
					case "event":
					case "filenameInfix":
					case "format":
					case "name":
					case "post":
					case "pre":
					case "sampleRate":
						validateConfig();
						break;
				}
			}
		});
	}

	@Override
	protected ConfigError validateConfigImpl() {
		// The presenter's own check always passes; the field checks are the ones the builder adds
		// to getValGroup.
		return ConfigError.NO_ERROR;
	}
}
