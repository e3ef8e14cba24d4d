/*
 * Supplies the child nodes of the FPGAE port group node, one key per Ethernet socket in the
 * config. Each key becomes a tree node with its own socket context.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig;

import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

class FPGAEPortConfigChildFactory extends ChildFactory<EthSocketConfig> {
    private final FPGAEConfig fpgaeConfig;
    private final ConfigurationUIService uiService;
    private final ConfigLookup config;

    public FPGAEPortConfigChildFactory(FPGAEConfig fpgaeConfig, ConfigurationUIService uiService, ConfigLookup config) {
        this.fpgaeConfig = fpgaeConfig;
        this.uiService = uiService;
        this.config = config;
    }

    @Override
    protected boolean createKeys(List<EthSocketConfig> keys) {
        // Takes the socket list as it is when the keys are built, in that list's order.
        keys.addAll(fpgaeConfig.getEthernetSocketList());
        // Returning true tells the ChildFactory the key list is complete in this single pass.
        return true;
    }

    @Override
    protected Node createNodeForKey(EthSocketConfig key) {
        // A fresh context per socket, all sharing the same config, UI service and lookup.
        return FPGAEPortConfigChildNode.createForTree(new FGPAEPortContext(fpgaeConfig, key, uiService, config));
    }
}
