/*
 * Builds a complex filter's general settings panel through the builder interface. createPresenter
 * must run first, because initBindings and initValidators both use the panel and presenter it
 * creates. initBindings ties the ring buffer spinner and the CSV export button to the filter, then
 * activates the bindings. initValidators adds a ring buffer size check.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;

import javax.swing.JSpinner;

public class ComplexFilterGeneralPanelBuilder implements ConfigPanelBuilderInterface {

    private ComplexFilterGeneralPanel panel;
    private final ComplexFilterGeneralBindings bindings;
    private final ComplexFilter filter;
    private final DBConfigFile dbCfg;
    private ComplexFilterGeneralPanelPresenter presenter;

    public ComplexFilterGeneralPanelBuilder(final ComplexFilter filter, final ComplexFilterGeneralBindings bindings, final DBConfigFile dbCfg) {
        this.bindings = bindings;
        this.filter = filter;
        this.dbCfg = dbCfg;
    }

    @Override
    public void createPresenter() {
        panel = new ComplexFilterGeneralPanel();
        presenter = new ComplexFilterGeneralPanelPresenter(filter, panel);
    }

    @Override
    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initBindings() {
        // The two bindings are added before bind(), so the single bind() call activates the
        // spinner binding.
        bindings.addRingBufferSizeBinding(filter, panel.getRingBufferSizeSpinner());
        bindings.addExportToCSVAction(filter, dbCfg, panel.getExportCSVButton());
        bindings.bind();
    }

    @Override
    public void initValidators() {
        // The validator watches the spinner editor's text field, so the editor must be a
        // JSpinner.DefaultEditor, as the number editor of a SpinnerNumberModel is. The limits come
        // from the filter's defaults.
        presenter.getValGroup().
                add(((JSpinner.DefaultEditor) panel.getRingBufferSizeSpinner().getEditor()).getTextField(),
                        new RingBufferSizeValidator(filter.getDefaults()));
    }
}
