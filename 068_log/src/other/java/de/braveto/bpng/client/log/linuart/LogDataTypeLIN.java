/*
 * Builds the LIN branch of the log configuration tree from the configuration manager's lookup.
 * getNodes collects the channels of every LIN channel provider and stores the lookup for the
 * private getters. It then returns one LIN folder node over providers, channels and UI service, or
 * an empty array unless at least one device configuration and one provider are present.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;
import org.openide.util.Lookup;

public class LogDataTypeLIN extends LogDataType {

    /**
     * Null until getNodes runs; both private getters read it, so they must not be called before
     * getNodes assigns it.
     */
    private org.openide.util.Lookup confManagrLookup = null;

    private ConfigFileList<LINChannelProvider> getConfigFiles() {
        return new ConfigFileList<LINChannelProvider>(confManagrLookup.lookupAll(LINChannelProvider.class));
    }

    private ConfigFileList<DeviceConfig> getDeviceConfigs() {
        return new ConfigFileList<DeviceConfig>(confManagrLookup.lookupAll(DeviceConfig.class));
    }

    public Node[] getNodes(Lookup confManagrLookup) {
        List<LINChannel> linChannels = findLinChannels(confManagrLookup);
        // Lookup.lookup gives null when no UI service is registered, and that null is passed on to
        // the folder node.
        final ConfigurationUIService uIService = (ConfigurationUIService) confManagrLookup.lookup(ConfigurationUIService.class);
        // Has to precede the two getter calls below, which read this field rather than the
        // parameter.
        this.confManagrLookup = confManagrLookup;
        final ConfigFileList<LINChannelProvider> linConfigFiles = getConfigFiles();
        final ConfigFileList<DeviceConfig> deviceConfigs = getDeviceConfigs();

        if (!deviceConfigs.isEmpty() && !linConfigFiles.isEmpty()) {
            LINFolderNode nodeTree = new LINFolderNode(linConfigFiles, linChannels, uIService);
            final Node[] result = new Node[]{nodeTree};
            return result;
        } else {
            return new Node[0];
        }
    }

    /**
     * Flattens all providers' channels into one list, in provider order and then each provider's
     * own order, keeping duplicates.
     */
    private List<LINChannel> findLinChannels(org.openide.util.Lookup confManagrLookup) {
        final List<LINChannel> result = new ArrayList<LINChannel>();

        for (LINChannelProvider channelProvider : confManagrLookup.lookupAll(LINChannelProvider.class)) {
            for (LINChannel channel : channelProvider.getLINChannels()) {
                result.add(channel);
            }
        }

        return result;
    }

}
