/*
 * Assembles the general TSL settings panel, its presenter, its name binding and its name
 * validation. createPresenter must run first, because it creates the panel and presenter that
 * getPresenter, initBindings and initValidators use; until then both are null.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.util.NbBundle;

/**
 * Provides the complete packaging for build-up of the {@link TSLGeneralPanel}
 * and {@link TSLGeneralPanelPresenter}.
 *
 */
public class TSLGeneralPanelBuilder implements ConfigPanelBuilderInterface {

    private TSLGeneralPanel panel;

    private final ConfigFileList<? extends TSLConfiguration> tslConfigurations;

    private final TSLGeneralPanelBindings bindings;

    private TSLGeneralPanelPresenter presenter;

    public TSLGeneralPanelBuilder(ConfigFileList<? extends TSLConfiguration> tslConfigurations,
            TSLGeneralPanelBindings bindings) {
        this.bindings = bindings;
        this.tslConfigurations = tslConfigurations;
    }

    @Override
    public void createPresenter() {
        panel = new TSLGeneralPanel();
        presenter = new TSLGeneralPanelPresenter(tslConfigurations, panel);
    }

    @Override
    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initBindings() {
        // Registers the TSL name binding for the configuration list against the ID field, then
        // calls bind on the bindings object.
        bindings.addTslNameBinding(tslConfigurations, panel.getTslIdField());
        bindings.bind();
    }

    @Override
    public void initValidators() {
        // A name may contain only ASCII letters, digits, underscore and hyphen, up to 20
        // characters. "Logger_1" passes, "Logger 1" fails on the space, and an empty name
        // satisfies both the pattern and the length limit.
        final String namePattern = "[0-9a-zA-Z_-]*";
        final String namePattternViolationMessage = NbBundle.getMessage(TSLGeneralPanelBuilder.class, "TSLGeneralPanel.tslName.invalidNameMsg");

        presenter.getValGroup().add(panel.getTslIdField(),
                StringValidators.regexp(namePattern, namePattternViolationMessage, false),
                StringValidators.maxLength(20));
    }


}
