/*
 * Presenter for the read-only TSA panel that never reports a configuration error; it registers a
 * listener on the module that reacts to nothing.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.tsa.model.TSAModule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class TSAPanelPresenter extends ConfigPanelPresenterSimple {



    public TSAPanelPresenter(final TSAModule module, final TSAPanel panel) {
        super(panel);
        module.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                //panel only shows information, no validation needed
            }

        });
    }

    @Override
    protected ConfigError validateConfigImpl() {
        // Since the panel only displays values, validation always succeeds whatever the module
        // holds.
        return ConfigError.NO_ERROR;
    }





}
