package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.model.CameraChannel;
import de.braveto.bpng.client.configmanager.api.model.CameraChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.log.general.GeneralConfig;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;

public class ConfigUIProviderCamera extends ConfigUIProvider
{

    /**
     * Collects every camera config file and every channel provider and returns either one folder
     * node or an empty array.
     */
    public Node[] getNodes(ConfigLookup config)
    {
        final List<CameraChannel> cameraChannels = findCameraChannels(config);

        final ConfigFileList<CameraConfigFile> cameraConfigFiles = new ConfigFileList<CameraConfigFile>(config.lookupAll(CameraConfigFile.class));
        final ConfigFileList<EthernetCommonInterface> ethernetCommonConfigFiles = getEthernetCommonConfigFiles(config);
        final ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);
        final ConfigFileList<GeneralConfig> configFile = new ConfigFileList<GeneralConfig>(config.lookupAll(GeneralConfig.class));
        final ConfigFileList<TSLDeviceTypeProperty> tslConfigFiles = new ConfigFileList<TSLDeviceTypeProperty>(config.lookupAll(TSLDeviceTypeProperty.class));

        // Root a CameraFolderNode only if camera config files exist
        if (!cameraConfigFiles.isEmpty())
        {
            final CameraFolderNode nodeTree = new CameraFolderNode(
                    cameraConfigFiles, ethernetCommonConfigFiles, tslConfigFiles, cameraChannels, uiService, configFile);
            Node[] result =
            {
                nodeTree
            };
            return result;
        }
        return new Node[0];
    }

    /**
     * Merges the channels of all registered providers in lookup order.
     */
    private List<CameraChannel> findCameraChannels(ConfigLookup config)
    {
        List<CameraChannel> result = new ArrayList<CameraChannel>();
        // find each service that can provide some Camera Channels
        for (CameraChannelProvider channelProvider : config.lookupAll(CameraChannelProvider.class))
        {
            for (CameraChannel channel : channelProvider.getCameraChannels())
            {
                result.add(channel);
            }
        }
        return result;
    }

}
