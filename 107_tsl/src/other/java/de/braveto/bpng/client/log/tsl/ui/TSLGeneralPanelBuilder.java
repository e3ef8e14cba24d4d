/*
 * Creates the general TSL panel and its presenter, and wires the panel's ID field to the
 * configurations. Its methods must run in order: createPresenter first, then initBindings and
 * initValidators, then getPresenter.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

public class TSLGeneralPanelBuilder {
    private TSLGeneralPanel panel;
    private final ConfigFileList<TSLConfiguration> tslConfigurations;
    private final TSLGeneralPanelBindings bindings;

    private TSLGeneralPanelPresenter presenter;

    public TSLGeneralPanelBuilder(ConfigFileList<TSLConfiguration> tslConfigurations, TSLGeneralPanelBindings bindings) {
        this.bindings = bindings;
        this.tslConfigurations = tslConfigurations;
    }

    /**
     * Each call builds a new panel and presenter and replaces the previous ones.
     */
    void createPresenter() {
        panel = new TSLGeneralPanel();
        presenter = new TSLGeneralPanelPresenter(tslConfigurations, panel);
    }

    ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    /**
     * Uses the panel created in createPresenter; called before it, panel is null.
     */
    void initBindings() {
        bindings.addTslNameBinding(tslConfigurations, panel.getTslIdField());
        bindings.bind();
    }

    void initValidators() {
        // nothing to do here for the general TSL panel
    }

}
