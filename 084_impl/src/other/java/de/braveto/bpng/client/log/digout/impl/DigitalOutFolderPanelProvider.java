/*
 * Builds the folder's configuration panel: a FolderPanel that shows every channel as a row of an
 * OutlineView. createConfigPanelPresenter combines a new ExplorerManager, a root AbstractNode
 * whose children come from the nested factory as DigitalOutChannelTableNode rows, and an
 * OutlineView whose columns depend on the channel list. The "initialValue" column id matches the
 * property name of DigitalOutDefaultValueProperty, which fills that cell.
 */
package de.braveto.bpng.client.log.digout.impl;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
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

    public final ConfigurationUIService uiService;
    private final List<DigitalOutChannel> channels;

    public DigitalOutFolderPanelProvider(List<DigitalOutChannel> channels, ConfigurationUIService uiService) {
        this.channels = channels;
        this.uiService = uiService;
    }

    @Override
    protected ConfigPanelPresenter createConfigPanelPresenter() {
        ExplorerManager explorerManager = new ExplorerManager();
        // Each call creates a fresh explorer manager, node tree and view; nothing is cached in
        // this provider.
        return new FolderPanel(createRootNode(channels), createOutlineView(), explorerManager);
    }

    private OutlineView createOutlineView() {
        OutlineView ov = new OutlineView(NbBundle.getMessage(DigitalOutFolderPanelProvider.class, "DigitalOutChannelTableNode.channeltext.name"));
        ArrayList<String> propertyColumns = new ArrayList<>();

        // The device column is added as soon as one channel has a package id other than -1. For
        // example, package ids {-1, 3} add it, while {-1, -1} leave it out.
        boolean addLoggerName = false;
        for (DigitalOutChannel c : channels) {
            if (c.getPackageId() != -1) {
                addLoggerName = true;
                break;
            }
        }
        if (addLoggerName) {
            propertyColumns.add("value");
            propertyColumns.add(NbBundle.getMessage(DigitalOutFolderPanelProvider.class, "DigitalOutChannelTableNode.deviceName.name"));
        }
        propertyColumns.add("initialValue");
        propertyColumns.add(NbBundle.getMessage(DigitalOutFolderPanelProvider.class, "DigitalOutChannelTableNode.defaultValueColumn.name"));
        // setPropertyColumns expects alternating pairs of property name and column title, which is
        // why the list is always filled two entries at a time.
        ov.setPropertyColumns(propertyColumns.toArray(new String[propertyColumns.size()]));
        return ov;
    }

    private Node createRootNode(List<DigitalOutChannel> digitalOutChannels) {
        Children childs = Children.create(new DigitalOutChannelNodeFactory(digitalOutChannels, uiService), false);
        Node root = new AbstractNode(childs);
        return root;
    }

    /**
     * Creates the table rows. Unlike DigitalOutChildFactory, it sorts its own key list, not the
     * shared channel list.
     */
    private static class DigitalOutChannelNodeFactory extends ChildFactory<DigitalOutChannel> {

        private final ConfigurationUIService uiService;
        private final List<DigitalOutChannel> digitalOutChannels;

        public DigitalOutChannelNodeFactory(List<DigitalOutChannel> digitalOutChannels, ConfigurationUIService uiService) {
            this.digitalOutChannels = digitalOutChannels;
            this.uiService = uiService;
        }

        @Override
        protected boolean createKeys(List<DigitalOutChannel> channel) {
            // Rows are sorted by channel ID plus TSL offset, the same number the editor panel
            // shows after "DigitalOut #". For example, ID 2 with offset 8 (10) sorts after ID 5
            // with offset 0 (5).
            channel.addAll(digitalOutChannels);
            Collections.sort(channel, new Comparator<DigitalOutChannel>() {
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
