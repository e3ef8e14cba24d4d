/*
 * Builds the USB branch of the configuration tree by gathering TTY configuration files from the
 * lookup and wrapping them in one UsbFolderNode, or yielding no nodes when none exist.
 */
package de.braveto.bpng.client.log.usb;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.log.tty.model.TTYConfiguration;

import org.openide.nodes.Node;

/**
 * This is the entry point to all USB related configurations.
 */
public class LogDataTypeUsb extends LogDataType {

    @Override
    public Node[] getNodes(ConfigLookup config) {
        ConfigFileList<? extends TTYConfiguration> ttyConfigFiles = config.getConfigFiles(TTYConfiguration.class);

        if (!ttyConfigFiles.isEmpty()) {
            // The list is sorted before the folder node is built, so the node receives it already
            // ordered by package id.
            ttyConfigFiles.sortByPackageId(config);
            Node result[] = {new UsbFolderNode(ttyConfigFiles, config.lookup(ConfigurationUIService.class))};
            return result;
        }
        // An empty array rather than null means the USB folder is simply absent.
        return new Node[0];
    }
}
