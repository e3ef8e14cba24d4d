/*
 * Builds the LIN folder node of the configuration tree, named by parentNodeName. Its children come
 * from a ChildFactory that reads every LINChannelProvider in the config file list. Each channel
 * becomes a LINChildNode, and each provider's common LIN settings become one common-settings node,
 * all sorted by NodeItemComparator. Folder-level editing goes to a LINFolderPanelProvider built
 * from the same channel list, UI service and config file list. The folder shows one of three
 * connector icons depending on its state.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.LINCommon;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItemComparator;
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

public class LINFolderNode extends ActivatableFolderNode {

    private static final Logger LOG = Logger.getLogger(LINFolderNode.class.getName());

    private enum NodeType {LIN_NODE, LIN_COMMON_NODE}

    ;
    /**
     * Name given to the folder node; the constructor passes it to the superclass.
     */
    static String parentNodeName = "LIN";


    /**
     * Instantiates a new lin folder node.
     *
     * @param confFile   the conf file
     * @param linChannelList the lin channel list
     * @param uiService  the ui service
     */
    public LINFolderNode(final ConfigFileList<? extends LINChannelProvider> confFile, final List<LINChannel> linChannelList, final ConfigurationUIService uiService) {
        // Passing false to Children.create makes the child nodes get built synchronously rather
        // than on a background thread.
        super(parentNodeName, Children.create(new ChildFactory<NodeItem>() {
            ConfigFileList<? extends LINChannelProvider> configFile = confFile;

            @Override
            protected boolean createKeys(List<NodeItem> keyList) {
                // Channels are collected from every provider, and common settings are added only
                // where a provider has them, so a file without them contributes channel keys
                // alone; the single sort afterwards mixes the keys of all files.
                for (LINChannelProvider file : configFile) {
                    keyList.addAll(file.getLINChannels());
                    if (file.getLINCommon() != null) {
                        keyList.add(file.getLINCommon());
                    }
                }
                Collections.sort(keyList, new NodeItemComparator());
                return true;
            }

            @Override
            protected Node createNodeForKey(NodeItem key) {
                // Only providers sharing the key's package ID are searched. A channel gets the
                // first of them that lists it; if none does, the error is logged and null is
                // returned, so that key gets no node.
                List<? extends LINChannelProvider> channelProvider = configFile.getConfigListWithPackageId(key.getPackageId());
                if (key instanceof LINChannel) {
                    for (LINChannelProvider provider : channelProvider) {
                        if (provider.getLINChannels().contains((LINChannel) key)) {
                            return new LINChildNode((LINChannel) key, provider, uiService);
                        }
                    }
                    LOG.log(Level.SEVERE, "Cannot find LINChannelProvider for channel {0}, no node created!", (LINChannel) key);
                } else if (key instanceof LINCommonProperties) {
                    // The common-settings node receives every provider of the package, not just
                    // one, and takes its name from the bundle key CommonSettings.name rather than
                    // from the key.
                    LINCommonChildNode result = new LINCommonChildNode((LINCommon) key, channelProvider, uiService);
                    result.setNodeName(NbBundle.getMessage(LINFolderNode.class, "CommonSettings.name"));
                    return result;
                }
                return null;
            }
        }, false), new LINFolderPanelProvider(linChannelList, uiService, confFile), uiService);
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
