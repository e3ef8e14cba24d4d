/*
 * Supplies the configuration tree with a single USB folder node covering every TTY configuration
 * file, or with no nodes when there are none.
 */
package de.braveto.bpng.client.log.usb;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.log.tty.model.TTYConfiguration;

import org.openide.nodes.Node;

public class ConfigUIProviderUSB extends ConfigUIProvider {

    @Override
    public Node[] getNodes(ConfigLookup config) {
        ConfigFileList<? extends TTYConfiguration> ttyConfigFiles = config.getConfigFiles(TTYConfiguration.class);

        if(!ttyConfigFiles.isEmpty()) {
            // The list is sorted before the folder node receives it, so the node gets the files in
            // package-id order.
            ttyConfigFiles.sortByPackageId(config);
            Node[] result = new Node[] {
                    new UsbFolderNode(ttyConfigFiles, config.lookup(ConfigurationUIService.class))
            };
            return result;
        }
        return new Node[0];
    }
}
