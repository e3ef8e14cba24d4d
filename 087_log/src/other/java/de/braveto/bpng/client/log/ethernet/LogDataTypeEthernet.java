/*
 * Builds the Ethernet branch of a logging configuration tree from the files found through a
 * ConfigLookup. It fetches the Ethernet, channel provider, firmware, port and TSL file lists plus
 * the UI service. The Ethernet and TSL lists are then passed through removeInvalidConfigs with the
 * firmware's feature checks. What remains goes to one EthernetFolderNode, and the result is that
 * single node or an empty array.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;

import org.openide.nodes.Node;

public class LogDataTypeEthernet extends LogDataType {

    public Node[] getNodes(ConfigLookup config) {
        ConfigFileList<? extends EthernetConfigFile> ethernetConfigFile = config.getConfigFiles(EthernetConfigFile.class);
        ConfigFileList<? extends EthernetChannelProvider> ethernetChannelProvider = config.getConfigFiles(EthernetChannelProvider.class);
        ConfigFileList<? extends FirmwareConfig> fwConfigFile = config.getConfigFiles(FirmwareConfig.class);
        ConfigFileList<? extends FPGAEConfig> ethPortConfigs = config.getConfigFiles(FPGAEConfig.class);
        ConfigurationUIService uiService = (ConfigurationUIService) config.lookup(ConfigurationUIService.class);
        ConfigFileList<? extends TSLDeviceTypeProperty> tslConfigFiles = config.getConfigFiles(TSLDeviceTypeProperty.class);
        // Without firmware files no feature can be checked, so nothing is shown even when Ethernet
        // files exist.
        if (!(fwConfigFile.isEmpty())) {
            // This runs before the emptiness check below, so whatever it removes decides whether a
            // node is built at all.
            ethernetConfigFile.removeInvalidConfigs(fwConfigFile.checkFeatureActive(ConfigFileType.CFT_ETHERNET));
            if (!(tslConfigFiles.isEmpty())) {
                tslConfigFiles.removeInvalidConfigs(fwConfigFile.checkFeatureActive(ConfigFileType.CFT_TSL));
            }
            if (!(ethernetConfigFile.isEmpty())) {
                EthernetFolderNode nodeTree = EthernetFolderNode.getInstance(ethernetConfigFile, tslConfigFiles, ethernetChannelProvider, ethPortConfigs, uiService);
                Node[] result = {nodeTree};
                return result;
            }
        }
        // Returns an empty array, never null, when firmware files or Ethernet files are missing.
        return new Node[0];
    }
}
