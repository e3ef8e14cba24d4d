/*
 * Produces the channel mapping child nodes, keyed by package id. createKeys lists the package id
 * of every mapping in the config file list. createNodeForKey then looks each id up again and wraps
 * the match in a node with its own panel provider and bindings.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;

import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

/**
 * Factory class used to generate nodes for the channel mapping part of the TSL.
 */
public class ChannelMappingConfigurationNodeFactory extends ChildFactory<Integer> {

	private final ConfigFileList<? extends ChannelMapping> channelMappings;
	private final ConfigurationUIService uiService;

  /**
   * 
   * @param channelMappings the channel mapping
   * @param uiService the configuration ui service. 
   */
	public ChannelMappingConfigurationNodeFactory(final ConfigFileList<? extends ChannelMapping> channelMappings, final ConfigurationUIService uiService) {
		this.channelMappings = channelMappings;
		this.uiService = uiService;
	}

	@Override
	protected boolean createKeys(List<Integer> list) {
    //for each channel mapping
		for (ChannelMapping chm : channelMappings) {
      //add its package id
      list.add(chm.getPackageId());
    }
		// Returning true tells the factory the key list is complete after this single pass.
		return true;
	}

	@Override
	protected Node createNodeForKey(Integer key) {
		ChannelMappingConfigurationNode node = null;
		// A package id with no matching mapping yields null instead of a node.
		ChannelMapping cfg = channelMappings.getConfigWithPackageId(key);
		if (cfg != null) {
			node = new ChannelMappingConfigurationNode(cfg, createProvider(cfg), uiService);
		}

		return node;
	}

	private ConfigPanelProviderDefault createProvider(final ChannelMapping config) {
		// Each node gets a fresh panel builder and bindings, so panel builders and bindings are
		// not shared between mappings.
		return new ConfigPanelProviderDefault(new ChannelMappingConfigurationPanelBuilder(config, new ChannelMappingConfigurationBindings(uiService)));
	}

}
