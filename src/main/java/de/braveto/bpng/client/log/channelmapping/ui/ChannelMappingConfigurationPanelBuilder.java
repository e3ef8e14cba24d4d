/*
 * Assembles the channel mapping configuration panel in three steps. createPresenter builds the
 * panel and its presenter. initBindings fills the panel's tree and wires its add and remove
 * buttons and its package label. initValidators attaches the uniqueness check to the presenter's
 * validation group. The last two steps read the panel and presenter fields, so createPresenter
 * must run first or they throw NullPointerException.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

public class ChannelMappingConfigurationPanelBuilder implements ConfigPanelBuilderInterface {

  /**
   * Set only by createPresenter, so this and presenter are not final and stay null until that
   * call.
   */
  private ChannelMappingConfigurationPanel panel;
  private final ChannelMappingConfigurationBindings bindings;
  private final ChannelMapping mapping;

  private ChannelMappingConfigurationPanelPresenter presenter;

  public ChannelMappingConfigurationPanelBuilder(
      ChannelMapping mapping, ChannelMappingConfigurationBindings bindings) {

    this.mapping = mapping;
    this.bindings = bindings;
  }

  @Override
  public void createPresenter() {

    panel = new ChannelMappingConfigurationPanel();
    presenter = new ChannelMappingConfigurationPanelPresenter(mapping, panel);
  }

  @Override
  public ConfigPanelPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void initBindings() {
    
    panel.setRootNodeVisible(false);
    panel.setColumns(ChannelMappingNode.getColumnProperties());

    // The hidden root only holds the factory's children, one node per mapping; passing false makes
    // child creation synchronous rather than on a background thread.
    panel.getExplorerManager().setRootContext(new AbstractNode(
            Children.create(new ChannelMappingNodeFactory(mapping, panel.getExplorerManager()), false)));

    bindings.addAddChannelMappingAction(panel.getAddButton(), mapping);
    bindings.addRemoveChannelMappingAction(panel.getRemoveButton(), mapping, panel.getExplorerManager());
    bindings.addDisplayLabelChangeListener(mapping.getPackageId(), panel.getPackageIdLabel());
  }

  @Override
  public void initValidators() {
  
    // The validator is tied to the outline table, but it reads the whole mapping list rather than
    // the table model.
    presenter.getValGroup().add(panel.getOutlineView().getOutline(), new ChannelMappingUniqueValidator(mapping));
  }
}
