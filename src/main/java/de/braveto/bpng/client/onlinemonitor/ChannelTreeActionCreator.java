/*
 * Builds the context-menu actions for a channel-tree node, choosing them by which item type the
 * node's lookup holds. Channel nodes get a set chosen by channel type, built from database, filter
 * and external-window actions. Bus-type nodes get actions that open all of their channels not yet
 * in an external window, and filter nodes get remove and hex-view actions. Enabled states are
 * fixed here when the actions are created, from the node's enabled flag and from whether a channel
 * is already in an external window. The DB handler controller supplies the database handler for
 * the database action.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.StreamingFilter;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBaseItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBusTypeItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeFilterItem;
import de.braveto.bpng.client.nativelib.StreamingChannel;
import de.braveto.bpng.client.onlinemonitor.dbHandler.DBHandlerController;
import de.braveto.bpng.client.onlinemonitor.gui.OnlineMonitorTopComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;

public class ChannelTreeActionCreator {

	private final DBHandlerController dbHandlerController;
	private final OnlineMonitorTopComponent onlineMonitorTC;

	public ChannelTreeActionCreator(DBHandlerController dbHandlerController, OnlineMonitorTopComponent tc) {
		this.dbHandlerController = dbHandlerController;
		this.onlineMonitorTC = tc;
	}

	public Action[] createActions(ChannelTreeBaseItem node, boolean popup) {

		// The checks run in this order and the first match wins. A node matching none of them gets
		// null instead of an empty array.
		if (node.getLookup().lookup(ChannelTreeBusTypeItem.class) != null) {
			return createBusTypeNodeActions(node);
		}
		if (node.getLookup().lookup(ChannelTreeChannelItem.class) != null) {
			return createChannelNodeActions(node);
		}
		if (node.getLookup().lookup(ChannelTreeFilterItem.class) != null) {
			return createFilterNodeActions(node);
		}
		return null;
	}

	private Action[] createBusTypeNodeActions(ChannelTreeBaseItem node) {
		ChannelTreeBusTypeItem busNode = (ChannelTreeBusTypeItem)node.getLookup().lookup(ChannelTreeBusTypeItem.class);
		List<Action> actions = new ArrayList<>();
		List<StreamingChannel> channels = new ArrayList<>();
		Map<StreamingChannel, List<StreamingFilter>> filterMap = new HashMap<>();
		// Only children whose lookup holds both a channel item and a streaming channel are used.
		// Channels already shown in an external window are skipped, so the list and the map keyed
		// by channel contain only channels that can still be opened.
		for (ChannelTreeBaseItem child : node.getChildNodes()) {
			ChannelTreeChannelItem channelChild = child.getLookup().lookup(ChannelTreeChannelItem.class);
			StreamingChannel streamingChannel = child.getLookup().lookup(StreamingChannel.class);
			if (channelChild != null && streamingChannel != null) {
				if (!onlineMonitorTC.isChannelInExternalWindow(streamingChannel)) {
					channels.add(streamingChannel);
					filterMap.put(streamingChannel, channelChild.getStreamingFilters());
				}
			}
		}

		Action inNewAction = new BusTypeTreeActions.OpenBusContentInNewWindowAction(onlineMonitorTC, channels, filterMap, busNode.getBusTypeName());
		// The action is disabled when no child qualified, for example when every channel of the
		// bus is already external.
		inNewAction.setEnabled(!channels.isEmpty());
		actions.add(inNewAction);

		// The existing-window action is added only when at least one window is registered. Its
		// submenu can still end up empty if none of those windows is showing.
		if (!onlineMonitorTC.getRegisteredDialog().isEmpty()) {
			Action inExistingAction = new BusTypeTreeActions.OpenBusContentInExistingWindowAction(onlineMonitorTC, channels, filterMap);
			inExistingAction.setEnabled(!channels.isEmpty());
			actions.add(inExistingAction);
		}

		return actions.toArray(new Action[actions.size()]);
	}

	// Create Channel Node specific actions
	private Action[] createChannelNodeActions(ChannelTreeBaseItem node) {
		ChannelTreeChannelItem channelNode = (ChannelTreeChannelItem)node.getLookup().lookup(ChannelTreeChannelItem.class);
		StreamingChannel streamingChannel = node.getLookup().lookup(StreamingChannel.class);
		if (streamingChannel == null || channelNode == null) {
			return null;
		}

		List<Action> actions = new ArrayList<>();

		switch (streamingChannel.getLoggerChannel().getChannelType()) {
		case CH_ANALOG_IN:
		case CH_DIGITAL_IN:
			createChannelNodeActionsAIDI(channelNode, streamingChannel, actions);
			break;
		case CH_CAN:
		case CH_FLEXRAY:
		case CH_LIN:
		case CH_ETH_SPY:
			// CAN, FlexRay, LIN and Ethernet-spy channels look up the database handler for their
			// own channel type.
			addChannelActionsForDataBaseChannelType(channelNode, streamingChannel, actions, channelNode.getLoggerChannel().getChannelType());
			break;
		case CH_MOST150_CTRL:
		case CH_MOST150_MDP:
		case CH_MOST25_CTRL:
		case CH_MOST25_MDP:
		case CH_ETHERNET:
			// MOST and Ethernet channels use the handler registered for CH_ETH_SPY, so they share
			// that database handler. Channel types not listed here fall to the default and get
			// null.
			addChannelActionsForDataBaseChannelType(channelNode, streamingChannel, actions, ChannelType.CH_ETH_SPY);
			break;
		case CH_SERIAL:
			createChannelNodeActionsForSerial(channelNode, streamingChannel, actions);
			break;
		default:
			return null;
		}

		return actions.toArray(new Action[actions.size()]);
	}

	/**
	 * Analog and digital inputs get only the external-window actions, with no database or filter
	 * actions.
	 */
	private void createChannelNodeActionsAIDI(ChannelTreeChannelItem node, StreamingChannel streamingChannel, List<Action> actions) {
		addShowInExternalWindowActions(actions, streamingChannel, node.getStreamingFilters());
	}

	/**
	 * Serial channels get filter and window actions but no database action.
	 */
	private void createChannelNodeActionsForSerial(ChannelTreeChannelItem node, StreamingChannel streamingChannel, List<Action> actions) {
		addFilterActions(actions, node);
		addShowInExternalWindowActions(actions, streamingChannel, node.getStreamingFilters());
	}

	/**
	 * Menu order is database action first, then filter actions, then window actions.
	 */
	private void addChannelActionsForDataBaseChannelType(ChannelTreeChannelItem node, StreamingChannel streamingChannel, List<Action> actions, ChannelType type) {
		addChannelAction(actions, node, type);
		addFilterActions(actions, node);
		addShowInExternalWindowActions(actions, streamingChannel, node.getStreamingFilters());
	}

	private Action[] createFilterNodeActions(ChannelTreeBaseItem node) {
		ChannelTreeFilterItem filterNode = node.getLookup().lookup(ChannelTreeFilterItem.class);
		if (filterNode == null) {
			return null;
		}

		List<Action> actions = new ArrayList<>();
		actions.add(new ChannelTreeActions.RemoveFilterAction(filterNode, onlineMonitorTC));

		// Text filters (Ethernet, serial, MII) have no hex-view action; every other filter type
		// gets one after the remove action.
		StreamingFilter.FilterType type = filterNode.getFilter().getType();
		if (type != StreamingFilter.FilterType.ETHERNET_TEXT && type != StreamingFilter.FilterType.SERIAL_TEXT && type != StreamingFilter.FilterType.MII_TEXT) {
			actions.add(new ChannelTreeActions.ViewFilterIDsAsHexAction(onlineMonitorTC, filterNode));
		}

		// A disabled filter node still shows its actions, all greyed out.
		if (!filterNode.isEnabled()) {
			for (Action action : actions) {
				action.setEnabled(false);
			}
		}

		return actions.toArray(new Action[actions.size()]);
	}

	private void addShowInExternalWindowActions(List<Action> actions, StreamingChannel channel, List<StreamingFilter> filters) {
		Action action = new ChannelTreeActions.ShowChannelInNewWindowAction(channel, filters, onlineMonitorTC);
		// Both window actions are disabled when the channel is already in an external window, so a
		// channel cannot be opened twice this way.
		boolean alreadyInExternal = onlineMonitorTC.isChannelInExternalWindow(channel);
		action.setEnabled(!alreadyInExternal);
		actions.add(action);

		// Add only action when there are already opened windows
		if (!onlineMonitorTC.getRegisteredDialog().isEmpty()) {
			Action showInExisting = new ChannelTreeActions.ShowChannelInExistingWindowAction(channel, filters, onlineMonitorTC);
			showInExisting.setEnabled(!alreadyInExternal);
			actions.add(showInExisting);
		}
	}

	private void addFilterActions(List<Action> actions, ChannelTreeChannelItem node) {
		ChannelTreeActions.AddFilterAction addFilterAction = new ChannelTreeActions.AddFilterAction(node.getLoggerChannel(), onlineMonitorTC);
		addFilterAction.setEnabled(node.isEnabled());
		actions.add(addFilterAction);

		List<StreamingFilter> filters = node.getStreamingFilters();
		// Remove-all appears only when there is at least one filter; a null list counts as none.
		if (filters != null && filters.size() > 0) {
			ChannelTreeActions.RemoveAllFilterAction removeAllFilterAction = new ChannelTreeActions.RemoveAllFilterAction(node, onlineMonitorTC);
			removeAllFilterAction.setEnabled(node.isEnabled());
			actions.add(removeAllFilterAction);
		}
	}

	private void addChannelAction(List<Action> actions, ChannelTreeChannelItem node, ChannelType type) {
		// The handler comes from the requested type, which for MOST and Ethernet channels differs
		// from the channel's own type.
		ChannelTreeActions.ChannelAction channelAction = new ChannelTreeActions.ChannelAction (onlineMonitorTC, dbHandlerController.getDBHandlerForChannelType(type), node.getLoggerChannel());
		channelAction.setEnabled(node.isEnabled());
		actions.add(channelAction);
	}
}
