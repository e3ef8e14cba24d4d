/*
 * Builds the MOST section of the configuration tree from the contents of a ConfigLookup. getNodes
 * collects the MOST150 and MOST25 channel providers, keeping only those whose channel is set, and
 * all device configs. It then returns either no node or a single MOSTNodeTree, which creates the
 * child nodes itself.
 */
package de.braveto.bpng.client.log.most;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST150ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST25ChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.openide.nodes.Node;

public class ConfigUIProviderMost extends ConfigUIProvider {
    public Node[] getNodes(ConfigLookup config) {
        // the MOST nodes need a device config and at least one MOST channel provider
        ConfigFileList<? extends MOST150ChannelProvider> most150Config = new ConfigFileList<>(getMost150ChannelProviders(config));
        ConfigFileList<? extends MOST25ChannelProvider> most25Config = new ConfigFileList<>(getMost25ChannelProviders(config));
        ConfigFileList<? extends DeviceConfig> deviceConfig = new ConfigFileList<>(config.lookupAll(DeviceConfig.class));

        // Device configs serve only as this gate and are not passed on. With no device config, or
        // with zero providers of both kinds, the caller gets an empty array rather than an empty
        // folder.
        if (deviceConfig.isEmpty() || (most150Config.isEmpty() && most25Config.isEmpty())) {
            return new Node[0];
        }

        Node nodeTree = new MOSTNodeTree(most150Config, most25Config, config.lookup(ConfigurationUIService.class));
        Node[] result = {nodeTree};
        return result;
    }

    /**
     * Returns a new list of the MOST150 providers in lookup order, skipping any whose
     * getMOST150Channel is null. An empty lookup yields an empty list.
     */
    private static Collection<? extends MOST150ChannelProvider> getMost150ChannelProviders(ConfigLookup configLookup) {
        List<MOST150ChannelProvider> result = new ArrayList<>();

        for (MOST150ChannelProvider current : configLookup.lookupAll(MOST150ChannelProvider.class)) {
            if (current.getMOST150Channel() != null) {
                result.add(current);
            }
        }

        return result;
    }

    /**
     * Applies the same filter as the MOST150 variant, but tests getMOST25Channel.
     */
    private static Collection<? extends MOST25ChannelProvider> getMost25ChannelProviders(ConfigLookup configLookup) {
        List<MOST25ChannelProvider> result = new ArrayList<>();

        for (MOST25ChannelProvider current : configLookup.lookupAll(MOST25ChannelProvider.class)) {
            if (current.getMOST25Channel() != null) {
                result.add(current);
            }
        }

        return result;
    }
}
