/*
 * Builds the tree folder that groups the wake-up line channels of every loaded configuration. Its
 * children come from a ChildFactory that gathers all channels, marks each with whether its
 * configuration's version supports recording the own pulse, sorts them and wraps each in a
 * WakeUpLineNode. The same configuration list also feeds the folder's panel provider. The folder
 * uses a connector folder icon in default, warning and error variants, each scaled to 16 by 16
 * pixels.
 */
package de.braveto.bpng.client.log.wakeupline.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItemComparator;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfiguration;

import java.awt.Image;
import java.util.Collections;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * The folder node for the wakeup line channels in the tree view.
 */
public class WakeUpLineFolderNode extends ActivatableFolderNode<WakeUpLineChannel> {

    /**
     * Creates a folder node for the tree view. This node contains a list of {@link WakeUpLineNode}s.
     * @param wakeUpLineConfigurations
     */
    public WakeUpLineFolderNode(ConfigFileList<? extends WakeUpLineChannelProvider> wakeUpLineConfigurations, ConfigurationUIService uiService) {
        // Passing false to Children.create makes the keys compute synchronously on first request
        // instead of on a background thread.
        super("WakeUpLine", Children.create(new WakeUpLineFolderNodeFactory(wakeUpLineConfigurations, uiService), false),
                new WakeUpLineFolderNodePanelProvider(wakeUpLineConfigurations, uiService), uiService);
        // The display name is looked up in the Bundle next to this class under the key
        // WakeUpLineFolderNode.name.
        setName(NbBundle.getMessage(WakeUpLineFolderNode.class, "WakeUpLineFolderNode.name"));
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

    /**
     * Creates a {@link ChildFactory} for this node. The keys are the {@link WakeUpLineChannel}s of all
     * configurations, sorted with {@link NodeItemComparator}.
     */
    private static final class WakeUpLineFolderNodeFactory extends ChildFactory<WakeUpLineChannel> {

        private final ConfigFileList<? extends WakeUpLineChannelProvider> wakeUpLineConfigurations;
        private final ConfigurationUIService uiService;

        WakeUpLineFolderNodeFactory(ConfigFileList<? extends WakeUpLineChannelProvider> wakeUpLineConfigurations,
                ConfigurationUIService uiService) {
            this.wakeUpLineConfigurations = wakeUpLineConfigurations;
            this.uiService = uiService;
        }

        @Override
        protected boolean createKeys(List<WakeUpLineChannel> list) {
            // Every provider must be a WakeUpLineConfiguration, because otherwise the cast below
            // throws ClassCastException.
            for (WakeUpLineChannelProvider configuration : wakeUpLineConfigurations) {
                for (WakeUpLineChannel wakeUpLine : configuration.getWakeUpLineChannels()) {
                    //set RecordOwnPulse-Feature in channel
                    wakeUpLine.setRecordOwnPulseSupported(((WakeUpLineConfiguration) configuration).getConfigVariant().getConfigVersion()
                            .isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_5));
                    list.add(wakeUpLine);
                }
            }
            // The sort covers the channels of all configurations together; returning true tells
            // the factory the key list is complete.
            Collections.sort(list, new NodeItemComparator());
            return true;
        }

        @Override
        protected Node createNodeForKey(WakeUpLineChannel key) {
            return new WakeUpLineNode(key, uiService);
        }
    }
}
