/*
 * Supplies one child node per Ethernet socket of an FPGAE configuration. The key list is filled in
 * one pass from the configuration's socket list, and each key becomes a PortConfigChildNode that
 * shares the same configuration and UI service.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;

import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

class PortConfigChildFactory extends ChildFactory<EthSocketConfig> {

    private final FPGAEConfig fpgaeConfig;
    private final ConfigurationUIService uiService;

    public PortConfigChildFactory(FPGAEConfig fpgaeConfig, ConfigurationUIService uiService) {
        this.fpgaeConfig = fpgaeConfig;
        this.uiService = uiService;
    }

    @Override
    protected boolean createKeys(List<EthSocketConfig> keys) {
        // Keys appear in the socket list's order. Returning true tells ChildFactory that the key
        // list is complete.
        keys.addAll(fpgaeConfig.getEthernetSocketList());
        return true;
    }

    @Override
    protected Node createNodeForKey(EthSocketConfig key) {
        return new PortConfigChildNode(key, fpgaeConfig, uiService);
    }
}
