/*
 * Produces one FPGAEPortGroupNode per Ethernet socket of an FPGAE configuration. Each node
 * receives the configuration, so its columns and properties can follow the variant and feature
 * flags. The keys are the socket objects from the configuration's socket list, and each node also
 * gets the shared explorer manager and UI service.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig;

import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class FPGAESocketNodeFactory extends ChildFactory<EthSocketConfig> {
	
	private final ConfigurationUIService configUIService;
	private final FPGAEConfig fpgaeConfig;
	private final ExplorerManager explorerManager;
	
	public FPGAESocketNodeFactory(FPGAEConfig fpgaeConfig,
			ExplorerManager explorerManager,
			ConfigurationUIService configUIService) {
		this.fpgaeConfig = fpgaeConfig;
		this.explorerManager = explorerManager;
		this.configUIService = configUIService;
	}

	@Override
	protected boolean createKeys(List<EthSocketConfig> toPopulate) {
		toPopulate.addAll(fpgaeConfig.getEthernetSocketList());
		// Returning true marks the key list as complete.
		return true;
	}

	@Override
	protected Node createNodeForKey(EthSocketConfig key) {
		return new FPGAEPortGroupNode(key, fpgaeConfig, explorerManager, configUIService);
	}

}
