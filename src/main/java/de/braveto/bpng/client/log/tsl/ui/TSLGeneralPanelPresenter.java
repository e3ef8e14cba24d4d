/*
 * Presenter for the general TSL panel. It listens on every configuration and starts a validation
 * pass whenever a TSL ID changes, while its own check always reports no error.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class TSLGeneralPanelPresenter extends ConfigPanelPresenterSimple {

    public TSLGeneralPanelPresenter(ConfigFileList<? extends TSLConfiguration> tslConfigurations, TSLGeneralPanel panel) {
        super(panel);

        for (final TSLConfiguration tslConfiguration : tslConfigurations) {
            // One listener is added per configuration in the list as it is at construction time;
            // configurations added later get none.
            tslConfiguration.addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    // Only changes to the ID trigger validation; other property changes are
                    // ignored.
                    if (evt.getPropertyName().equals("tslId")) {
                        validateConfig();
                    }
                }
            });
        }
    }

    /**
     * Since this always returns NO_ERROR, validations started by ID changes never report a problem
     * from this panel.
     */
    @Override
    protected ConfigError validateConfigImpl() {
        // the general panel has nothing to validate
        return ConfigError.NO_ERROR;
    }

}
