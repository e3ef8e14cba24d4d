/*
 * Keeps the channel tree's check states consistent after a user toggles a node or a filter is
 * added. Each click goes to one handler per node kind (bus type, channel, filter). Each handler
 * looks up its own item type in the node's lookup and returns early if it is absent. Selection
 * flows down by copying the clicked node's state onto logger channels. It flows up by asking each
 * ancestor to recompute its state from its children, starting at the direct parent so lower levels
 * settle before higher ones.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBaseItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBusTypeItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeFilterItem;

import org.openide.nodes.Node;

public class ChannelTreeNodeStateHandler {

    /**
     * All three handlers run for every click; which one acts depends only on what the node's
     * lookup holds.
     */
    public void onCheckNodeClicked(ChannelTreeBaseItem node) {
        onChannelTreeBusNodeClicked(node);
        onChannelTreeChannelNodeClicked(node);
        onChannelTreeFilterNodeClicked(node);
    }

    private void onChannelTreeBusNodeClicked(ChannelTreeBaseItem node) {
        ChannelTreeBusTypeItem busTypeNode = node.getLookup().lookup(ChannelTreeBusTypeItem.class);
        if (busTypeNode == null)
            return; // not a bus type node

        // Only direct children that are channels change; the bus node's ancestors and the
        // channels' filter nodes are not refreshed here.
        for (ChannelTreeBaseItem child : busTypeNode.getChildNodes()) {
            ChannelTreeChannelItem channelChild = child.getLookup().lookup(ChannelTreeChannelItem.class);
            if (channelChild != null) {
                channelChild.getLoggerChannel().setSelected(node.isSelected());
            }
        }
    }

    private void onChannelTreeChannelNodeClicked(ChannelTreeBaseItem node) {
        ChannelTreeChannelItem channelNode = node.getLookup().lookup(ChannelTreeChannelItem.class);
        if (channelNode == null)
            return; // not a channel node

        channelNode.getLoggerChannel().setSelected(node.isSelected());

        for (ChannelTreeBaseItem child : channelNode.getChildNodes()) {
            ChannelTreeFilterItem filterChild = child.getLookup().lookup(ChannelTreeFilterItem.class);
            if (filterChild != null) {
                filterChild.updateNodeView();
            }
        }

        // Runs after the logger channel and filter views are updated, so the parent bus recomputes
        // from the new channel state.
        updateSelectedStateAccordingToChildren(node);
    }

    private void onChannelTreeFilterNodeClicked(ChannelTreeBaseItem node) {
        ChannelTreeFilterItem filterNode = node.getLookup().lookup(ChannelTreeFilterItem.class);
        if (filterNode == null)
            return; // not a filter node

        // Ancestors are recomputed only when the filter is now selected; deselecting leaves them
        // unchanged, though the parent channel's icon below is still refreshed.
        if (filterNode.isSelected()) {
            updateSelectedStateAccordingToChildren(node);
        }

        ChannelTreeChannelItem parent = node.getParentNode().getLookup().lookup(ChannelTreeChannelItem.class);
        if (parent != null) {
            parent.updateIconAccordingToChildren();
        }
    }

    private void updateSelectedStateAccordingToChildren(ChannelTreeBaseItem node) {
        ChannelTreeBaseItem parentBaseItem;
        // Climbs until the root (null parent) or the first ancestor whose lookup holds no
        // ChannelTreeBaseItem.
        for (Node parent = node.getParentNode(); parent != null; parent = parentBaseItem.getParentNode()) {
            parentBaseItem = parent.getLookup().lookup(ChannelTreeBaseItem.class);
            if (parentBaseItem == null)
                return; // no bustypeitem or loggerchannelitem

            parentBaseItem.updateSelectedStateAccordingToChildren();
        }
    }

    public void onFilterAdded(ChannelTreeChannelItem channelNode) {
        // The channel is recomputed before its parent so the parent sees the new channel state;
        // the parent must be a ChannelTreeBaseItem or the cast throws ClassCastException.
        channelNode.updateSelectedStateAccordingToChildren();
        ((ChannelTreeBaseItem)channelNode.getParentNode()).updateSelectedStateAccordingToChildren();

        channelNode.setFilterIcons();
    }
}
