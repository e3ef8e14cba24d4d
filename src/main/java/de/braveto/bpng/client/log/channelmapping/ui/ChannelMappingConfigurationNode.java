/*
 * Leaf node standing for one channel mapping in the configuration tree. Its lookup carries the
 * mapping and its panel provider. Its display name combines a localized label with the mapping's
 * package id, and it offers no context actions.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * This node for ch mapping holds relevant UI components that display a ch mapping. 
 */
public class ChannelMappingConfigurationNode extends ValidatingNode {
  
  private final ChannelMapping channelMapping;
  
  public ChannelMappingConfigurationNode(ChannelMapping channelMapping,
      ConfigPanelProviderDefault panelProvider,
      ConfigurationUIService uiService) {
    
    // The lookup is fixed at construction, so the mapping and panel provider it holds cannot be
    // swapped later.
    super(Children.LEAF, Lookups.fixed(channelMapping, panelProvider), panelProvider, uiService);
    this.channelMapping = channelMapping;
    initChangeListener();
  }

  @Override
  protected final void setNodeDisplayName() {
    // The name is rebuilt from the mapping's package id each time this is called.
    setDisplayName(generateNodeName(
        NbBundle.getMessage(ChannelMappingConfigurationNode.class, "ChannelMappingConfigurationNode.name"), channelMapping.getPackageId()));
  }

  @Override
  public Action[] getActions(boolean popup) {
    return new Action[]{};
  }
}
