/*
 * Builds the tree entry for channel mappings. This is a single folder node over all ChannelMapping
 * config files, sorted by package ID, or no node at all when there are none.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;

import org.openide.nodes.Node;

/**
 * Creates the folder {@link Node} for the {@link ChannelMapping}s.
 */
public class ConfigUIProviderChannelMapping extends ConfigUIProvider {

    @Override
    public Node[] getNodes(ConfigLookup config) {

        ConfigFileList<? extends ChannelMapping> channelMappings = config.getConfigFiles(ChannelMapping.class);
        ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);
        
        if(channelMappings.size() >= 1) {

            // Sorted before the list object is handed to the node factory, so the folder's
            // children follow package ID order.
            channelMappings.sortByPackageId(config);
            return new Node[]{
                new ChannelMappingConfigurationFolderNode(new ChannelMappingConfigurationNodeFactory(channelMappings, uiService), uiService)
            };
        } else {

            // An empty array leaves the folder out of the tree entirely.
            return new Node[]{};
        }
    }

}
