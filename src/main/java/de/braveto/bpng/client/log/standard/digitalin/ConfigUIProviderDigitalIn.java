/*
 * Builds the digital-input part of the configuration tree. It takes the UI service, every DI
 * channel provider, every wake-up line channel provider and the bus spec from the config lookup.
 * It bundles the providers and the bus spec into one container and returns a single folder node
 * built over that container.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.util.Collection;

import org.openide.nodes.Node;

public class ConfigUIProviderDigitalIn extends ConfigUIProvider {

    @Override
    public Node[] getNodes(final ConfigLookup config) {
        final ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);
        final Collection<? extends DIChannelProvider> diProviders = config.lookupAll(DIChannelProvider.class);
        final Collection<? extends WakeUpLineChannelProvider> wakeUpLineChannelProviders =
                config.lookupAll(WakeUpLineChannelProvider.class);
        final BusSpec busSpec = config.lookup(BusSpec.class);
        final DIProviderContainer provContainer = new DIProviderContainer(diProviders,
                wakeUpLineChannelProviders, busSpec);

        // When the container holds no channel entries, an empty array is returned, so no folder
        // node is shown at all.
        if (provContainer.getChannelEntries().isEmpty()) {
            return new Node[0];
        }
        // create node tree
        final DIFolderNode nodeTree = new DIFolderNode(provContainer, uiService);
        return new Node[] {nodeTree};
    }
}
