/*
 * Presenter for the complex filter's general configuration panel: it hands the panel to the simple
 * presenter base and reports the configuration as valid.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ComplexFilterGeneralPanelPresenter extends ConfigPanelPresenterSimple {

    public ComplexFilterGeneralPanelPresenter(final ComplexFilter filter, final ComplexFilterGeneralPanel panel) {
        super(panel);

        filter.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {                
            }
        });

    }
    
    @Override
    protected ConfigError validateConfigImpl() {
        // No checks run here, so validating this panel never yields an error.
        return ConfigError.NO_ERROR;
    }
}
