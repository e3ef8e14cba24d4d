/*
 * Gives the configuration tree one Ethernet Spy folder node when the looked-up configuration
 * contains spy channels. Otherwise it gives an empty node array.
 */
package de.braveto.bpng.client.log.ethernetspy.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;

import org.openide.nodes.Node;

public class ConfigUiProviderEthernetSpy extends ConfigUIProvider {

    @Override
    public Node[] getNodes(ConfigLookup config) {
        EthernetSpyUIContext spyContext = new EthernetSpyUIContext(config);
        if (spyContext.containsEthernetSpyChannels()) {
            return new Node[]{new EthernetSpyFolderNode(spyContext)};
        } else {
            return new Node[]{};
        }

    }

}
