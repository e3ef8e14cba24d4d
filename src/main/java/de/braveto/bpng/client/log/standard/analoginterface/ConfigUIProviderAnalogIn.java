/*
 * Builds the analog-input branch of the configuration tree from a ConfigLookup. It gets the UI
 * service, all channel providers and the bus spec, wraps them in an AIProviderContainer, and
 * returns one AIFolderNode.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.util.Collection;

import org.openide.nodes.Node;

/**
 * Builds the nodes for the analog interfaces
 * 
 */
public class ConfigUIProviderAnalogIn extends ConfigUIProvider {

	/**
	 * build nodes for analog in channels
	 */
	@Override
	public Node[] getNodes(ConfigLookup config) {

		ConfigurationUIService uiService = (ConfigurationUIService) config.lookup(ConfigurationUIService.class);

		Collection<? extends AIChannelProvider> aiProviders = config.lookupAll(AIChannelProvider.class);
		BusSpec busSpec = (BusSpec) config.lookup(BusSpec.class);
		AIProviderContainer provContainer = new AIProviderContainer(aiProviders, busSpec);
		// When the providers hold no channels at all, no folder is shown instead of an empty one.
		if (provContainer.getAIChannels().isEmpty()) {
			return new Node[0];
		}

		AIFolderNode nodeTree = new AIFolderNode(provContainer, uiService);
        
		return new Node[] {nodeTree};
	}

}
