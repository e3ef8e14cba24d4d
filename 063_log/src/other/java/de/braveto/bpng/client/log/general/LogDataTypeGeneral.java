/*
 * Builds the tree shown for the general settings. getNodes collects config file lists of eight
 * types from the lookup and wraps them in a single GeneralNodeTree root. It returns no nodes when
 * required files are missing. Lists of general, remote control, GPS and WLAN configs are sorted by
 * package id before the tree receives them.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;
import de.braveto.bpng.client.log.cascade.CascadeConfigFile;
import de.braveto.bpng.client.log.gps.GPSConfigFile;
import de.braveto.bpng.client.log.remotectrl.RemoteCtrlConfigFile;
import de.braveto.bpng.client.log.wlan.WLANConfigFile;

import org.openide.nodes.Node;

public class LogDataTypeGeneral extends LogDataType {

    @Override
    public Node[] getNodes(ConfigLookup config) {
        ConfigFileList<? extends GeneralConfig> generalConfigFile = config.getConfigFiles(GeneralConfig.class);
        ConfigFileList<? extends CascadeConfigFile> cascadeConfigFile = config.getConfigFiles(CascadeConfigFile.class);
        ConfigFileList<? extends RemoteCtrlConfigFile> remoteCtrlConfigFile = config.getConfigFiles(RemoteCtrlConfigFile.class);
        ConfigFileList<? extends FirmwareConfig> fwConfigFile = config.getConfigFiles(FirmwareConfig.class);
        ConfigFileList<? extends DeviceConfig> deviceConfigFile = config.getConfigFiles(DeviceConfig.class);
        ConfigFileList<? extends GPSConfigFile> gpsConfigFile = config.getConfigFiles(GPSConfigFile.class);
        ConfigFileList<? extends TSLDeviceTypeProperty> tslConfigFile = config.getConfigFiles(TSLDeviceTypeProperty.class);
        ConfigFileList<? extends WLANConfigFile> wlanConfigFile = config.getConfigFiles(WLANConfigFile.class);

        // Firmware and device configs are both required, plus at least one of general, cascade,
        // remote control, GPS or WLAN. The TSL list is not checked, so it may be empty here. For
        // example, if only firmware, device and TSL files are present, the result is an empty
        // array.
        if (fwConfigFile.isEmpty() || deviceConfigFile.isEmpty()
                             || (generalConfigFile.isEmpty() && cascadeConfigFile.isEmpty() && remoteCtrlConfigFile.isEmpty() && gpsConfigFile.isEmpty() && wlanConfigFile.isEmpty())) {
            return new Node[0];
        }

        // Sorting only happens with two or more entries. This puts multiple packages in package id
        // order, while the cascade, firmware, device and TSL lists keep their lookup order.
        if (generalConfigFile.size() > 1) {
            generalConfigFile.sortByPackageId(config);
        }

        if (remoteCtrlConfigFile.size() > 1) { 
            remoteCtrlConfigFile.sortByPackageId(config);
        }

        if (gpsConfigFile.size() > 1) { 
            gpsConfigFile.sortByPackageId(config);
        }

        if (wlanConfigFile.size() > 1) {
            wlanConfigFile.sortByPackageId(config);
        }

        // Every list is passed as is, including empty ones, together with the UI service taken
        // from the same lookup.
        GeneralNodeTree nodeTree = new GeneralNodeTree(fwConfigFile, deviceConfigFile, tslConfigFile,
                                                       generalConfigFile, cascadeConfigFile, remoteCtrlConfigFile, gpsConfigFile, wlanConfigFile,
                                                       config.lookup(ConfigurationUIService.class));
        // The category always shows exactly one root node when the checks pass.
        Node[] result = {nodeTree};
        return result;
    }

}
