package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Presenter of the TSA general page. Every change of the configuration, including the active flag
 * set through the check box binding, triggers revalidation; the page itself has nothing that can be
 * wrong.
 */
public class TSAGeneralPanelPresenter extends ConfigPanelPresenterSimple {

    public TSAGeneralPanelPresenter(final TSAConfiguration tsaConfig, final TSAGeneralPanel panel) {
        super(panel);
        // Any property name triggers validation, and the event itself is not read. The listener is
        // never removed here.
        tsaConfig.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                validateConfig();
            }
        });
    }

    @Override
    protected ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }
}
