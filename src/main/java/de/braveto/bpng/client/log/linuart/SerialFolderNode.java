/*
 * Builds the tree folder that groups the serial channels and common-settings blocks of a list of
 * config files, and attaches a panel provider for the folder's table view. An anonymous child
 * factory collects every file's channels and non-null common settings as keys and sorts them with
 * NodeItemComparator. It then maps each key back to the config files sharing its package id, to
 * build a SerialChildNode or a SerialCommonChildNode. The icon overrides supply the folder's 16x16
 * images for the default, warning and error states.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItemComparator;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialCommon;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class SerialFolderNode extends ActivatableFolderNode {

    private static final Logger LOG = Logger.getLogger(SerialFolderNode.class.getName());

    public SerialFolderNode(final ConfigFileList<? extends SerialChannelProvider> confFile, List<SerialChannel> serialChannels, ConfigurationUIService uiService) {
        // Children.create with false builds the child nodes synchronously rather than on a
        // background thread.
        super(NbBundle.getMessage(SerialFolderNode.class, "SerialFolderNode.name"), Children.create(new ChildFactory<NodeItem>() {

            // Refers to the same list as confFile: createKeys iterates confFile, while
            // createNodeForKey reads this field.
            ConfigFileList<? extends SerialChannelProvider> configFile = confFile;

            @Override
            protected boolean createKeys(List<NodeItem> keyList) {
                for (SerialChannelProvider file : confFile) {
                    for (SerialChannel channel : file.getSerialChannels()) {
                        keyList.add(channel);
                    }
                    // A file without common settings contributes only its channels, so no null key
                    // ever reaches the sort.
                    if (file.getSerialCommon() != null) {
                        keyList.add(file.getSerialCommon());
                    }
                }
                Collections.sort(keyList, new NodeItemComparator());
                // Returning true tells the factory the key list is complete.
                return true;
            }

            @Override
            protected Node createNodeForKey(NodeItem key) {
                // Only files with the key's package id are searched, so each key is matched within
                // its own package.
                List<? extends SerialChannelProvider> serialChannelProvider = configFile.getConfigListWithPackageId(key.getPackageId());
                if (key instanceof SerialChannel) {
                    for (SerialChannelProvider provider : serialChannelProvider) {
                        // The first provider whose channel list contains the key supplies the
                        // group, bus spec and config variant; later matches are ignored.
                        if (provider.getSerialChannels().contains((SerialChannel) key)) {
                            return new SerialChildNode((SerialChannel) key,
                                    provider.getSerialChannelGroupForChannel((SerialChannel) key),
                                    provider.getBusSpec(), provider.getConfigVariant(), uiService);
                        }
                    }

                    // Reached when no provider of that package id holds the channel; falling
                    // through to the null return leaves this key without a node.
                    LOG.log(Level.SEVERE, "Cannot find SerialChannelProvider for channel {0}, no node created!", (SerialChannel) key);

                } else if (key instanceof SerialCommon) {
                    // The common-settings node receives every provider of the package id rather
                    // than one, and gets a fixed localized name instead of one taken from the key.
                    SerialCommonChildNode result = new SerialCommonChildNode((SerialCommon) key, serialChannelProvider, uiService);
                    result.setNodeName(NbBundle.getMessage(SerialFolderNode.class, "CommonSettings.name"));
                    return result;
                }
                // Keys that are neither SerialChannel nor SerialCommon also get no node.
                return null;
            }

        }, false),
                new SerialFolderPanelProvider(serialChannels, uiService, confFile),
                uiService);
    }

    @Override
    protected Image errorIcon() {
        return ImageGetter.getScaledImage("folder_connector_error.png", 16, 16);
    }

    @Override
    protected Image defaultIcon() {
        return ImageGetter.getScaledImage("folder_connector.png", 16, 16);
    }

    @Override
    protected Image warningIcon() {
        return ImageGetter.getScaledImage("folder_connector_warning.png", 16, 16);
    }

}
