package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.AIChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.AICommonProvider;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;

import java.util.Collection;

import org.openide.nodes.Node;
import org.openide.util.Lookup;

public class LogDataTypeAI extends LogDataType {
	
	/**
	 * Creates the Nodes for AIChannels.
	 * TableNodes for each AIChannel and a parent FolderNode to manage children nodes
	 *
	 * @param confManagrLookup Lookup with all services from configurationmanager.
	 * @return  List of nodes.
	 */
    public Node[] getNodes(Lookup confManagrLookup) {
        final ConfigurationUIService uiService = confManagrLookup.lookup(ConfigurationUIService.class);
        final Collection<? extends AIChannelProvider> aiProviders = confManagrLookup.lookupAll(AIChannelProvider.class);
        final Collection<? extends AICommonProvider> aiCommonProviders = confManagrLookup.lookupAll(AICommonProvider.class);

        // Built before the empty check, so the container is created even when no node results.
        final AIProviderContainer provContainer = new AIProviderContainer(aiProviders, aiCommonProviders);
        // With neither channel nor common providers the data type contributes no nodes; if only
        // one kind is present the folder still appears.
        if (aiProviders.isEmpty() && aiCommonProviders.isEmpty())
            return new Node[0];
              
        final AIFolderNode nodeTree = new AIFolderNode(provContainer, uiService);
        return new Node[]{nodeTree};
    }
}
