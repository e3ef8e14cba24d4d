/*
 * Supplies the overview table's rows as one flat list of channel nodes, gathered from every FPGAE
 * configuration and every Ethernet spy group in the context. Children are built by a ChildFactory
 * whose keys are the groups themselves, and each group expands into one node per port channel.
 * Every channel node receives the same explorer manager, along with the context's UI service and
 * config.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui.overview;

import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.ui.FGPAEPortContext;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.ui.FPGAEPortConfigChildNode;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyChannelProperties;
import de.braveto.bpng.client.log.ethernet.ports.spy.ui.EthernetSpyChannelContext;
import de.braveto.bpng.client.log.ethernet.ports.spy.ui.EthernetSpyChannelNode;
import de.braveto.bpng.client.log.ethernet.ports.spy.ui.EthernetSpyUIContext;

import java.util.ArrayList;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class PortConfigFolderPanelRootNode extends AbstractNode {
	
	@SuppressWarnings("unchecked")
	public PortConfigFolderPanelRootNode(EthernetSpyUIContext context, ExplorerManager explorerManager) {
		// The true argument makes Children.create compute the keys on a background thread.
		super(Children.create(new PortConfigFolderPanelRootNodeFactory(context, explorerManager), true));
	}

	
	private static final class PortConfigFolderPanelRootNodeFactory extends ChildFactory<EthernetPortSettingGroup> {
		
		private final EthernetSpyUIContext context;
		private final ExplorerManager explorerManager;


		public PortConfigFolderPanelRootNodeFactory(EthernetSpyUIContext context,
				ExplorerManager explorerManager) {
			this.context = context;
			this.explorerManager = explorerManager;
		}

		@Override
		protected boolean createKeys(List<EthernetPortSettingGroup> toPopulate) {
			// FPGAE configurations are added before the spy groups, which fixes their row order in
			// the table.
			for (FPGAEConfig file : context.getFpgaeConfigs()) {
				toPopulate.add(file);
			}
			toPopulate.addAll(context.getEthernetSpyGroups());
			return true;
		}

		@Override
		protected Node[] createNodesForKey(EthernetPortSettingGroup item) {
			List<Node> result = new ArrayList<>();
			// FPGAEConfig is tested first because it is itself an EthernetPortSettingGroup.
			// Reversing the checks would send FPGAE groups down the spy-channel branch.
			if (item instanceof FPGAEConfig) {
				for (EthSocketConfig spyChannel : ((FPGAEConfig)item).getPortChannels()) {
					result.add(FPGAEPortConfigChildNode.createForOverviewPanel(new FGPAEPortContext((FPGAEConfig)item, spyChannel, context.getUiService(), context.getConfig()), explorerManager));
				}
			} else if (item instanceof EthernetPortSettingGroup) {
				// Every remaining key is treated as a group of EthernetSpyChannelProperties, so a
				// group holding other channel types would raise a ClassCastException here.
				for (EthernetSpyChannelProperties spyChannel : ((EthernetPortSettingGroup<EthernetSpyChannelProperties>) item).getPortChannels()) {
					result.add(EthernetSpyChannelNode.createForOverviewPanel(new EthernetSpyChannelContext(item, spyChannel, context.getUiService(), context.getConfig()), explorerManager));
				}
			}
			// A group with no channels yields an empty array and therefore contributes no rows.
			return result.toArray(new Node[result.size()]);
		}
		
		
	}

}
