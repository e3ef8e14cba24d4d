package de.braveto.bpng.client.log.taf.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.taf.model.TAFConfiguration;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JPanel;

public class TAFConfigurationPanelPresenter extends ConfigPanelPresenterSimple {

    /**
     * Constructor for designing a TAF configuration panel.
     * @param configs configurations parsed from TAF configuration file
     * @param configPanel panel presented to the user in the UI
     */
    public TAFConfigurationPanelPresenter(final List<TAFConfigurationPanelSet> configs, final JPanel configPanel) {
        // Every change to any configuration, including those from the checkbox binding, triggers
        // revalidation.
        super(configPanel);

        for (TAFConfigurationPanelSet set : configs) {
            final TAFConfiguration config = set.getConfig();

            config.addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(final PropertyChangeEvent evt) {
                    validateConfig();
                }
            });
        }
    }

    @Override
    protected ConfigError validateConfigImpl() {
        // TODO: place for some validation logic interacting with UI...
        return ConfigError.NO_ERROR;
    }
}
