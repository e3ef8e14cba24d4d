/*
 * Builds the navigation node for camera configuration from one ConfigLookup. getNodes collects the
 * camera channels of every CameraChannelProvider, the camera config files whose variant has both
 * the camera license and the camera firmware feature, the TSL device type properties and the
 * general configs. It passes all of them to a single CameraFolderNode. If no camera config file
 * passes the filter, it returns an empty array, so no camera folder is shown.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.model.CameraChannel;
import de.braveto.bpng.client.configmanager.api.model.CameraChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.log.general.GeneralConfig;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;

public class LogDataTypeCamera extends LogDataType {

    public Node[] getNodes(final ConfigLookup config) {
        final List<CameraChannel> cameraChannels = findCameraChannels(config);
        final ConfigFileList<CameraConfigFile> cameraConfigFiles = getConfigFiles(config);
        final ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);
        final ConfigFileList<GeneralConfig> configFile = new ConfigFileList<>(config.lookupAll(GeneralConfig.class));
        final ConfigFileList<TSLDeviceTypeProperty> tslConfigFiles = getTslConfigFiles(config);
        // Only the filtered camera files decide whether the folder is created; empty channel, TSL
        // or general config lists do not stop it.
        if (!cameraConfigFiles.isEmpty()) {
            final CameraFolderNode nodeTree = new CameraFolderNode(cameraConfigFiles, tslConfigFiles, cameraChannels, uiService, configFile);
            final Node[] result = {nodeTree};
            return result;
        }
        return new Node[]{};
    }

    private ConfigFileList<TSLDeviceTypeProperty> getTslConfigFiles(final ConfigLookup config) {
        return new ConfigFileList<>(config.lookupAll(TSLDeviceTypeProperty.class));
    }

    private ConfigFileList<CameraConfigFile> getConfigFiles(final ConfigLookup config) {
        final List<CameraConfigFile> cameraConfigs = new ArrayList<>();
        for (final CameraConfigFile configFile : config.lookupAll(CameraConfigFile.class)) {
            // Both checks must pass: a file with the camera license but without the camera
            // firmware feature is dropped, and so is the reverse.
            if (configFile.getVariant().isLicenseActive(LicenseProvider.BPNGLicenseType.LT_CAMERA) && 
                    configFile.getVariant().isFirmwareFeatureActive(ConfigFileType.CFT_CAMERA)) {
                cameraConfigs.add(configFile);
            }
        }
        return new ConfigFileList<>(cameraConfigs);
    }

    private List<CameraChannel> findCameraChannels(final ConfigLookup config) {
        final List<CameraChannel> result = new ArrayList<>();
        // Channels from all providers are flattened into one list in the order the lookup yields
        // them; no duplicates are removed.
        for (final CameraChannelProvider channelProvider : config.lookupAll(CameraChannelProvider.class)) {
            for (final CameraChannel channel : channelProvider.getCameraChannels()) {
                result.add(channel);
            }
        }
        return result;
    }

}
