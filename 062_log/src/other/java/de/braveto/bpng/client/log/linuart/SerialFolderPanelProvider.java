/*
 * Builds the folder-level table of serial channels for a configuration panel.
 * createConfigPanelPresenter pairs a new ExplorerManager with a root node whose children come from
 * SerialChannelNodeFactory. It also adds an OutlineView whose optional columns depend on the
 * loaded configuration files: the device-name column is dropped when any file has id -1, and the
 * wake-up column appears only when some file lists wake-up entries. Each row is a
 * SerialChannelTableNode. Each row node receives its channel plus the keep-awake and wake-up
 * entries found by the channel's package id and channel number.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.SerialChannel;
import de.braveto.bpng.client.configmanager.api.model.SerialChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.SerialCommon;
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

    private final List<SerialChannel> serialChannels;
    private final ConfigurationUIService uiService;
    private final ConfigFileList<? extends SerialChannelProvider> configs;

    SerialFolderPanelProvider(List<SerialChannel> serialChannels,
            ConfigurationUIService uiService,
            ConfigFileList<? extends SerialChannelProvider> configs) {
        this.serialChannels = serialChannels;
        this.uiService = uiService;
        this.configs = configs;
    }

    @Override
    protected FolderPanel createConfigPanelPresenter() {
        // One manager per presenter: the same instance goes to the node factory, which passes it
        // to every row node, and to FolderPanel, so all of them work on one shared explorer
        // context.
        ExplorerManager explorerManager = new ExplorerManager();
        return new FolderPanel(createRootNode(serialChannels, explorerManager),
                createOutlineView(), explorerManager);
    }

    private OutlineView createOutlineView() {
        OutlineView ov = new OutlineView(NbBundle.getMessage(SerialFolderPanelProvider.class,
                                                             "SerialFolderPanelProvider.channelColumn.name"));

        // Entries are added in pairs, a property name followed by its display name, which is the
        // layout OutlineView.setPropertyColumns expects; adding one without the other shifts every
        // later column.
        List<String> columns = new ArrayList<>();

        // The device-name column is shown only if no configuration file carries id -1.
        if (!configs.containsId(-1)) {
            columns.add("value");
            columns.add(
                    NbBundle.getMessage(SerialFolderPanelProvider.class, "FolderPanel.deviceName.name"));
        }

        columns.add("active");
        columns.add(NbBundle.getMessage(SerialFolderPanelProvider.class, "SerialFolderPanelProvider.isActiveColumn.name"));

        // Bit column
        columns.add("dataBits");
        columns.add(NbBundle.getMessage(SerialFolderPanelProvider.class, "SerialFolderPanelProvider.databitsColumn.name"));

        columns.add("stopBits");
        columns.add(NbBundle.getMessage(SerialFolderPanelProvider.class, "SerialFolderPanelProvider.stopbitsColumn.name"));

        columns.add("parity");
        columns.add(NbBundle.getMessage(SerialFolderPanelProvider.class, "SerialFolderPanelProvider.parityColumn.name"));

        columns.add("protocol");
        columns.add(NbBundle.getMessage(SerialFolderPanelProvider.class, "SerialFolderPanelProvider.protocolColumn.name"));

        // Baudrate column
        columns.add("baudrate");
        columns.add(NbBundle.getMessage(SerialFolderPanelProvider.class, "SerialFolderPanelProvider.baudrateColumn.name"));

        // The wake-up column is added only when at least one file has a non-empty wake-up list,
        // while the keep-awake column below is always added.
        if (hasWakeUpEntries()) {
            columns.add("wakeUp");
            columns.add(NbBundle.getMessage(SerialFolderPanelProvider.class, "LINFolderPanel.wakeUpColumn.name"));
        }

        // KeepAwake column
        columns.add("keepAwake");
        columns.add(NbBundle.getMessage(SerialFolderPanelProvider.class, "LINFolderPanel.keepAwakeColumn.name"));

        ov.setPropertyColumns(columns.toArray(new String[columns.size()]));
        return ov;
    }

    private Node createRootNode(List<SerialChannel> serialChannels,
            ExplorerManager explorerManager) {
        // Passing false asks for synchronous child creation, so keys and nodes are built when the
        // children are first requested rather than on a background thread.
        Children childs = Children.create(new SerialChannelNodeFactory(serialChannels, explorerManager, uiService, configs), false);
        Node root = new AbstractNode(childs);
        return root;
    }

    /**
     * Returns true at the first file whose SerialCommon exists and has a non-empty wake-up list;
     * files without a SerialCommon are skipped, and an empty file list gives false.
     */
    private boolean hasWakeUpEntries() {
        for (SerialChannelProvider configFile : configs) {
            SerialCommon serialCommon = configFile.getSerialCommon();
            if(serialCommon != null && !serialCommon.getWakeUpList().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns the channel list into one row node per channel, ordered by channel id plus TSL offset.
     */
    private static class SerialChannelNodeFactory extends ChildFactory<SerialChannel> {

        private final List<SerialChannel> serialChannelList;
        private final ExplorerManager explorerManager;
        private final ConfigurationUIService uiService;
        private final ConfigFileList<? extends SerialChannelProvider> configs;

        public SerialChannelNodeFactory(List<SerialChannel> serialChannels,
                ExplorerManager explorerManager, ConfigurationUIService uiService,
                ConfigFileList<? extends SerialChannelProvider> configs) {
            serialChannelList = serialChannels;
            this.explorerManager = explorerManager;
            this.uiService = uiService;
            this.configs = configs;
        }

        @Override
        protected boolean createKeys(List<SerialChannel> list) {
            // The channels are copied into the key list before sorting, so the list given to the
            // constructor keeps its own order.
            list.addAll(serialChannelList);
            Collections.sort(list, new Comparator<SerialChannel>() {

                @Override
                public int compare(SerialChannel o1, SerialChannel o2) {
                    // The sort key is channel id plus offset, the same sum
                    // SerialProperties.getNodeIndex returns; e.g. channel 0 with offset 1 (key 1)
                    // comes before channel 2 with offset 0 (key 2).
                    return Integer.compare(o1.getChannelID() + o1.getTslOffset(),
                                           o2.getChannelID() + o2.getTslOffset());
                }
            });
            // Returning true tells ChildFactory the key list is complete.
            return true;
        }

        @Override
        protected Node createNodeForKey(SerialChannel channel) {
            // Only configuration files sharing the channel's package id are searched for entries.
            List<? extends SerialChannelProvider> serialChannelProvider =
                    configs.getConfigListWithPackageId(channel.getPackageId());

            KeepAwakeEntry keepAwake = null;
            WakeUpEntry wakeUp = null;

            // Every provider with a SerialCommon overwrites both entries, so the result comes from
            // the last such provider in list order, even when its lookups return null; with no
            // such provider both stay null. The channel id is looked up as its decimal string,
            // e.g. 3 becomes "3".
            for (SerialChannelProvider channelProv : serialChannelProvider) {
                SerialCommon serialCommon = channelProv.getSerialCommon();
                if (serialCommon != null) {
                    keepAwake = serialCommon.getKeepAwakeEntryForChannel(Integer.toString(channel.getChannelID()));
                    wakeUp = serialCommon.getWakeUpEntryForChannel(Integer.toString(channel.getChannelID()));
                }
            }

            return new SerialChannelTableNode(channel, keepAwake, wakeUp, explorerManager, uiService);
        }
    }
}
