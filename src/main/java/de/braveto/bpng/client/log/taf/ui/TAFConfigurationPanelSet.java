/*
 * Pairs one TAF configuration with a fresh panel and its own bindings helper. Calling initBindings
 * links the panel's active checkbox to the config, sets the border title from the config's package
 * id, and then binds.
 */
package de.braveto.bpng.client.log.taf.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.log.taf.model.TAFConfiguration;

import java.awt.Component;

public class TAFConfigurationPanelSet {
    private final TAFConfiguration config;
    private final TAFConfigurationPanel panel;
    private final TAFConfigurationPanelBindings bindings;

    public TAFConfigurationPanelSet(final TAFConfiguration tafConf, final ConfigurationUIService uiService) {
        bindings = new TAFConfigurationPanelBindings(uiService);

        config = tafConf;
        panel = new TAFConfigurationPanel();
    }

    public Component getPanel() {
        return panel;
    }

    public TAFConfiguration getConfig() {
        return config;
    }

    /**
     * Both bindings are added before bind is called so that the bind step activates them.
     */
    public void initBindings() {
        bindings.addActiveBinding(config, panel.getActiveBox());
        bindings.addDisplayLabelChangeListener(config.getPackageId(), panel);
        bindings.bind();
    }
}
