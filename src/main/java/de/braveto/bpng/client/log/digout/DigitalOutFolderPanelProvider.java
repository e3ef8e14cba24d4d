/*
 * Supplies the folder-level panel: an OutlineView table of all digital-out channels, each row a
 * DigitalOutChannelTableNode. The table columns depend on whether any channel carries a package
 * id. The rows are ordered by channel id plus the channel's TSL offset.
 */
package de.braveto.bpng.client.log.digout;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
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

public class DigitalOutFolderPanelProvider extends ConfigPanelProviderBase {

    private final List<DigitalOutChannel> channels;
    public final ConfigurationUIService uiService;

    public DigitalOutFolderPanelProvider(List<DigitalOutChannel> channels, ConfigurationUIService uiService) {
        this.channels = channels;
        this.uiService = uiService;
    }

    @Override
    protected ConfigPanelPresenter createConfigPanelPresenter() {
        // Each presenter gets its own new ExplorerManager and a freshly built root node and table.
        ExplorerManager explorerManager = new ExplorerManager();
        return new FolderPanel(createRootNode(channels), createOutlineView(), explorerManager, uiService);
    }

    private OutlineView createOutlineView() {
        OutlineView ov = new OutlineView(NbBundle.getMessage(DigitalOutFolderPanelProvider.class, "DigitalOutChannelTableNode.channeltext.name"));

        ArrayList<String> propertyColumns = new ArrayList<>();
        // tsl becomes true as soon as one channel has a package id other than -1. This matches the
        // rule by which each row adds its device-name cell.
        boolean tsl = false;

        for (DigitalOutChannel c : channels) {
            if (c.getPackageId() != -1) {
                tsl = true;
                break;
            }
        }

        // setPropertyColumns takes name/display-name pairs. This pair adds the device-name column
        // ahead of the initial-value column.
        if (tsl) {
            propertyColumns.add("value");
            propertyColumns.add(DeviceNameProperty.DISPLAY_NAME);
        }

        // "initialValue" must match the name given to DigitalOutDefaultValueProperty, so the
        // column finds that property in each row.
        propertyColumns.add("initialValue");
        propertyColumns.add(NbBundle.getMessage(DigitalOutFolderPanelProvider.class, "DigitalOutChannelTableNode.defaultValueColumn.name"));

        ov.setPropertyColumns(propertyColumns.toArray(new String[propertyColumns.size()]));
        // A distinct key is set for each of the two column layouts, with and without the device
        // column.
        ov.putClientProperty("OverviewTablePersistenceKey", tsl ? "config.digitalout.overview.tsl" : "config.digitalout.overview.standalone");
        ov.putClientProperty("OverviewTablePersistenceRevision", 0);

        return ov;
    }

    private Node createRootNode(List<DigitalOutChannel> digitalOutChannels) {
        // The false flag builds the rows synchronously from the channel list.
        Children childs = Children.create(new DigitalOutChannelNodeFactory(digitalOutChannels, uiService), false);
        Node root = new AbstractNode(childs);
        return root;
    }

    private static class DigitalOutChannelNodeFactory extends ChildFactory<DigitalOutChannel> {

        private final ConfigurationUIService uiService;
        private final List<DigitalOutChannel> digitalOutChannels;

        public DigitalOutChannelNodeFactory(List<DigitalOutChannel> digitalOutChannels, ConfigurationUIService uiService) {
            this.digitalOutChannels = digitalOutChannels;
            this.uiService = uiService;
        }

        @Override
        protected boolean createKeys(List<DigitalOutChannel> toPopulate) {
            // Sorting happens on toPopulate after copying, so the shared channel list keeps its
            // own order.
            toPopulate.addAll(digitalOutChannels);

            // Orders rows by channel id plus TSL offset. For example, id 2 with offset 8 gives 10,
            // which sorts after id 5 with offset 0, which gives 5.
            Collections.sort(toPopulate, new Comparator<DigitalOutChannel>() {
                @Override
                public int compare(DigitalOutChannel o1, DigitalOutChannel o2) {
                    return Integer.compare(o1.getChannelID() + o1.getTslOffset(), o2.getChannelID() + o2.getTslOffset());
                }
            });
            return true;
        }

        @Override
        protected Node createNodeForKey(DigitalOutChannel channel) {
            return new DigitalOutChannelTableNode(channel, uiService);
        }
    }
}
