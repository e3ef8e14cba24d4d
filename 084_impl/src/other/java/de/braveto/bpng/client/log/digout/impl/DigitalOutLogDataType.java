/*
 * Entry point of the digital-out log data type. It collects, from every DigitalOutChannelProvider
 * in the configuration, the channels whose initial value is active. It wraps them in a single
 * DigitalOutFolderNode, or contributes no node when none qualify.
 */
package de.braveto.bpng.client.log.digout.impl;

import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;

public class DigitalOutLogDataType extends LogDataType {

    @Override
    public Node[] getNodes(ConfigLookup config) {
        List<DigitalOutChannel> channels = getDigitalOutChannels(config);
        LicenseProvider licenseProvider = config.lookup(LicenseProvider.class);
        ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);

        // An empty result yields zero nodes, so no empty folder appears in the tree.
        if (channels.isEmpty()) {
            return new Node[0];
        } else {
            return new Node[]{new DigitalOutFolderNode(channels, licenseProvider, uiService)};
        }
    }

    private List<DigitalOutChannel> getDigitalOutChannels(ConfigLookup config) {
        List<DigitalOutChannel> channels = new ArrayList<>();
        // Channels are gathered in provider order and then channel order; the child factories sort
        // them afterwards.
        for (DigitalOutChannelProvider digOutProvider : config.lookupAll(DigitalOutChannelProvider.class)) {
            for (DigitalOutChannel channel : digOutProvider.getDigitalOutChannels()) {
                // Channels without an active initial value never reach the tree or the table.
                if (channel.isInitialValueActive()) {
                    channels.add(channel);
                }
            }
        }
        return channels;
    }
}
