/*
 * Supplies the children of the digital-out folder node: one DigitalOutNode with its own editor
 * panel for each channel, in NodeItemComparator order.
 */
package de.braveto.bpng.client.log.digout.impl;

import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.model.NodeItemComparator;

import java.util.Collections;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

class DigitalOutChildFactory extends ChildFactory<DigitalOutChannel> {

    private final List<DigitalOutChannel> channels;
    private final LicenseProvider licenseProvider;

    public DigitalOutChildFactory(List<DigitalOutChannel> channels, LicenseProvider licenseProvider) {
        // Sorts the caller's list in place. DigitalOutFolderNode hands the same list object to
        // DigitalOutFolderPanelProvider, so its order changes too.
        Collections.sort(channels, new NodeItemComparator());
        this.channels = channels;
        this.licenseProvider = licenseProvider;
    }

    @Override
    protected boolean createKeys(List<DigitalOutChannel> channel) {
        // All keys are added in one pass, and returning true marks the key list as complete.
        channel.addAll(channels);
        return true;
    }

    @Override
    protected Node createNodeForKey(DigitalOutChannel channel) {
        return new DigitalOutNode(channel, licenseProvider);
    }
}
