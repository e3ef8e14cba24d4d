/*
 * Produces one EthernetSpyPortGroupNode per port channel of an Ethernet spy group, for use as the
 * children of a per-group table. The keys are the channel objects taken from the group when keys
 * are computed, and each node receives the shared explorer manager and UI service.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyChannelProperties;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyGroupProperties;

import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class EthernetSpyChannelNodeFactory extends ChildFactory<EthernetSpyChannelProperties> {
	
	private final EthernetSpyGroupProperties group;
	private final ExplorerManager explorerManager;
	private final ConfigurationUIService configUIService;
	
	public EthernetSpyChannelNodeFactory(EthernetSpyGroupProperties group,
			ExplorerManager explorerManager,
			ConfigurationUIService configUIService) {
		this.group = group;
		this.explorerManager = explorerManager;
		this.configUIService = configUIService;
	}

	@Override
	protected boolean createKeys(List<EthernetSpyChannelProperties> toPopulate) {
		toPopulate.addAll(group.getPortChannels());
		// Returning true tells ChildFactory that the key list is complete, so no further batch of
		// keys is requested.
		return true;
	}

	@Override
	protected Node createNodeForKey(EthernetSpyChannelProperties key) {
		return new EthernetSpyPortGroupNode(key, explorerManager, configUIService);
	}

}
