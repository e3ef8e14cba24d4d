/*
 * Builds the LIN branch of the log configuration tree from what the ConfigLookup holds. getNodes
 * gathers the channels of all LINChannelProvider instances, then the providers themselves and the
 * DeviceConfig files. It returns one LINFolderNode over them, or an empty array when there are no
 * channels, no providers or no device configs.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;

/**
 * Creates the LIN channels node
 *
 */
public class LogDataTypeLIN extends LogDataType {

    /**
     * Default Constructor
     *
     */
    public LogDataTypeLIN() {
    }

    /**
     * Creates the LIN child nodes
     */
    public Node[] getNodes(ConfigLookup config) {
        // Checked first, so the UI service and file lookups are skipped when no provider offers
        // any channel.
        List<LINChannel> linChannels = findLinChannels(config);

        if (linChannels.isEmpty()) {
            return new Node[0];
        }

        ConfigurationUIService uIService = (ConfigurationUIService) config.lookup(ConfigurationUIService.class);

        ConfigFileList<LINChannelProvider> linConfigFiles = getConfigFiles(config);
        ConfigFileList<DeviceConfig> deviceConfigs = getDeviceConfigs(config);

        // Both lists must be non-empty; channels alone produce no node without a device config.
        if (deviceConfigs.isEmpty() || linConfigFiles.isEmpty()) {
            return new Node[0];
        }

        LINFolderNode nodeTree = new LINFolderNode(linConfigFiles, linChannels, uIService);

        return new Node[]{nodeTree};
    }

    private ConfigFileList<LINChannelProvider> getConfigFiles(ConfigLookup config) {
        // Wraps the same provider instances that findLinChannels iterates.
        return new ConfigFileList(config.lookupAll(LINChannelProvider.class));
    }

    private ConfigFileList<DeviceConfig> getDeviceConfigs(ConfigLookup config) {
        return new ConfigFileList(config.lookupAll(DeviceConfig.class));
    }

    /**
     * This method collects all available channels for this data type
     */
    private List<LINChannel> findLinChannels(ConfigLookup confManagrLookup) {
        List<LINChannel> result = new ArrayList<LINChannel>();

        // Channels follow the order lookupAll yields providers, then each provider's own order;
        // nothing is deduplicated.
        for (LINChannelProvider channelProvider : confManagrLookup.lookupAll(LINChannelProvider.class)) {
            for (LINChannel channel : channelProvider.getLINChannels()) {
                result.add(channel);
            }
        }
        return result;
    }
}
