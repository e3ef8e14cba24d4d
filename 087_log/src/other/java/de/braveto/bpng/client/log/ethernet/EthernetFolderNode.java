/*
 * Builds the "Ethernet" folder node of a configuration tree, with a folder panel that lists every
 * channel in a table. Its children are one node per port configuration, one per channel setting
 * and one per common-properties block. getInstance gathers the channels from all channel providers
 * once and passes that list to the panel. The child factory keeps the config-file lists and, when
 * each child node is created, finds the child's owning config by package id.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.NodeItem;
import de.braveto.bpng.client.configmanager.api.model.NodeItemComparator;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;
import de.braveto.bpng.client.log.ethernet.ports.ui.PortConfigFolderNode;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;

public class EthernetFolderNode extends ActivatableFolderNode {
    /**
     * Display name handed to the base node; it is static and non-final, so it is shared by every
     * instance.
     */
    static String parentNodeName = "Ethernet";

    public static EthernetFolderNode getInstance(
        ConfigFileList<? extends EthernetConfigFile> confFile, 
        ConfigFileList<? extends TSLDeviceTypeProperty> tslConfFile,
        ConfigFileList<? extends EthernetChannelProvider> ethernetChannelProvider,
        ConfigFileList<? extends FPGAEConfig> ethPortConfigs, 
        ConfigurationUIService uiService) {
        
        // The channel list is a snapshot taken here. Channels a provider reports later do not
        // reach the panel built from this list.
        List<EthernetChannel> allEthernetChannels = getChannelList(ethernetChannelProvider);
        return new EthernetFolderNode(
            confFile, 
            tslConfFile, 
            allEthernetChannels, 
            ethPortConfigs,
            ethernetChannelProvider,
            uiService
        );
    }

    private EthernetFolderNode(
        ConfigFileList<? extends EthernetConfigFile> confFile, 
        ConfigFileList<? extends TSLDeviceTypeProperty> tslConfFile,
        List<EthernetChannel> ethernetChannelList,
        ConfigFileList<? extends FPGAEConfig> ethPortConfigs,
        ConfigFileList<? extends EthernetChannelProvider> ethernetChannelProvider,
        ConfigurationUIService uiService
    ) {
        // The false flag makes the ChildFactory compute keys synchronously rather than on a
        // background thread, so the children are ready as soon as they are requested.
        super(
            parentNodeName, 
            Children.create(
                new ChildNodeFactory(
                    confFile, 
                    tslConfFile, 
                    ethernetChannelProvider,
                    ethPortConfigs,
                    uiService
                ), 
                false
            ), 
            new EthernetFolderPanelProvider(ethernetChannelList, uiService, confFile), 
            uiService
        );
    }

    private static class ChildNodeFactory extends ChildFactory<NodeItem> {
        private final ConfigFileList<? extends EthernetConfigFile> configFile;
        private final ConfigFileList<? extends TSLDeviceTypeProperty> tslConfFile;
        private final ConfigFileList<? extends FPGAEConfig> ethPortConfigs;
        private final ConfigFileList<? extends EthernetChannelProvider> ethernetChannelProvider;
        private final ConfigurationUIService uiService;
        
        public ChildNodeFactory(
            ConfigFileList<? extends EthernetConfigFile> confFile,
            ConfigFileList<? extends TSLDeviceTypeProperty> tslConfFile,
            ConfigFileList<? extends EthernetChannelProvider> ethernetChannelProvider,
            ConfigFileList<? extends FPGAEConfig> ethPortConfigs,
            ConfigurationUIService uiService
        ) {
            this.configFile = confFile;
            this.tslConfFile = tslConfFile;
            this.ethPortConfigs = ethPortConfigs; 
            this.ethernetChannelProvider = ethernetChannelProvider;
            this.uiService = uiService;
        }
        
        @Override
        protected boolean createKeys(List<NodeItem> keyList) {
            // Port configs are added first, but the sort at the end sets the final order.
            // Collections.sort is stable, so insertion order only decides among keys the
            // comparator ranks equal.
            for (FPGAEConfig file : ethPortConfigs) {
                keyList.add(file);    
            }
            
            for (EthernetConfigFile file : configFile) {
                // One key per channel index, from 0 up to getNumEthernetChannels() − 1. For
                // example, a file reporting 3 channels adds the properties for indexes 0, 1 and 2.
                int ethernetChannelSize = file.getNumEthernetChannels();
                for (int numChannel = 0; numChannel < ethernetChannelSize; ++numChannel) {
                    keyList.add(file.getEthernetProperties(numChannel));
                }
                
                // Common properties are optional per file, so a file without them contributes only
                // channel keys.
                if (file.getCommonProperties() != null) {
                    keyList.add(file.getCommonProperties());
                }
            }
            Collections.sort(keyList, new NodeItemComparator());
            // Returning true tells the ChildFactory that the key list is complete.
            return true;
        }

        @Override
        protected Node createNodeForKey(NodeItem key) {
            if (key instanceof EthernetProperties) {
                int packageId = ((EthernetProperties)key).getPackageId();
                // Keys are bare property objects, so each one is matched back to its config file
                // and TSL config through its package id.
                EthernetConfigFile cfg = configFile.getConfigWithPackageId(packageId);
                TSLDeviceTypeProperty tslCfg = tslConfFile.getConfigWithPackageId(packageId);
                // A channel key whose package id has no ethernet config fails at once with a
                // NullPointerException naming the id. The TSL config is not checked, so tslCfg may
                // be null when it is passed on.
                Objects.requireNonNull(cfg, "Did not find ethernet config with package id " + packageId);
                return new EthernetChildNode((EthernetProperties)key, cfg, tslCfg, uiService);
            } else if (key instanceof EthernetCommonProperties) {
                // Neither cfg nor provider is null-checked here; both are handed to
                // EthernetCommonNode exactly as they were found.
                EthernetConfigFile cfg = configFile.getConfigWithPackageId(((EthernetCommonProperties)key).getPackageId());
                EthernetChannelProvider provider = ethernetChannelProvider.getConfigWithPackageId(((EthernetCommonProperties)key).getPackageId());
                EthernetCommonNode result = new EthernetCommonNode(cfg, provider, uiService);
                return result;
            } else if (key instanceof FPGAEConfig) {
                return PortConfigFolderNode.create((FPGAEConfig)key, uiService);
            } else {
                // Any key of another type produces no node.
                return null;
            }
        }
    }
    
    private static List<EthernetChannel> getChannelList(ConfigFileList<? extends EthernetChannelProvider> ethernetChannelProvider) {
        List<EthernetChannel> result = new ArrayList<>();
        for (EthernetChannelProvider channelProvider : ethernetChannelProvider) {
            for (EthernetChannel channel : channelProvider.getEthernetChannels()) {
                result.add(channel);
            }
        }
        return result;
    }
    
    @Override
    protected Image errorIcon() {
        // All three icons are scaled to 16×16 pixels.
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

    @Override
    public HelpCtx getHelpCtx() {
        return new HelpCtx("config.dlt");
    }
}
