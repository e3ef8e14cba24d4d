/*
 * Builds the child nodes of an FPGAE configuration: one EthSocketNode per Ethernet socket in its
 * list, each sharing the same configuration, explorer manager and UI service that were passed to
 * the factory.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui.ethsock;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;

import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class EthSocketNodeFactory extends ChildFactory<EthSocketConfig> {
    private ConfigurationUIService configUIService;

    private final FPGAEConfig fpgaeConfig;
    private final ExplorerManager explorerManager;

    public EthSocketNodeFactory(final FPGAEConfig fpgaeConfig, ExplorerManager explorerManager, ConfigurationUIService configUIService) {
        this.fpgaeConfig = fpgaeConfig;
        this.explorerManager = explorerManager;
        this.configUIService = configUIService;
    }

    @Override
    protected boolean createKeys(List<EthSocketConfig> toPopulate) {
        // The keys are the socket config objects themselves, in list order; returning true tells
        // ChildFactory that the key list is complete.
        toPopulate.addAll(fpgaeConfig.getEthernetSocketList());
        return true;
    }

    @Override
    protected Node createNodeForKey(EthSocketConfig key) {
        return new EthSocketNode(key, fpgaeConfig, explorerManager, configUIService);
    }
}
