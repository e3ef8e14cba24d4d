/*
 * Supplies the configuration tree with the online streaming entries. It collects every
 * OnlineStreaming found in the config lookup and sorts them by package id. It then wraps them all
 * in one folder node built with the lookup's ConfigurationUIService.
 */
package de.braveto.bpng.client.log.onlinestreaming.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Node;

public class ConfigUIProviderOnlineStreaming extends ConfigUIProvider {

    @Override
    public Node[] getNodes(ConfigLookup config) {
        ConfigFileList<OnlineStreaming> onlineStreamingFiles = new ConfigFileList<OnlineStreaming>(config.lookupAll(OnlineStreaming.class));
        // When no configurations are found, an empty array is returned, so no folder node appears
        // in the tree.
        if (onlineStreamingFiles.isEmpty()) {
            return new Node[0];
        }

        onlineStreamingFiles.sortByPackageId(config);
        return new Node[]{createFolderNode(onlineStreamingFiles, config.lookup(ConfigurationUIService.class))};
    }
    
    private AbstractNode createFolderNode(ConfigFileList<OnlineStreaming> onlineStreaming, ConfigurationUIService uiService) {
        return OnlineStreamingFolderNode.createInstance(onlineStreaming, uiService);
    }
}
