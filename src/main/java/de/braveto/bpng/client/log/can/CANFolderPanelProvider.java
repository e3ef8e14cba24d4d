/*
 * Builds the overview panel that lists every CAN channel as one row of an outline table.
 * createConfigPanelPresenter makes one ExplorerManager and gives it both to the folder panel and
 * to the channel nodes. It pairs a root node, whose children come from CANChannelNodeFactory, with
 * an OutlineView. The view's columns and persistence key depend on two things: whether any channel
 * supports CAN FD, and whether the config is TSL. Each row node joins the channel with its
 * keep-awake and wake-up entries, its device config and its channel group, all found through the
 * channel's package id.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;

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
 * Creates the main CAN configuration panel.
 */
class CANFolderPanelProvider extends ConfigPanelProviderBase {

    /**
     * Every channel shown as a row; the list is also scanned to decide whether CAN FD columns
     * appear.
     */
    private final List<CANChannel> canChannels;
    private final ConfigFileList<? extends CANChannelProvider> configs;
    private final ConfigFileList<? extends DeviceConfig> devConfigs;
    private final ConfigurationUIService uiService;

    CANFolderPanelProvider(List<CANChannel> canChannels,
            ConfigFileList<? extends DeviceConfig> devConfigs,
            ConfigurationUIService uiService,
            ConfigFileList<? extends CANChannelProvider> configs) {
        this.canChannels = canChannels;
        this.devConfigs = devConfigs;
        this.uiService = uiService;
        this.configs = configs;
    }

    @Override
    protected FolderPanel createConfigPanelPresenter() {
        // The same explorer manager is shared by the channel nodes and the folder panel.
        ExplorerManager explorerManager = new ExplorerManager();
        return new FolderPanel(
                createRootNode(canChannels, explorerManager),
                createOutlineView(),
                explorerManager,
                uiService);
    }

    /**
     * Gives one key for each of the four combinations of CAN FD and TSL, matching the four column
     * sets built in createOutlineView. For example, a CAN FD channel in a non-TSL config gives
     * "config.canfd.overview.standalone".
     */
    private String getPersistenceKey() {
        StringBuilder result = new StringBuilder("config");
        if (hasCANFDChannel()) {
            result.append(".canfd");
        } else {
            result.append(".can");
        }
        result.append(".overview");
        if (configs.isTSL()) {
            result.append(".tsl");
        } else {
            result.append(".standalone");
        }
        return result.toString();
    }

    /**
     * Returns true at the first channel with CAN FD support, and false for an empty list.
     */
    private boolean hasCANFDChannel() {
        for (CANChannel channel : canChannels) {
            if (channel.isCanfdSupported()) {
                return true;
            }
        }
        return false;
    }

    /**
     * OutlineView property columns are alternating pairs of property name and display name. The
     * array therefore must stay even-length, with each name directly followed by its label.
     */
    private OutlineView createOutlineView() {
        OutlineView ov = new OutlineView(NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.channelColumn.name"));
        ov.putClientProperty("OverviewTablePersistenceKey", getPersistenceKey());
        ov.putClientProperty("OverviewTablePersistenceRevision", 0);

        ArrayList<String> propertyColumns = new ArrayList<>();
        // The device name column is added only in TSL configs, and it comes before the
        // always-present columns.
        if (configs.isTSL()) {
            propertyColumns.add("value");
            propertyColumns.add(DeviceNameProperty.DISPLAY_NAME);
        }
        propertyColumns.add("active");
        propertyColumns.add(ChannelActiveProperty.DISPLAY_NAME);
        propertyColumns.add("acknowledge");
        propertyColumns.add(NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.isAcknowledgeColumn.name"));
        propertyColumns.add("baudrate");
        propertyColumns.add(NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.baudrateColumn.name"));
        // The FD columns appear for all rows as soon as one channel supports CAN FD. They sit
        // between the baudrate and filter columns.
        if (hasCANFDChannel()) {
            propertyColumns.add("canfdActive");
            propertyColumns.add(NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.isCANFDActiveColumn.name"));
            propertyColumns.add("canfdDataBaudrate");
            propertyColumns.add(NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.fdBaudrateColumn.name"));

        }
        propertyColumns.add("filterActive");
        propertyColumns.add(NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.filterActiveColumn.name"));
        propertyColumns.add("wakeUp");
        propertyColumns.add(NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.wakeUpColumn.name"));
        propertyColumns.add("keepAwake");
        propertyColumns.add(NbBundle.getMessage(CANFolderPanelProvider.class, "CANFolderPanel.keepAwakeColumn.name"));

        ov.setPropertyColumns(propertyColumns.toArray(new String[propertyColumns.size()]));
        return ov;
    }

    /**
     * The canChannels parameter shadows the field with the same list. Passing false to
     * Children.create makes the factory compute its keys synchronously rather than on a background
     * thread.
     */
    private Node createRootNode(List<CANChannel> canChannels, ExplorerManager explorerManager) {
        Children childs = Children.create(new CANChannelNodeFactory(canChannels, explorerManager, uiService, configs, devConfigs), false);
        Node root = new AbstractNode(childs);
        return root;
    }

    /**
     * Produces one CANChannelTableNode per channel and fills each node with the per-package data
     * it needs.
     */
    private static class CANChannelNodeFactory extends ChildFactory<CANChannel> {

        private final List<CANChannel> canChannels;
        private final ExplorerManager explorerManager;
        private final ConfigurationUIService uiService;
        private final ConfigFileList<? extends CANChannelProvider> configs;
        private final ConfigFileList<? extends DeviceConfig> devConfigs;

        public CANChannelNodeFactory(List<CANChannel> canChannels, ExplorerManager explorerManager, ConfigurationUIService uiService, ConfigFileList<? extends CANChannelProvider> configs, ConfigFileList<? extends DeviceConfig> devConfigs) {
            this.canChannels = canChannels;
            this.explorerManager = explorerManager;
            this.uiService = uiService;
            this.configs = configs;
            this.devConfigs = devConfigs;
        }

        @Override
        protected boolean createKeys(List<CANChannel> list) {
            list.addAll(canChannels);
            Collections.sort(list, new Comparator<CANChannel>() {
                @Override
                public int compare(CANChannel o1, CANChannel o2) {
                    return Integer.compare(o1.getChannelID() + o1.getTslOffset(), o2.getChannelID() + o2.getTslOffset());
                }
            });
            return true;
        }

        @Override
        protected Node createNodeForKey(CANChannel key) {
            CANCommonForDevice canCommons = new CANCommonForDevice(
                    configs.getConfigListWithPackageId(key.getPackageId()),
                    key.getPackageId());

            KeepAwakeEntry keepAwakeEntry = canCommons.getKeepAwakeEntry(key.getChannelID());
            WakeUpEntry wakeUpEntry = canCommons.getWakeUpEntry(key.getChannelID());
            DeviceConfig devConfig = devConfigs.getConfigWithPackageId(key.getPackageId());

            // The group stays null when no provider of the package both contains the channel and
            // returns a group for it. Otherwise it is taken from the first such provider.
            CANChannelGroup group = null;
            for (CANChannelProvider provider : configs.getConfigListWithPackageId(key.getPackageId())) {
                if (provider.getCANChannels().contains(key) && provider.getCANChannelGroupForChannel(key) != null) {
                    group = provider.getCANChannelGroupForChannel(key);
                    break;
                }
            }
            return new CANChannelTableNode(group, key, devConfig, keepAwakeEntry, wakeUpEntry, explorerManager, uiService);
        }
    }
}
