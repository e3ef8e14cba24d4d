/*
 * Builds the CAN folder of the configuration tree. Its children are every channel of every
 * provider, plus one combined commons item for each package with CAN commons, ordered by
 * NodeItemComparator. Each channel becomes one CANChildNode per power-backup configuration of its
 * package, or a single node without one. That node is bound to the provider listing the channel
 * and to the package's DB config. The folder panel comes from CANFolderPanelProvider, and three
 * icons mark the default, warning and error states.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItemComparator;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class CANFolderNode extends ActivatableFolderNode {

    private static final Logger LOG = Logger.getLogger(CANFolderNode.class.getName());

    public CANFolderNode(
            ConfigFileList<? extends CANChannelProvider> confFile, 
            ConfigFileList<? extends DBConfigFile> dBCANConfigFile, 
            List<CANChannel> canChannelList,
            ConfigFileList<? extends DeviceConfig> deviceFile, 
            List<PowerBackupConfiguration> powerBackupConfigurations,
            ConfigurationUIService uiService) {
        // Passing false to Children.create makes the factory build the child nodes synchronously
        // rather than on a background thread.
        super(
                "CAN", 
                Children.create(new ChildFactory<NodeItem>() {
                    @Override
                    protected boolean createKeys(List<NodeItem> toPopulate) {

                        // Package ids are stamped on the channels here because createNodesForKey
                        // later uses each channel's getPackageId to find its provider and DB
                        // config.
                        for (CANChannelProvider file : confFile) {
                            for (CANChannel canChannel : file.getCANChannels()) {
                                toPopulate.add(canChannel);
                                //store the package id of the owning provider on the channel
                                canChannel.setPackageId(file.getPackageId());
                            }
                        }

                        //configuration sets common
                        for (Integer packageId : confFile.getPackageIds()) {
                            // A package qualifies when any of its providers returns a non-null
                            // common list; a non-null but empty list still qualifies, which is why
                            // emptiness is checked again after merging.
                            boolean createCanCommons = false;
                            for (CANChannelProvider provider : confFile.getConfigListWithPackageId(packageId)) {
                                if (provider.getCANCommonList() != null) {
                                    createCanCommons = true;
                                    break;
                                }
                            }

                            if (createCanCommons) {
                                // The full provider collection is passed in, and the item filters
                                // it by packageId itself, so each package's item sees only its own
                                // providers.
                                CANCommonForDevice canCommons = new CANCommonForDevice(confFile.getCollection(), packageId);
                                //add only if there is any common in the device config
                                if (!canCommons.getCANCommonList().isEmpty()) {
                                    toPopulate.add(canCommons);
                                }

                            }
                        }

                        // Channels and commons items are ordered together; returning true tells
                        // the factory the key list is complete.
                        Collections.sort(toPopulate, new NodeItemComparator());

                        return true;
                    }

                    @Override
                    protected Node[] createNodesForKey(NodeItem key) {
                        List<Node> result = new ArrayList<>();

                        if (key instanceof CANChannel) {
                            DBConfigFile dbCAN = dBCANConfigFile.getConfigWithPackageId(key.getPackageId());
                            boolean providerFound = false;
                            // Only the first provider of the package whose channel list contains
                            // this channel is used; contains relies on the channel's equals.
                            for (CANChannelProvider provider : confFile.getConfigListWithPackageId(key.getPackageId())) {
                                if (provider.getCANChannels().contains((CANChannel) key)) {
                                    for (PowerBackupConfiguration powerBackupConfiguration : powerBackupConfigurations) {
                                        // One child node is created per power-backup
                                        // configuration with this package, so a channel may
                                        // get several nodes.
                                        if (powerBackupConfiguration.getPackageId() == (key.getPackageId())) {
                                            result.add(new CANChildNode(
                                                    (CANChannel) key,
                                                    provider,
                                                    dbCAN,
                                                    powerBackupConfiguration,
                                                    uiService));
                                        }
                                    }
                                    // No power-backup configuration for this package, or none at
                                    // all: the node is created without one.
                                    if (result.isEmpty()) {
                                        result.add(new CANChildNode((CANChannel) key, provider, dbCAN, null, uiService));
                                    }
                                    providerFound = true;
                                    break;
                                }
                            }
                            // With no matching provider the key yields an empty array, so the
                            // channel gets no node, and the channel is logged as the message
                            // argument.
                            if (!providerFound) {
                                LOG.log(Level.SEVERE, "Cannot find CANChannelProvider for channel {0}, no node created!",
                                        (CANChannel) key);
                            }
                        }
                        else if (key instanceof CANCommonForDevice) {
                            CANCommonForDevice canCommons = (CANCommonForDevice) key;
                            // Each package's commons item maps to exactly one CANCommonChildNode.
                            result.add(new CANCommonChildNode(canCommons, uiService));
                            
                        }

                        return result.toArray(new Node[result.size()]);
                    }
                }, false),
                new CANFolderPanelProvider(canChannelList, deviceFile, uiService, confFile), 
                uiService
        );
    }

    @Override
    protected Image errorIcon() {
        // All three icons are scaled to 16 by 16 pixels for the tree.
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
