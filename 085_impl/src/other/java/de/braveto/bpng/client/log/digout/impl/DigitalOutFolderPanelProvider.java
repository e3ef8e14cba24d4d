/*
 * Supplies the folder-level configuration panel, a table with one row per digital output channel.
 * Each call to createConfigPanelPresenter builds a new explorer manager, a root node whose
 * children come from the nested factory, and an outline view whose columns depend on the channels.
 * All three are handed to a FolderPanel. The channel list given at construction is read again
 * every time a presenter is created.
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
        // Passes 0 to the base constructor, where the per-channel provider passes the channel ID
        // instead.
        super(0);
        this.channels = channels;
        this.uiService = uiService;
    }

    @Override
    protected ConfigPanelPresenter createConfigPanelPresenter() {
        ExplorerManager explorerManager = new ExplorerManager();
        return new FolderPanel(createRootNode(channels), createOutlineView(), explorerManager);
    }

    private OutlineView createOutlineView() {
        OutlineView ov = new OutlineView(NbBundle.getMessage(DigitalOutFolderPanelProvider.class, "DigitalOutChannelTableNode.channeltext.name"));
        ArrayList<String> propertyColumns = new ArrayList<>();
        // the device name column is only needed if any channel belongs to a package
        boolean addLoggerName = false;
        for (DigitalOutChannel c : channels) {
            if (c.getPackageId() != -1) {
                addLoggerName = true;
                break;
            }
        }

        if (addLoggerName) {
            // Entries come in pairs of property name and display name, as
            // OutlineView.setPropertyColumns expects, so the "value" property appears under the
            // localized device-name header.
            propertyColumns.add("value");
            propertyColumns.add(NbBundle.getMessage(DigitalOutFolderPanelProvider.class, "DigitalOutChannelTableNode.deviceName.name"));
        }
        propertyColumns.add("initialValue");
        propertyColumns.add(NbBundle.getMessage(DigitalOutFolderPanelProvider.class, "DigitalOutChannelTableNode.defaultValueColumn.name"));

        ov.setPropertyColumns(propertyColumns.toArray(new String[propertyColumns.size()]));
        return ov;
    }

    private Node createRootNode(List<DigitalOutChannel> digitalOutChannels) {
        // Passing false makes the factory build its nodes synchronously rather than on a
        // background thread.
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
            toPopulate.addAll(digitalOutChannels);
            // Rows are ordered by channel ID plus TSL offset. A channel with ID 3 and offset 10
            // sorts on 13, which puts it after a channel with ID 5 and offset 0. Collections.sort
            // is stable, so channels with equal sums keep the order they had in the list.
            Collections.sort(toPopulate, new Comparator<DigitalOutChannel>() {

                @Override
                public int compare(DigitalOutChannel o1, DigitalOutChannel o2) {
                    return Integer.compare(o1.getChannelID() + o1.getTslOffset(), o2.getChannelID() + o2.getTslOffset());
                }
            });
            // Returning true tells the factory that the key list is complete.
            return true;
        }

        @Override
        protected Node createNodeForKey(DigitalOutChannel channel) {
            return new DigitalOutChannelTableNode(channel, uiService);
        }
    }
}
