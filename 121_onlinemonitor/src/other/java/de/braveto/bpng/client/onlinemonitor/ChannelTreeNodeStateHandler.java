/*
 * Keeps channel selection and tree decorations consistent after a checkbox click or a new filter.
 * Clicking a bus-type node copies its checked state to the channel of each channel child. Clicking
 * a channel node sets its channel's state and refreshes its filter children. Afterwards the
 * ancestors recompute their selected state from their children, walking upward, and a filter click
 * also refreshes the parent channel's icon.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBaseItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBusTypeItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeFilterItem;
import de.braveto.bpng.client.app.util.Channel;

import org.openide.explorer.view.CheckableNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class ChannelTreeNodeStateHandler {

	void onCheckNodeClicked(CheckableNode node) {
		if (node instanceof ChannelTreeBusTypeItem) {
			ChannelTreeBusTypeItem busNode = (ChannelTreeBusTypeItem) node;
			Children children = busNode.getChildren();
			for (int i = 0; i < children.getNodesCount(); i++) {
				Node currentNode = children.getNodeAt(i);
				if (currentNode instanceof ChannelTreeChannelItem) {
					ChannelTreeChannelItem chTree = (ChannelTreeChannelItem) currentNode;
					Channel ch = chTree.getChannel();
					// Each channel takes the bus node's own checked state, not the state of its
					// channel item.
					ch.setSelected(node.isSelected());
				}
			}
		} else if (node instanceof ChannelTreeChannelItem) {
			ChannelTreeChannelItem chTreeItem = (ChannelTreeChannelItem) node;
			Channel ch = chTreeItem.getChannel();
			ch.setSelected(node.isSelected());
			Children children = chTreeItem.getChildren();
			for (int i = 0; i < children.getNodesCount(); i++) {
				Node currentNode = children.getNodeAt(i);
				if (currentNode instanceof ChannelTreeFilterItem) {
					ChannelTreeFilterItem filter = (ChannelTreeFilterItem) currentNode;
					filter.updateNodeView();
				}
			}
		}

		// The upward walk runs for every channel click but for a filter click only when the filter
		// ends up checked; bus-type clicks skip it.
		if (node instanceof ChannelTreeChannelItem || (node instanceof ChannelTreeFilterItem && node.isSelected())) {
			Node parent = ((ChannelTreeBaseItem) node).getParentNode();
			// Stops at the first parent that is null or not a channel tree item, such as the
			// tree's root.
			while (parent != null && parent instanceof ChannelTreeBaseItem) {
				((ChannelTreeBaseItem) parent).updateSelectedStateAccordingToChildren();
				parent = ((ChannelTreeBaseItem) parent).getParentNode();
			}
		}

		if (node instanceof ChannelTreeFilterItem) {
			// The cast expects a filter node's parent to be a channel item.
			ChannelTreeChannelItem parent = (ChannelTreeChannelItem) ((ChannelTreeFilterItem) node).getParentNode();
			parent.updateIconAccordingToChildren();
		}
	}

	/**
	 * The channel is updated before its bus parent because the bus state is derived from its
	 * children; the cast expects a channel node's parent to be a bus-type item.
	 */
	void onFilterAdded(ChannelTreeChannelItem channelNode) {
		channelNode.updateSelectedStateAccordingToChildren();
		((ChannelTreeBusTypeItem) channelNode.getParentNode()).updateSelectedStateAccordingToChildren();
		channelNode.setFilterIcons();
	}

}
