/*
 * Creates the TSA panel with its presenter and binds the panel's four text fields, plus a
 * display-label listener, to one TSAModule through TSABindings. createPresenter must run before
 * initBindings, because initBindings reads panel, which stays null until then, and getPresenter
 * also returns null before that.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.tsa.model.TSAModule;

public class TSAPanelBuilder implements ConfigPanelBuilderInterface {

    private TSAPanel panel;
    private final TSABindings bindings;
    private final TSAModule tsaModule;
    private TSAPanelPresenter presenter;





    public TSAPanelBuilder(TSAModule module, TSABindings bindings) {
        this.bindings = bindings;
        this.tsaModule = module;
    }

    @Override
    public void createPresenter() {
        panel = new TSAPanel();

        //Start Presenter
        presenter = new TSAPanelPresenter(tsaModule,panel);
    }

    @Override
    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    /**
     * Every binding is registered before bind() is called, so all of them take effect in one step.
     */
    @Override
    public void initBindings() {
        bindings.addNameBinding(tsaModule, panel.getTSAModuleNameTextField());
        bindings.addVersionBinding(tsaModule, panel.getVersionTextField());
        bindings.addMinFWVersionBinding(tsaModule, panel.getMinFWVersionTextField());
        bindings.addArchitectureBinding(tsaModule, panel.getArchitectureTextField());

        bindings.addDisplayLabelChangeListener(panel, tsaModule.getName());

        bindings.bind();
    }





}
