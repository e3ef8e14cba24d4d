/*
 * Supplies the configuration tree with an Ethernet folder node when the lookup holds Ethernet
 * configuration, and with no nodes otherwise; each call wraps the lookup in a new
 * EthernetUIContext.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;

import org.openide.nodes.Node;

public class ConfigUIProviderEthernet extends ConfigUIProvider {
    @Override
    public Node[] getNodes(final ConfigLookup config) {
        EthernetUIContext ethernetUIContext = new EthernetUIContext(config);
        if (ethernetUIContext.hasEthernetConfig()) {
            return new Node[] {new EthernetFolderNode(ethernetUIContext)};
        }
        else {
            return new Node[0];
        }
    }
}
