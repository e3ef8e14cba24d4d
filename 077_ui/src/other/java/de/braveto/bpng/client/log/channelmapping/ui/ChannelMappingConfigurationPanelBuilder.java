/*
 * Assembles the channel mapping configuration screen in three steps that must run in order.
 * createPresenter makes the panel and the presenter. initBindings fills the tree table and wires
 * buttons and a label to the mapping. initValidators hooks the uniqueness check into the
 * presenter's validation group. The panel and presenter fields stay null until createPresenter
 * runs, so calling either later step first fails.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

/**
 * Handles the creation of the GUI elements and binds them to the presenter object.
 *
 */
public class ChannelMappingConfigurationPanelBuilder {

    private ChannelMappingConfigurationPanel panel;
    private final ChannelMappingConfigurationBindings bindings;
    private final ChannelMapping mapping;
    private ChannelMappingConfigurationPanelPresenter presenter;

    public ChannelMappingConfigurationPanelBuilder(ChannelMapping mapping, ChannelMappingConfigurationBindings bindings) {
        this.mapping = mapping;
        this.bindings = bindings;
    }

    /**
     * Replaces both panel and presenter on each call, so bindings and validators must be set up
     * again afterwards.
     */
    public void createPresenter() {
        panel = new ChannelMappingConfigurationPanel();
        presenter = new ChannelMappingConfigurationPanelPresenter(mapping, panel);
    }

    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    public void initBindings() {
        panel.setRootNodeVisible(false);

        panel.setColumns(ChannelMappingNode.getColumnProperties());

        // Passing false to Children.create builds the row nodes synchronously; the factory also
        // gets the explorer manager that tracks the selection.
        panel.getExplorerManager().setRootContext(new AbstractNode(Children.create(
                new ChannelMappingNodeFactory(mapping, panel.getExplorerManager()), false)));

        bindings.addAddChannelMappingAction(panel.getAddButton(), mapping);
        // The remove action receives the explorer manager so it can find which rows are selected.
        bindings.addRemoveChannelMappingAction(panel.getRemoveButton(), mapping,
                panel.getExplorerManager());

        bindings.addDisplayLabelChangeListener(mapping.getPackageId(), panel.getPackageIdLabel());
    }

    public void initValidators() {
        presenter.getValGroup().add(panel.getOutlineView().getOutline(),
                new ChannelMappingUniqueValidator(mapping));
    }
}
