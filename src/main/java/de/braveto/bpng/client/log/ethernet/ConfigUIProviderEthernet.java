/*
 * Builds the Ethernet section of the configuration tree for one ConfigLookup. It creates a spy
 * context and a plain Ethernet context from the same config. Depending on what each context
 * reports, it adds a port configuration folder, an Ethernet folder, or both. Whatever was
 * collected is wrapped in a single feature folder whose title comes from the resource bundle.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLFeatureFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigFolderNode;
import de.braveto.bpng.client.log.ethernet.ports.spy.ui.EthernetSpyUIContext;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class ConfigUIProviderEthernet extends ConfigUIProvider {
    public Node[] getNodes(ConfigLookup config) {
        ArrayList<Node> nodeList = new ArrayList<>();

        EthernetSpyUIContext spyContext = new EthernetSpyUIContext(config);
        if(spyContext.containsEthernetSpyChannels() || spyContext.hasFPGAEConfig()) {
            nodeList.add(new PortConfigFolderNode(spyContext));
        }

        EthernetUIContext context = new EthernetUIContext(config);
        if (context.hasEthernetConfig()) {
            nodeList.add(new EthernetFolderNode(context));
        }

        // When neither context has anything to show, an empty array is returned, so no empty
        // feature folder appears in the tree.
        if (nodeList.isEmpty()) {
            return new Node[0];
        } else {
            Node[] res = new Node[1];
            res[0] = TSLFeatureFolderNode.createInstance(nodeList,
                    NbBundle.getMessage(ConfigUIProviderEthernet.class, "EthernetPanel.border.title"),
                    config.lookup(ConfigurationUIService.class)
            );
            return res;
        }
    }

}
