/*
 * Supplies the child nodes of the digital-out folder in the tree, one leaf per channel. It builds
 * each leaf with DigitalOutNode.getInstance.
 */
package de.braveto.bpng.client.log.digout;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItemComparator;

import java.util.Collections;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

class DigitalOutChildFactory extends ChildFactory<DigitalOutChannel> {

    private final List<DigitalOutChannel> channels;
    private final ConfigurationUIService uiService;

    public DigitalOutChildFactory(List<DigitalOutChannel> channels, ConfigurationUIService uiService) {
        // Sorts the caller's list in place. DigitalOutFolderNode passes the same list on to
        // DigitalOutFolderPanelProvider, so that provider also sees the sorted order.
        Collections.sort(channels, new NodeItemComparator());
        this.channels = channels;
        this.uiService = uiService;
    }

    @Override
    protected boolean createKeys(List<DigitalOutChannel> toPopulate) {
        toPopulate.addAll(channels);
        // Returning true tells the factory that all keys were delivered in a single pass.
        return true;
    }

    @Override
    protected Node createNodeForKey(DigitalOutChannel channel) {
        return DigitalOutNode.getInstance(channel, uiService);
    }
}
