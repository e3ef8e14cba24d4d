/*
 * Builds the table shown for the ethernet folder, an OutlineView with one row per channel from the
 * list given at construction, sorted by channel id plus TSL offset. Each row is an
 * EthernetChannelTableNode that also carries the keep-awake entry from the matching config file's
 * common properties. One ExplorerManager is created per panel and shared by the panel and every
 * row node. The column set is fixed, except that the device-name column is dropped when the config
 * list contains id -1.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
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
 * Provides the folder panel listing all ethernet channels in a table.
 */
class EthernetFolderPanelProvider extends ConfigPanelProviderBase {

    private final ConfigurationUIService uiService;
    private final List<EthernetChannel> ethernetChannels;
    private final ConfigFileList<? extends EthernetConfigFile> configs;

    EthernetFolderPanelProvider(List<EthernetChannel> ethernetChannels, ConfigurationUIService uiService, ConfigFileList<? extends EthernetConfigFile> configs) {
        this.ethernetChannels = ethernetChannels;
        this.uiService = uiService;
        this.configs = configs;
    }

    @Override
    protected FolderPanel createConfigPanelPresenter() {
        // Each panel gets a fresh ExplorerManager, and the same instance goes to both the row
        // factory and FolderPanel, so they share one selection context.
        ExplorerManager explorerManager = new ExplorerManager();
        return new FolderPanel(createRootNode(ethernetChannels, explorerManager), createOutlineView(), explorerManager, uiService);
    }

    private OutlineView createOutlineView(){
        // The constructor argument is the header of the tree column, the column in which each
        // channel node itself appears.
        OutlineView ov = new OutlineView(NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.channelColumn.name"));
        // setPropertyColumns takes alternating entries, a property name followed by its column
        // header. That is why every name added below is immediately followed by its localized
        // header.
        ArrayList<String> propertyColumns = new ArrayList<>();
        
        // When any config carries id -1, the "value" pair is skipped, which leaves five property
        // columns instead of six.
        if (!configs.containsId(-1)) {
            propertyColumns.add("value");
            propertyColumns.add(
                NbBundle.getMessage(
                    EthernetFolderPanelProvider.class,
                    "EthernetFolderPanel.deviceName.name"
                )
            );
        }
        
        propertyColumns.add("active");
        propertyColumns.add(
            NbBundle.getMessage(
                EthernetFolderPanelProvider.class,
                "EthernetFolderPanel.isActiveColumn.name"
            )
        );
        propertyColumns.add("ethernetInterface");
        propertyColumns.add(
            NbBundle.getMessage(
                EthernetFolderPanelProvider.class,
                "EthernetFolderPanel.connectorColumn.name"
            )
        );
        propertyColumns.add("protocol");
        propertyColumns.add(
            NbBundle.getMessage(
                EthernetFolderPanelProvider.class,
                "EthernetFolderPanel.ProtocolColumn.name"
            )
        );
        propertyColumns.add("targetIP");
        propertyColumns.add(
            NbBundle.getMessage(
                EthernetFolderPanelProvider.class,
                "EthernetFolderPanel.ipAdress.name"
            )
        );
        propertyColumns.add("keepAwake");
        propertyColumns.add(
            NbBundle.getMessage(
                EthernetFolderPanelProvider.class,
                "EthernetFolderPanel.keepAwakeColumn.name"
            )
        );
        ov.setPropertyColumns(propertyColumns.toArray(new String[0]));
        return ov;
    }
    
    private Node createRootNode(List<EthernetChannel> ethernetChannels, ExplorerManager explorerManager) {
        // The false flag makes the channel keys be created synchronously.
        Children childs = Children.create(new EthernetChannelNodeFactory(ethernetChannels, explorerManager, uiService, configs), false);
        Node root = new AbstractNode(childs);
        return root;
    }

    private static class EthernetChannelNodeFactory extends ChildFactory<EthernetChannel> {

        private final ExplorerManager explorerManager;
        private final ConfigurationUIService uIService;
        private final List<EthernetChannel> ethernetChannels;
        private final ConfigFileList<? extends EthernetConfigFile> configs;

        public EthernetChannelNodeFactory(List<EthernetChannel> ethernetChannels, ExplorerManager explorerManager, ConfigurationUIService uiService, ConfigFileList<? extends EthernetConfigFile> configs) {
            this.ethernetChannels = ethernetChannels;
            this.explorerManager = explorerManager;
            this.uIService = uiService;
            this.configs = configs;
        }

        @Override
        protected boolean createKeys(List<EthernetChannel> toPopulate) {
            // Copying the channels into toPopulate means the sort below reorders only the
            // factory's key list, never the list passed in at construction.
            toPopulate.addAll(ethernetChannels);
            Collections.sort(toPopulate, new Comparator<EthernetChannel>() {
                @Override
                public int compare(EthernetChannel o1, EthernetChannel o2) {
                    // Rows are ordered by channel id plus TSL offset. For example, channel 2 with
                    // offset 8 ranks as 10, so it comes after channel 5 with offset 0.
                    return Integer.compare(o1.getChannelID() + o1.getTslOffset(), o2.getChannelID() + o2.getTslOffset());
                }
            });
            return true;
        }

        @Override
        protected Node createNodeForKey(EthernetChannel channel) {
            EthernetConfigFile cfg = configs.getConfigWithPackageId(channel.getPackageId());
            // A channel whose package id matches no config falls back to the first config in the
            // list. If the list is empty, next() throws NoSuchElementException.
            if (cfg == null) {
                cfg = configs.iterator().next();
            }

            EthernetCommonProperties commonProperties = cfg.getCommonProperties();
            // Keep-awake entries are looked up by the channel id written as a decimal string, so
            // channel 7 is looked up as "7". When the config has no common properties, the row
            // gets a null entry.
            KeepAwakeEntry keepAwake = commonProperties == null ? null : commonProperties.getKeepAwakeEntryContainsChannel(Integer.toString(channel.getChannelID()));
            return new EthernetChannelTableNode(channel, keepAwake, explorerManager, uIService);
        }

    }
}
