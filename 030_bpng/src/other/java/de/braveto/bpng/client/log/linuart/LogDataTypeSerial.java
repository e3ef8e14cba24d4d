/*
 * Builds the serial branch of the log configuration tree. It gathers channels from every
 * SerialChannelProvider, takes the provider and DeviceConfig files from the ConfigLookup, and
 * wraps them in one SerialFolderNode.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.SerialChannel;
import de.braveto.bpng.client.configmanager.api.model.SerialChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;

public class LogDataTypeSerial extends LogDataType {

    public LogDataTypeSerial() {
    }

    public Node[] getNodes(ConfigLookup config) {

        // Unlike the LIN variant, an empty channel list does not stop the build; only missing
        // provider or device config files yield no node.
        List<SerialChannel> serialChannels = findSerialChannels(config);
        ConfigurationUIService uiService = (ConfigurationUIService) config.lookup(ConfigurationUIService.class);

        // Files come from getConfigFiles here, while the channels come from lookupAll.
        final ConfigFileList<? extends SerialChannelProvider> linUartCanLSConfigFile = config.getConfigFiles(SerialChannelProvider.class);
        final ConfigFileList<? extends DeviceConfig> deviceConfigFile = config.getConfigFiles(DeviceConfig.class);

        if (deviceConfigFile.isEmpty() || linUartCanLSConfigFile.isEmpty()) {
            return new Node[0];
        }

        SerialFolderNode nodeTree = new SerialFolderNode(linUartCanLSConfigFile, serialChannels, uiService);

        return new Node[]{nodeTree};
    }

    private List<SerialChannel> findSerialChannels(ConfigLookup config) {
        List<SerialChannel> result = new ArrayList<SerialChannel>();

        // Collects each provider's channels in lookup order, keeping duplicates.
        for (SerialChannelProvider chanProvider : config.lookupAll(SerialChannelProvider.class)) {
            for (SerialChannel channel : chanProvider.getSerialChannels()) {
                result.add(channel);
            }

        }

        return result;
    }
}
