/*
 * Shows one Ethernet spy group as a tree node whose children are the group's channel nodes. A
 * static factory builds a ChildFactoryChannel for the channels and an InstanceContent holding each
 * decorator and its logger channel; the constructor also adds the node itself to that content.
 * Enabled state is derived from the child nodes, and selection and view updates are pushed down to
 * them. A change event refreshes the child factory.
 */
package de.braveto.bpng.client.app.util.loggerchannel.tree;

import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.SpyGroupInfo;
import de.braveto.bpng.client.app.util.loggerchannel.EthernetSpyLoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelDecorator;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.nodes.Children;
import org.openide.util.lookup.InstanceContent;

public class ChannelTreeSpyGroupItem extends ChannelTreeBaseItem implements ChangeListener {
    private SpyGroupInfo spyGroup;

    private final ChildFactoryChannel factory;

    /**
     * The bus type is read from the first channel, so the list must hold at least one element.
     * Passing true means the channel factory is created in every tree context.
     */
    static ChannelTreeSpyGroupItem createInstance(List<LoggerChannelDecorator<EthernetSpyLoggerChannel>> channels,
                                                  ChannelTreeNodeMaster nodeMaster) {
        return new ChannelTreeSpyGroupItem(channels,
                nodeMaster,
                ChildFactoryChannel.createInstance(channels.get(0).getLoggerChannel().getBusTypeName(), channels, nodeMaster, true),
                createInstanceContent(channels));
    }

    /**
     * Adds both the decorator and its underlying channel for every entry, so a lookup by either
     * type finds them.
     */
    private static InstanceContent createInstanceContent(List<LoggerChannelDecorator<EthernetSpyLoggerChannel>> channels) {
        InstanceContent content = new InstanceContent();
        for (LoggerChannelDecorator decorator : channels) {
            content.add(decorator);
            content.add(decorator.getLoggerChannel());
        }
        return content;
    }

    private ChannelTreeSpyGroupItem(List<LoggerChannelDecorator<EthernetSpyLoggerChannel>> channels,
                                    ChannelTreeNodeMaster master,
                                    ChildFactoryChannel factory,
                                    InstanceContent content) {
        super(master,
                factory == null ? Children.LEAF : Children.create(factory, false),
                content);
        // The node puts itself into its own content, which lets a lookup for ChannelTreeBaseItem,
        // as done in ChannelTreeView, return this node.
        content.add(this);
        this.factory = factory;

        // On an empty list spyGroup stays null and no display name is set.
        if (!channels.isEmpty()) {
            spyGroup = channels.get(0).getLoggerChannel().getSpyGroupInfo();
            setDisplayName(spyGroup.getGroupName());
        }
    }

    public SpyGroupInfo getSpyGroup() {
        return spyGroup;
    }

    /**
     * The icon follows the group's port-forwarding state at the time of the call, scaled to 16x16.
     * The same image is returned for closed and opened icons, whatever the type.
     */
    private java.awt.Image getIconInternal() {
        if (spyGroup.isPortForwardingActive()) {
            return ImageGetter.getScaledImage("linked.png", 16, 16);
        } else {
            return ImageGetter.getScaledImage("unlinked.png", 16, 16);
        }
    }

    /**
     * Update this node and all subnodes
     */
    @Override
    public void updateNodeView() {
        // Children are updated before this node, so the group is refreshed after its channels.
        for (ChannelTreeBaseItem child : this.getChildNodes()) {
            child.updateNodeView();
        }
        super.updateNodeView();
    }


    @Override
    public java.awt.Image getIcon(int type) {
        return getIconInternal();
    }

    @Override
    public java.awt.Image getOpenedIcon(int type) {
        return getIconInternal();
    }

    @Override
    public Action getPreferredAction() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                master.spyGroupActivated(spyGroup);
            }
        };
    }

    @Override
    public boolean isEnabled() {
        // In the Online Monitor and Trace Viewer contexts, a group without child nodes counts as
        // enabled on its own.
        if (master.getChannelTreeContext().equals(ChannelTreeNodeMaster.ChannelTreeContext.CTC_ONLINEMONITOR) ||
            master.getChannelTreeContext().equals(ChannelTreeNodeMaster.ChannelTreeContext.CTC_TRACEVIEWER)) {
            if (getChildren().equals(Children.LEAF)) {
                // LEAF = SPY group enabled and shown for Online Monitor or Trace Viewer
                return true;
            }
        }

        // Otherwise the group is enabled only if at least one child is enabled, so a group with no
        // children returns false.
        for (ChannelTreeBaseItem child : this.getChildNodes()) {
            if (child.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSelected(Boolean b) {
        super.setSelected(b);
        // Pushes the inherited selected value to each enabled child. Disabled children keep their
        // previous state.
        for (ChannelTreeBaseItem child : this.getChildNodes()) {
            if (child.isEnabled()) {
                child.setSelected(selected);
            }
        }
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Refreshing the factory re-assembles the channel display names and recomputes the child
        // keys.
        factory.refresh();
    }
}
