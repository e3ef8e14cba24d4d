/*
 * Builds the tree folder node that groups the WakeUpLine channels of a list of configuration
 * files. The constructor gives the base class a child factory and a panel provider built from the
 * same file list and UI service, so the folder's children and its overview table draw on one
 * source. The factory flattens the channels of all providers, sorts them and wraps each in a
 * WakeUpLineNode, while the three icon overrides supply 16x16 images for the normal, warning and
 * error states.
 */
package de.braveto.bpng.client.log.wakeupline.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItemComparator;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.util.Collections;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Folder node of all {@code WakeUpLine} channels.
 */
public class WakeUpLineFolderNode extends ActivatableFolderNode<WakeUpLineChannel> {

    public WakeUpLineFolderNode(ConfigFileList<? extends WakeUpLineChannelProvider> wakeUpLineConfigurations, ConfigurationUIService uiService) {
        // Passing false to Children.create builds the children synchronously rather than on a
        // background thread, so the channel nodes exist as soon as the folder is expanded.
        super("WakeUpLine", Children.create(
                        new WakeUpLineFolderNodeFactory(wakeUpLineConfigurations, uiService), false),
                new WakeUpLineFolderNodePanelProvider(wakeUpLineConfigurations, uiService), uiService);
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

    private static final class WakeUpLineFolderNodeFactory extends ChildFactory<WakeUpLineChannel> {
        private final ConfigFileList<? extends WakeUpLineChannelProvider> wakeUpLineConfigurations;
        private final ConfigurationUIService uiService;

        WakeUpLineFolderNodeFactory(final ConfigFileList<? extends WakeUpLineChannelProvider> wakeUpLineConfigurations, ConfigurationUIService uiService) {
            this.wakeUpLineConfigurations = wakeUpLineConfigurations;
            this.uiService = uiService;
        }

        /**
         * Collects the channels of every provider, so a channel listed by two providers appears
         * twice, and an empty file list gives an empty folder. Sorting afterwards makes the child
         * order independent of file order. Returning true marks the key list as complete, so no
         * further keys are requested.
         */
        @Override
        protected boolean createKeys(List<WakeUpLineChannel> list) {
            for (WakeUpLineChannelProvider provider : wakeUpLineConfigurations) {
                list.addAll(provider.getWakeUpLineChannels());
            }
            Collections.sort(list, new NodeItemComparator());
            return true;
        }

        @Override
        protected Node createNodeForKey(WakeUpLineChannel key) {
            return new WakeUpLineNode(key, uiService);
        }
    }

}
