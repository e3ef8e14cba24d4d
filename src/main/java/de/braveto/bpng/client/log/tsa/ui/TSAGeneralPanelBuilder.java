/*
 * Creates the general settings panel and its presenter for one configuration, then wires the
 * bindings. createPresenter must run before initBindings because the panel the bindings use is
 * created there. getPresenter returns null until createPresenter has run.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;

public class TSAGeneralPanelBuilder implements ConfigPanelBuilderInterface {

    private TSAGeneralPanel panel;
    private final TSAGeneralBindings bindings;
    private final TSAConfiguration tsaConfig;
    private TSAGeneralPanelPresenter presenter;

    public TSAGeneralPanelBuilder(TSAConfiguration tsaConfig, TSAGeneralBindings bindings) {
        this.bindings = bindings;
        this.tsaConfig = tsaConfig;
    }

    @Override
    public void createPresenter() {
        panel = new TSAGeneralPanel();
        presenter = new TSAGeneralPanelPresenter(tsaConfig, panel);
    }

    @Override
    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initBindings() {
        // panel.isActive() supplies the checkbox that is bound to the active flag.
        bindings.addActiveBinding(tsaConfig, panel.isActive());
        bindings.addDisplayLabelChangeListener(tsaConfig.getPackageId(), panel);
        // Binding happens after both registrations, so the group binds everything together.
        bindings.bind();
    }

}
