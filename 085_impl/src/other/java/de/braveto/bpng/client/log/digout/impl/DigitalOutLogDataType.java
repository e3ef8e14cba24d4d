/*
 * Adds the digital output folder to the configuration tree. It collects the channels from every
 * DigitalOutChannelProvider in the lookup and wraps them in a single folder node, or returns no
 * node when there are none.
 */
package de.braveto.bpng.client.log.digout.impl;

import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;
import org.openide.util.Lookup;

public class DigitalOutLogDataType extends LogDataType {
    @Override
    public Node[] getNodes(Lookup lookup) {
        List<DigitalOutChannel> channels = getDigitalOutChannels(lookup);
        // Either service is null if the lookup holds none, and it is passed on as it is.
        LicenseProvider licenseProvider = lookup.lookup(LicenseProvider.class);
        ConfigurationUIService uiService = lookup.lookup(ConfigurationUIService.class);

        // With no channels the folder is left out of the tree entirely rather than shown empty.
        if (channels.isEmpty()) {
            return new Node[0];
        } else {
            return new Node[]{new DigitalOutFolderNode(channels, licenseProvider, uiService)};
        }
    }

    private List<DigitalOutChannel> getDigitalOutChannels(Lookup lookup) {
        List<DigitalOutChannel> channels = new ArrayList<>();
        // Channels from all providers are merged in lookup order, and duplicates are not removed.
        for (DigitalOutChannelProvider digOutProvider : lookup.lookupAll(DigitalOutChannelProvider.class)) {
            channels.addAll(digOutProvider.getDigitalOutChannels());
        }
        return channels;
    }
}
