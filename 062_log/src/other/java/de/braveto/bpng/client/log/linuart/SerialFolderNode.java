/*
 * Folder node for the serial channels of a list of configuration files. Its child factory collects
 * every serial channel and each file's serial common settings as keys, sorts them with
 * NodeItemComparator, and then builds a SerialChildNode or a SerialCommonChildNode per key using
 * the configuration that owns the key's package id. The folder itself gets a
 * SerialFolderPanelProvider over the given channel list.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.NodeItem;
import de.braveto.bpng.client.configmanager.api.model.NodeItemComparator;
import de.braveto.bpng.client.configmanager.api.model.SerialChannel;
import de.braveto.bpng.client.configmanager.api.model.SerialChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.SerialCommon;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import java.util.Collections;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class SerialFolderNode extends ActivatableFolderNode {

    public SerialFolderNode(final ConfigFileList<? extends SerialChannelProvider> confFile,
                            List<SerialChannel> serialChannels, ConfigurationUIService uiService) {
        // The children are created with asynchronous creation turned off, so keys and nodes are
        // computed on the calling thread when the children are first requested.
        super(
                NbBundle.getMessage(SerialFolderNode.class, "SerialFolderNode.name"),
                Children.create(new ChildFactory<NodeItem>() {

                    // Holds the same reference as confFile; createKeys reads confFile and
                    // createNodeForKey reads this field.
                    ConfigFileList<? extends SerialChannelProvider> configFile = confFile;

                    @Override
                    protected boolean createKeys(List<NodeItem> keyList) {
                        for (SerialChannelProvider file : confFile) {
                            for (SerialChannel channel : file.getSerialChannels()) {
                                // Each file's channels are added before its common settings, but
                                // the sort afterwards decides the final order.
                                keyList.add(channel);
                            }
                            if (file.getSerialCommon() != null) {
                                keyList.add(file.getSerialCommon());
                            }
                        }
                        Collections.sort(keyList, new NodeItemComparator());
                        // Returning true tells the factory that the key list is complete.
                        return true;
                    }

                    @Override
                    protected Node createNodeForKey(NodeItem key) {
                        //get the config file corresponding to current key.
                        SerialChannelProvider serialChannelProvider = configFile.getConfigWithPackageId(key.getPackageId());
                        if (key instanceof SerialChannel) {
                            // Key and configuration are matched by package id, so each channel
                            // node gets the bus spec and config variant of its own file.
                            return new SerialChildNode((SerialChannel) key,
                                    serialChannelProvider.getBusSpec(),
                                    serialChannelProvider.getConfigVariant());
                        } else if (key instanceof SerialCommon) {
                            final SerialCommonChildNode result = new SerialCommonChildNode((SerialCommon) key);
                            result.setNodeName(NbBundle.getMessage(SerialFolderNode.class, "STR_GENERAL_SETTINGS"));
                            return result;
                        } else {
                            // Keys of any other type get no node.
                            return null;
                        }
                    }

                }, false),
                new SerialFolderPanelProvider(serialChannels, uiService, confFile),
                serialChannels
        );
    }
}
