/*
 * Folder node named MOST that groups the channel nodes of all given providers under one entry. A
 * nested ChildFactory turns every MOST150 and MOST25 provider into a key. For each key it creates
 * a MOST150 node with an optional ECL node and a MOST25 node, depending on which interfaces the
 * key implements and which channels are set. The folder supplies its own folder icons for the
 * normal, warning and error states.
 */
package de.braveto.bpng.client.log.most;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;
import de.braveto.bpng.client.configmanager.api.interfaces.ECLChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST150ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST25ChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * Folder node that contains the MOST150, ECL and MOST25 nodes of all given channel providers.
 */
public class MOSTNodeTree extends ValidatingFolderNode {
    private static final String parentNodeName = "MOST";

    public MOSTNodeTree(ConfigFileList<? extends MOST150ChannelProvider> most150Config,
                        ConfigFileList<? extends MOST25ChannelProvider> most25Config, ConfigurationUIService uiService) {
        // Passing false to Children.create makes the factory compute its keys and nodes
        // synchronously rather than on a background thread.
        super(Children.create(new ChildNodeFactory(most150Config, most25Config, uiService), false), uiService);
        setName(parentNodeName);
    }

    @Override
    protected Image errorIcon() {
        // All three icon methods load differently named images but scale each one to 16 by 16
        // pixels.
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

    /**
     * The keys are the providers themselves, so one key can produce up to three child nodes.
     */
    private static class ChildNodeFactory extends ChildFactory<ConfigItem> {
        private final ConfigFileList<? extends MOST150ChannelProvider> most150ConfigList;
        private final ConfigFileList<? extends MOST25ChannelProvider> most25ConfigList;
        private final ConfigurationUIService uiService;

        public ChildNodeFactory(ConfigFileList<? extends MOST150ChannelProvider> most150Config,
                                ConfigFileList<? extends MOST25ChannelProvider> oem1ConfigFile, ConfigurationUIService uiService) {
            this.most150ConfigList = most150Config;
            this.most25ConfigList = oem1ConfigFile;
            this.uiService = uiService;
        }

        @Override
        protected boolean createKeys(List<ConfigItem> keyList) {
            // Adds all MOST150 providers first, then all MOST25 providers, which fixes the order
            // of the children.
            for (MOST150ChannelProvider file : most150ConfigList) {
                keyList.add(file);
            }
            for (MOST25ChannelProvider file : most25ConfigList) {
                keyList.add(file);
            }
            // Returning true tells ChildFactory that the key list is complete.
            return true;
        }

        @Override
        protected Node[] createNodesForKey(ConfigItem key) {
            List<Node> result = new ArrayList<>();

            if (key instanceof MOST150ChannelProvider) {
                MOST150ChannelProvider most150Config = (MOST150ChannelProvider) key;

                // The channel is read again at node creation and checked for null here, as
                // ConfigUIProviderMost also did.
                if (most150Config.getMOST150Channel() != null) {
                    result.add(new MOST150ChildNode(most150Config, uiService));
                    // An ECL node is added only after a MOST150 node, and only if the key is also
                    // an ECLChannelProvider with a non-null ECL channel and a config version equal
                    // to or above CLIENT_CONFIG_VERSION_4_6_0. For example, a provider with both
                    // channels but an older config version gets just the MOST150 node.
                    if (key instanceof ECLChannelProvider && ((ECLChannelProvider) key).getECLChannel() != null && most150Config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_4_6_0)) {
                        result.add(new ECLNode((ECLChannelProvider) key, uiService));
                    }
                }
            }
            if (key instanceof MOST25ChannelProvider) {
                MOST25ChannelProvider most25Config = (MOST25ChannelProvider) key;

                if (most25Config.getMOST25Channel() != null) {
                    result.add(new MOST25ChildNode((MOST25ChannelProvider) key, uiService));
                }
            }

            // If neither channel is set, the array is empty and this key contributes no nodes.
            return result.toArray(new Node[result.size()]);
        }
    }
}
