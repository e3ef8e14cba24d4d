/*
 * Supplies the LIN folder's overview panel. Each call to createConfigPanelPresenter makes a new
 * ExplorerManager and a FolderPanel that pairs a table view with a hidden root over all given
 * channels. The table's columns depend on the config file list, and its layout is stored under a
 * key that differs between TSL and standalone lists. Rows are LINChannelTableNodes sorted by
 * channel ID plus TSL offset. For each row, the factory searches the providers with the channel's
 * package ID for its keep-awake entry, its wake-up entry and its channel group.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.LINCommon;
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
 * Provides the LIN folder overview panel
 *
 */
class LINFolderPanelProvider extends ConfigPanelProviderBase {

    private final List<LINChannel> linChannels;
    private final ConfigurationUIService uiService;
    private final ConfigFileList<? extends LINChannelProvider> configs;

    LINFolderPanelProvider(List<LINChannel> linChannels, ConfigurationUIService uiService, final ConfigFileList<? extends LINChannelProvider> configs) {
        this.linChannels = linChannels;
        this.uiService = uiService;
        this.configs = configs;
    }

    @Override
    protected FolderPanel createConfigPanelPresenter() {
        // Each presenter gets its own manager, shared by its root node and its FolderPanel.
        final ExplorerManager explorerManager = new ExplorerManager();
        return new FolderPanel(
                createRootNode(linChannels, explorerManager), createOutlineView(), explorerManager, uiService
        );
    }

    private OutlineView createOutlineView() {
        OutlineView ov = new OutlineView(NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.channelColumn.name"));
        List<String> propertyColumns = new ArrayList<String>();
        // The device-name column appears only when no config has ID -1; otherwise the list starts
        // with the active column. Entries go in pairs of property name and column title.
        if (!configs.containsId(-1)) {
            propertyColumns.add("value");
            propertyColumns.add(DeviceNameProperty.DISPLAY_NAME);
        }
        propertyColumns.add("active");
        propertyColumns.add(ChannelActiveProperty.DISPLAY_NAME);
        propertyColumns.add("version");
        propertyColumns.add(NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.versionColumn.name"));
        propertyColumns.add("baudrate");
        propertyColumns.add(NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.baudrateColumn.name"));
        propertyColumns.add("wakeUp");
        propertyColumns.add(NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.wakeUpColumn.name"));
        propertyColumns.add("keepAwake");
        propertyColumns.add(NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.keepAwakeColumn.name"));
        ov.setPropertyColumns(propertyColumns.toArray(new String[propertyColumns.size()]));
        ov.getOutline().setRootVisible(false);
        // Names the persisted table layout, with one key for TSL lists and another for standalone
        // lists, together with revision 0.
        ov.putClientProperty("OverviewTablePersistenceKey", configs.isTSL() ? "config.lin.overview.tsl" : "config.lin.overview.standalone");
        ov.putClientProperty("OverviewTablePersistenceRevision", 0);
        return ov;
    }

    private Node createRootNode(List<LINChannel> linChannels, ExplorerManager explorerManager) {
        Children childs = Children.create(new LINChannelNodeFactory(linChannels, explorerManager, uiService, configs), false);
        Node root = new AbstractNode(childs);
        return root;
    }

    private static class LINChannelNodeFactory extends ChildFactory<LINChannel> {

        private final List<LINChannel> linChannels;
        private final ExplorerManager explorerManager;
        private final ConfigurationUIService uiService;
        private final ConfigFileList<? extends LINChannelProvider> configs;

        private LINChannelNodeFactory(List<LINChannel> linChannels, ExplorerManager explorerManager, final ConfigurationUIService uiService, final ConfigFileList<? extends LINChannelProvider> configs) {
            this.linChannels = linChannels;
            this.explorerManager = explorerManager;
            this.uiService = uiService;
            this.configs = configs;
        }

        @Override
        protected boolean createKeys(List<LINChannel> linList) {
            linList.addAll(linChannels);
            // Rows are ordered by channel ID plus TSL offset, so channel 2 with offset 8 (sum 10)
            // comes after channel 3 with offset 0 (sum 3); equal sums keep their list order
            // because Collections.sort is stable.
            Collections.sort(linList, new Comparator<LINChannel>() {

                @Override
                public int compare(LINChannel o1, LINChannel o2) {
                    return Integer.compare(
                            o1.getChannelID() + o1.getTslOffset(), o2.getChannelID() + o2.getTslOffset()
                    );
                }
            });
            return true;
        }

        @Override
        protected Node createNodeForKey(LINChannel linChannel) {
            final List<? extends LINChannelProvider> providers = configs.getConfigListWithPackageId(linChannel.getPackageId());
            KeepAwakeEntry keepAwake = null;
            WakeUpEntry wakeUp = null;
            // Every provider with common settings overwrites both entries, so the last such
            // provider in list order decides them, even when its lookup returns null; if none has
            // common settings, both stay null. The channel ID is looked up as a decimal string, so
            // channel 3 becomes "3".
            for (LINChannelProvider channelProv : providers) {
                LINCommon linCommon = channelProv.getLINCommon();
                if (linCommon != null) {
                    keepAwake = linCommon.getKeepAwakeEntryForChannel(Integer.toString(linChannel.getChannelID()));
                    wakeUp = linCommon.getWakeUpEntryForChannel(Integer.toString(linChannel.getChannelID()));
                }
            }
            LINChannelGroup group = null;
            // The group comes from the first provider that both lists the channel and has a group
            // for it; if there is none, the group stays null.
            for (LINChannelProvider provider : configs.getConfigListWithPackageId(linChannel.getPackageId())) {
                if (provider.getLINChannels().contains(linChannel) && provider.getLINChannelGroupForChannel(linChannel) != null) {
                    group = provider.getLINChannelGroupForChannel(linChannel);
                    break;
                }
            }
            // The group, keep-awake and wake-up values passed here may each be null.
            return new LINChannelTableNode(group, linChannel, keepAwake, wakeUp, explorerManager, uiService);
        }
    }
}
