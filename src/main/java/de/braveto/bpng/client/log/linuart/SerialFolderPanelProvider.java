/*
 * Supplies the table panel for the serial folder: one row per serial channel, with columns for its
 * line settings and its wake-up and keep-awake state. createConfigPanelPresenter creates a fresh
 * ExplorerManager, a root node whose children come from SerialChannelNodeFactory, and an
 * OutlineView, and hands all three to a FolderPanel. The column set depends on the data: the value
 * and device-name columns are dropped when the config list contains id -1, and the wake-up column
 * appears only if some file or channel has wake-up data. Each row node combines the channel with
 * keep-awake, wake-up and group data looked up in the config files that share its package id.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialCommon;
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

class SerialFolderPanelProvider extends ConfigPanelProviderBase {

    /**
     * These are the rows shown in the table; the same list also decides whether the wake-up column
     * appears, through hasNewStyleWakeUpEntries.
     */
    private final List<SerialChannel> serialChannels;
    private final ConfigurationUIService uiService;
    private final ConfigFileList<? extends SerialChannelProvider> configs;

    SerialFolderPanelProvider(List<SerialChannel> serialChannels, ConfigurationUIService uiService, ConfigFileList<? extends SerialChannelProvider> configs) {
        this.serialChannels = serialChannels;
        this.uiService = uiService;
        this.configs = configs;
    }

    @Override
    protected FolderPanel createConfigPanelPresenter() {
        // A new manager is created per panel, and this one instance goes to both the row factory
        // and the FolderPanel, so the rows and the panel share it.
        ExplorerManager explorerManager = new ExplorerManager();
        return new FolderPanel(createRootNode(serialChannels, explorerManager), createOutlineView(), explorerManager, uiService);
    }

    private OutlineView createOutlineView() {
        // The string given here titles the tree column; setPropertyColumns below adds every
        // further column.
        OutlineView ov = new OutlineView(NbBundle.getMessage(SerialFolderPanelProvider.class, "SerialFolderPanelProvider.channelColumn.name"));
        // setPropertyColumns reads this array as alternating property name and display name, so
        // entries are always added in pairs.
        final List<String> columns = new ArrayList<String>();
        // Column count example: with id -1 present and no wake-up data the table has 7 property
        // columns; with no id -1 and wake-up data present it has 9.
        if (!configs.containsId(-1)) {
            columns.add("value"); //$NON-NLS-1$
            columns.add(DeviceNameProperty.DISPLAY_NAME);
        }

        columns.add("active"); //$NON-NLS-1$
        columns.add(NbBundle.getMessage(SerialFolderPanelProvider.class, "SerialFolderPanelProvider.isActiveColumn.name")); //$NON-NLS-1$
        columns.add("dataBits"); //$NON-NLS-1$
        columns.add(NbBundle.getMessage(SerialFolderPanelProvider.class, "SerialFolderPanelProvider.databitsColumn.name")); //$NON-NLS-1$
        columns.add("stopBits"); //$NON-NLS-1$
        columns.add(NbBundle.getMessage(SerialFolderPanelProvider.class, "SerialFolderPanelProvider.stopbitsColumn.name")); //$NON-NLS-1$
        columns.add("parity"); //$NON-NLS-1$
        columns.add(NbBundle.getMessage(SerialFolderPanelProvider.class, "SerialFolderPanelProvider.parityColumn.name")); //$NON-NLS-1$
        columns.add("protocol"); //$NON-NLS-1$
        columns.add(NbBundle.getMessage(SerialFolderPanelProvider.class, "SerialFolderPanelProvider.protocolColumn.name")); //$NON-NLS-1$
        columns.add("baudrate"); //$NON-NLS-1$
        columns.add(NbBundle.getMessage(SerialFolderPanelProvider.class, "SerialFolderPanelProvider.baudrateColumn.name")); //$NON-NLS-1$
        // Wake-up data from either source is enough to show the column, whereas keepAwake below is
        // always added.
        if (hasOldWakeUpEntries() || hasNewStyleWakeUpEntries()) {
            columns.add("wakeUp"); //$NON-NLS-1$
            columns.add(NbBundle.getMessage(SerialFolderPanelProvider.class, "LINFolderPanel.wakeUpColumn.name")); //$NON-NLS-1$
        }
        columns.add("keepAwake"); //$NON-NLS-1$
        columns.add(NbBundle.getMessage(SerialFolderPanelProvider.class, "LINFolderPanel.keepAwakeColumn.name")); //$NON-NLS-1$
        ov.setPropertyColumns(columns.toArray(new String[columns.size()]));

        // The key depends on isTSL, so TSL and standalone lists publish different values under
        // this client property; the revision is fixed at 0.
        ov.putClientProperty("OverviewTablePersistenceKey", configs.isTSL() ? "config.serial.overview.tsl" : "config.serial.overview.standalone"); //$NON-NLS-1$ //$NON-NLS-2$
        ov.putClientProperty("OverviewTablePersistenceRevision", 0); //$NON-NLS-1$

        return ov;
    }

    private Node createRootNode(List<SerialChannel> serialChannels, ExplorerManager explorerManager) {
        // false builds the row nodes synchronously.
        Children childs = Children.create(new SerialChannelNodeFactory(serialChannels, explorerManager, uiService, configs), false);
        // The root is a plain AbstractNode; only its children appear as table rows.
        Node root = new AbstractNode(childs);
        return root;
    }

    /**
     * Returns true as soon as one file's common settings hold a non-empty wake-up list; files
     * without common settings are skipped.
     */
    private boolean hasOldWakeUpEntries() {
        for (SerialChannelProvider configFile : configs) {
            SerialCommon serialCommon = configFile.getSerialCommon();
            if (serialCommon != null && !serialCommon.getWakeUpList().isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true if any listed channel reports itself wakeable; an empty channel list gives
     * false.
     */
    private boolean hasNewStyleWakeUpEntries() {
        for (SerialChannel channel : serialChannels) {
            if (channel.isWakeable()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Turns each channel into a SerialChannelTableNode and orders the rows by channel id plus TSL
     * offset.
     */
    private static class SerialChannelNodeFactory extends ChildFactory<SerialChannel> {

        private final List<SerialChannel> serialChannelList;
        private final ExplorerManager explorerManager;
        private final ConfigurationUIService uiService;
        private final ConfigFileList<? extends SerialChannelProvider> configs;

        public SerialChannelNodeFactory(List<SerialChannel> serialChannels, ExplorerManager explorerManager, ConfigurationUIService uiService, ConfigFileList<? extends SerialChannelProvider> configs) {
            serialChannelList = serialChannels;
            this.explorerManager = explorerManager;
            this.uiService = uiService;
            this.configs = configs;
        }

        @Override
        protected boolean createKeys(List<SerialChannel> list) {
            // The channels are copied into the factory's key list and that copy is sorted, so the
            // order of the caller's list is left unchanged.
            list.addAll(serialChannelList);
            Collections.sort(list, new Comparator<SerialChannel>() {
                @Override
                public int compare(SerialChannel o1, SerialChannel o2) {
                    // The sort value is channelID + tslOffset, the same sum as
                    // SerialProperties.getNodeIndex; for example, channel 0 with offset 1 (sum 1)
                    // sorts before channel 1 with offset 1 (sum 2). Integer.compare avoids the
                    // overflow that subtracting the sums could cause.
                    return Integer.compare(o1.getChannelID() + o1.getTslOffset(), o2.getChannelID() + o2.getTslOffset());
                }
            });
            return true;
        }

        @Override
        protected Node createNodeForKey(SerialChannel channel) {
            // Only config files with the channel's package id are consulted for its extra data.
            List<? extends SerialChannelProvider> serialChannelProvider = configs.getConfigListWithPackageId(channel.getPackageId());
            KeepAwakeEntry keepAwake = null;
            WakeUpEntry wakeUp = null;
            // Each provider that has common settings overwrites both entries, so the last such
            // provider in the list decides, even when its lookup returns null.
            for (SerialChannelProvider channelProv : serialChannelProvider) {
                SerialCommon serialCommon = channelProv.getSerialCommon();
                if (serialCommon != null) {
                    // Entries are looked up by the raw channel id as a decimal string, for example
                    // id 3 becomes "3", not the one-based number used in default channel names.
                    keepAwake = serialCommon.getKeepAwakeEntryForChannel(Integer.toString(channel.getChannelID()));
                    wakeUp = serialCommon.getWakeUpEntryForChannel(Integer.toString(channel.getChannelID()));
                }
            }
            SerialChannelGroup group = null;
            // Unlike the entries above, the group is replaced only by a non-null result, so the
            // last non-null group wins, and the group stays null if no provider has one.
            for (SerialChannelProvider provider : configs.getConfigListWithPackageId(channel.getPackageId())) {
                if (provider.getSerialChannelGroupForChannel(channel) != null) {
                    group = provider.getSerialChannelGroupForChannel(channel);
                }
            }
            // keepAwake, wakeUp and group can each still be null when the node is built.
            return new SerialChannelTableNode(group, channel, keepAwake, wakeUp, explorerManager, uiService);
        }
    }

}
