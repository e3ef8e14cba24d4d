/*
 * Builds the overview panel of the WakeUpLine folder, a table with one row per channel of all
 * given configuration files. The constructor gathers the channels once. Each call to
 * createConfigPanelPresenter then creates a fresh ExplorerManager, a hidden root node whose
 * children come from WakeUpLineChannelNodeFactory, and an OutlineView, and hands them with the UI
 * service to a FolderPanel.
 */
package de.braveto.bpng.client.log.wakeupline.ui;

import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItemComparator;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Creates the panel for a folder node for all WakeUpLine configuration files.
 * <p/>
 * The panel consists of a table with all WakeUpLine channels of the given configuration files.
 */
public class WakeUpLineFolderNodePanelProvider extends ConfigPanelProviderBase {

    private final ConfigFileList<? extends WakeUpLineChannelProvider> wakeUpLineConfigurations;
    /**
     * Channels of all providers, gathered only in the constructor; channels added to a provider
     * later do not show up in panels made by this instance.
     */
    private final List<WakeUpLineChannel> channels;
    private final ConfigurationUIService uiService;

    public WakeUpLineFolderNodePanelProvider(final ConfigFileList<? extends WakeUpLineChannelProvider> wakeUpLineConfigurations, ConfigurationUIService uiService) {
        this.wakeUpLineConfigurations = wakeUpLineConfigurations;
        this.channels = new ArrayList<>();
        for (WakeUpLineChannelProvider provider : wakeUpLineConfigurations) {
            channels.addAll(provider.getWakeUpLineChannels());
        }
        this.uiService = uiService;
    }

    private OutlineView createOutlineView() {
        OutlineView ov = new OutlineView(
                NbBundle.getMessage(WakeUpLineFolderNodePanelProvider.class, "WakeUpLineFolderNodePanelProvider.channelColumn.name"));
        List<String> propertyColumns = new ArrayList<>();
        // The value and device name columns are shown only when the file list has no entry with id
        // -1, while the active column is always shown.
        if (!wakeUpLineConfigurations.containsId(-1)) {
            propertyColumns.add("value");
            propertyColumns.add(DeviceNameProperty.DISPLAY_NAME);
        }
        propertyColumns.add("active");
        propertyColumns.add(ChannelActiveProperty.DISPLAY_NAME);

        // setPropertyColumns takes alternating property names and header labels. Without id -1 the
        // array is value, device label, active, active label, which gives two property columns
        // beside the channel column; with id -1 only the active pair remains.
        ov.setPropertyColumns(propertyColumns.toArray(new String[propertyColumns.size()]));
        // The AbstractNode root only groups the rows; hiding it makes the channels the top-level
        // rows.
        ov.getOutline().setRootVisible(false);
        // The key differs for TSL and standalone file lists, so the two kinds of overview carry
        // distinct persistence keys.
        ov.putClientProperty(
                "OverviewTablePersistenceKey",
                wakeUpLineConfigurations.isTSL() ? "config.wakeupline.overview.tsl"
                        : "config.wakeupline.overview.standalone");
        ov.putClientProperty("OverviewTablePersistenceRevision", 0);

        return ov;
    }

    @Override
    protected ConfigPanelPresenter createConfigPanelPresenter() {
        // A new ExplorerManager for each call, shared by the FolderPanel and every row node of
        // this panel.
        ExplorerManager explorerManager = new ExplorerManager();
        return new FolderPanel(createRootNode(channels, explorerManager), createOutlineView(), explorerManager, uiService);
    }

    private Node createRootNode(final List<WakeUpLineChannel> channels, final ExplorerManager explorerManager) {
        final Children childs = Children.create(new WakeUpLineChannelNodeFactory(channels, explorerManager, uiService), false);
        final Node root = new AbstractNode(childs);
        return root;
    }

    private static class WakeUpLineChannelNodeFactory extends ChildFactory<WakeUpLineChannel> {
        private final List<WakeUpLineChannel> channels;
        private final ExplorerManager explorerManager;
        private final ConfigurationUIService uiService;

        private WakeUpLineChannelNodeFactory(final List<WakeUpLineChannel> channels, final ExplorerManager explorerManager, ConfigurationUIService uiService) {
            this.channels = channels;
            this.explorerManager = explorerManager;
            this.uiService = uiService;
        }

        /**
         * Copies the shared channel list into the key list and sorts only that copy, so the panel
         * provider's own list keeps its collection order. Returning true marks the keys as
         * complete.
         */
        @Override
        protected boolean createKeys(List<WakeUpLineChannel> list) {
            list.addAll(channels);
            Collections.sort(list, new NodeItemComparator());
            return true;
        }

        @Override
        protected Node createNodeForKey(WakeUpLineChannel channel) {
            return new WakeUpLineTableNode(channel, explorerManager, uiService);
        }

    }

}
