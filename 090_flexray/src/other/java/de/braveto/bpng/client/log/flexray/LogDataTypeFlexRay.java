/*
 * Builds the FlexRay entry of the log data tree. getNodes collects every channel from all
 * FlexRayChannelProvider instances in the lookup, keeps only the providers that actually have
 * channels, and also checks for device configurations. A single FlexRayFolderNode is returned only
 * when both lists are non-empty; otherwise the result is an empty array. Nothing is cached, so
 * every call re-queries the lookup.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;

public class LogDataTypeFlexRay extends LogDataType {

    /**
     * Providers with an empty channel list are dropped here, so they do not count as present in
     * the check in getNodes.
     */
    private ConfigFileList<? extends FlexRayChannelProvider> getConfigFiles(ConfigLookup config) {
        ArrayList<FlexRayChannelProvider> providers = new ArrayList<FlexRayChannelProvider>();
        for (FlexRayChannelProvider provider : config.lookupAll(FlexRayChannelProvider.class)) {
            if (!provider.getFlexRayChannels().isEmpty()) {
                providers.add(provider);
            }
        }
        return new ConfigFileList<FlexRayChannelProvider>(providers);
    }

    @Override
    public Node[] getNodes(ConfigLookup config) {
        List<FlexRayChannel> flexRayChannels = findFlexRayChannels(config);
        ConfigFileList<? extends FlexRayChannelProvider> flexRayProviderList = getConfigFiles(config);
        ConfigFileList<? extends DeviceConfig> deviceConfigList = config.getConfigFiles(DeviceConfig.class);
        ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);

        // Example: with a device config and two providers that both have no channels, the provider
        // list is empty and no node is returned.
        if (!deviceConfigList.isEmpty() && !flexRayProviderList.isEmpty()) {
            FlexRayFolderNode nodeTree = new FlexRayFolderNode(flexRayProviderList, flexRayChannels, uiService);
            Node[] result = new Node[]{nodeTree};
            return result;
        } else {
            return new Node[0];
        }
    }

    /**
     * Flattens the channels of every provider in lookup order; providers without channels add
     * nothing, so this matches the filtered provider list.
     */
    private List<FlexRayChannel> findFlexRayChannels(ConfigLookup config) {
        List<FlexRayChannel> result = new ArrayList<FlexRayChannel>();
        for (FlexRayChannelProvider channelProvider : config.lookupAll(FlexRayChannelProvider.class)) {
            for (FlexRayChannel channel : channelProvider.getFlexRayChannels()) {
                result.add(channel);
            }
        }
        return result;
    }
}
