/*
 * Builds the FlexRay folder overview: a FolderPanel holding an outline table with one row per
 * channel and columns for device, activity, recording flags, wake-up and keep-awake.
 * createConfigPanelPresenter creates a fresh explorer manager and gives the same instance to the
 * root node's row factory and to the panel, so the rows, their actions and the panel share one
 * selection. Rows are sorted by channel ID plus TSL offset. Each row's bundle needs the provider
 * that lists its channel. Column keys are matched by name against row properties, and the
 * keep-awake refresh fires under the keepAwake key.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Panel provider for the FlexRay folder overview. Creates the outline view, customizes its columns
 * and sets the keys for persisting the table state.
 */
class FlexRayFolderPanelProvider extends ConfigPanelProviderBase {

    private final ConfigurationUIService uiService;
    /**
     * The channels shown as rows, passed in by the folder node separately from configs.
     */
    private final List<FlexRayChannel> flexRayChannelList;
    /**
     * Decides the TSL layout and resolves each row's provider.
     */
    private final ConfigFileList<? extends FlexRayChannelProvider> configs;

    public FlexRayFolderPanelProvider(List<FlexRayChannel> flexRayChannelList,
                                      ConfigurationUIService uiService,
                                      ConfigFileList<? extends FlexRayChannelProvider> configs) {
        this.flexRayChannelList = flexRayChannelList;
        this.uiService = uiService;
        this.configs = configs;
    }

    @Override
    protected FolderPanel createConfigPanelPresenter() {
        // A new manager for each panel; the same instance goes to the row factory and to the
        // FolderPanel.
        ExplorerManager explorerManager = new ExplorerManager();

        return new FolderPanel(
                createRootNode(flexRayChannelList, explorerManager),
                createOutlineView(),
                explorerManager,
                uiService);
    }

    private OutlineView createOutlineView() {
        // Header of the tree column that shows each row node.
        OutlineView ov = new OutlineView(NbBundle.getMessage(FlexRayFolderPanelProvider.class, "FlexRayFolderPanelProvider.channelColumn.name"));
        ArrayList<String> propertyColumns = new ArrayList<>();
        // The device-name column appears only for TSL configs; the row sheet adds that cell only
        // for channels whose package id is not -1.
        if (configs.isTSL()) {
            propertyColumns.add("value");
            propertyColumns.add(DeviceNameProperty.DISPLAY_NAME);
        }
        // setPropertyColumns takes alternating property names and display names, so entries are
        // added in pairs. A non-TSL config gives 12 entries (six columns), a TSL config 14 entries
        // (seven columns).
        propertyColumns.add("active");
        propertyColumns.add(ChannelActiveProperty.DISPLAY_NAME);
        propertyColumns.add("recordStaticFrames");
        propertyColumns.add(NbBundle.getMessage(FlexRayFolderPanelProvider.class, "FlexRayFolderPanelProvider.isRecStaticFrames.name"));
        propertyColumns.add("recordDynamicFrames");
        propertyColumns.add(NbBundle.getMessage(FlexRayFolderPanelProvider.class, "FlexRayFolderPanelProvider.isRecDynamicFrames.name"));
        propertyColumns.add("recordSymbols");
        propertyColumns.add(NbBundle.getMessage(FlexRayFolderPanelProvider.class, "FlexRayFolderPanelProvider.isRecSymbols.name"));
        propertyColumns.add("wakeUp");
        propertyColumns.add(NbBundle.getMessage(FlexRayFolderPanelProvider.class, "FlexRayFolderPanel.wakeUpColumn.name"));
        propertyColumns.add("keepAwake");
        propertyColumns.add(NbBundle.getMessage(FlexRayFolderPanelProvider.class, "FlexRayFolderPanel.keepAwakeColumn.name"));
        ov.setPropertyColumns(propertyColumns.toArray(new String[propertyColumns.size()]));
        // Separate keys keep the saved table layouts of TSL and standalone configs apart, since
        // their column sets differ.
        ov.putClientProperty("OverviewTablePersistenceKey", configs.isTSL() ? "config.flexray.overview.tsl" : "config.flexray.overview.standalone");
        ov.putClientProperty("OverviewTablePersistenceRevision", 0);
        return ov;
    }

    private Node createRootNode(List<FlexRayChannel> flexRayChannelList, ExplorerManager explorerManager) {
        // Child creation is synchronous, as in the folder node.
        Children childs = Children.create(
                new FlexRayChannelNodeFactory(flexRayChannelList, explorerManager, uiService, configs), false);
        // A plain root node whose only job is to hold the rows.
        Node root = new AbstractNode(childs);
        return root;
    }

    /**
     * Creates one FlexRayChannelTableNode per channel in the given list, sorted by ID plus TSL
     * offset.
     */
    private static class FlexRayChannelNodeFactory extends ChildFactory<FlexRayChannel> {

        private final ExplorerManager explorerManager;
        private final ConfigurationUIService uIService;
        private final List<FlexRayChannel> flexRayChannelList;
        ConfigFileList<? extends FlexRayChannelProvider> configs;

        public FlexRayChannelNodeFactory(List<FlexRayChannel> flexRayChannelList, ExplorerManager explorerManager,
                                         ConfigurationUIService uiService, ConfigFileList<? extends FlexRayChannelProvider> configs) {
            this.flexRayChannelList = flexRayChannelList;
            this.explorerManager = explorerManager;

            uIService = uiService;
            this.configs = configs;
        }

        @Override
        protected boolean createKeys(List<FlexRayChannel> toPopulate) {
            // Copies into the factory's own key list, so the sort below leaves the caller's list
            // order intact.
            toPopulate.addAll(flexRayChannelList);

            // Example: channel A with ID 1 and offset 0 has key 1, and channel B with ID 0 and
            // offset 2 has key 2, so A comes first. Equal keys keep their list order because
            // Collections.sort is stable.
            Collections.sort(toPopulate, new Comparator<FlexRayChannel>() {
                @Override
                public int compare(FlexRayChannel o1, FlexRayChannel o2) {
                    // Sort by channel ID shifted by the TSL offset
                    return Integer.compare(o1.getChannelID() + o1.getTslOffset(), o2.getChannelID() + o2.getTslOffset());
                }
            });
            return true;
        }

        @Override
        protected Node createNodeForKey(FlexRayChannel channel) {
            // Each row gets its own bundle, but all rows share the panel's explorer manager.
            return new FlexRayChannelTableNode(new FlexRayPropertiesBundle(channel, findFlexRayProvider(channel)), explorerManager, uIService);
        }

        private FlexRayChannelProvider findFlexRayProvider(FlexRayChannel channel) {
            for (FlexRayChannelProvider prov : configs.getConfigListWithPackageId(channel.getPackageId())) {
                if (prov.getFlexRayChannels().contains(channel))
                    return prov;
            }
            // Thrown when no config under the channel's package id lists the channel; the
            // exception propagates out of createNodeForKey.
            throw new IllegalStateException("Provider for FlexRay channel " + channel.getName() + " not found");
        }
    }
}
