/*
 * Builds the context-menu actions for the channel tree and picks them by node kind: bus-type,
 * channel or filter node. A bus-type node gets actions that open each of its channel children not
 * already shown in an external window. A channel node gets actions chosen by channel type,
 * combining database assignment, filter editing and external-window display. A filter node gets
 * remove and hex-view actions. Enabled state is set while the actions are built, from node state
 * and from the top component's external-window and registered-dialog state, so a menu shows the
 * state at the moment it was created.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBaseItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBusTypeItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeFilterItem;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.StreamingFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class ChannelTreeActionCreator {

	/**
	 * Database handlers for CAN, FlexRay and LIN; they are only stored here and passed to the
	 * matching channel actions.
	 */
	private final DBCHandler dbcHandler;
	private final DBFlexRayHandler dbFlexRayHandler;
	private final LDFHandler dbLinHandler;
	private final OnlineMonitorTopComponent onlineMonitorTC;

	public ChannelTreeActionCreator(DBCHandler dbcHandler, OnlineMonitorTopComponent tc, DBFlexRayHandler dbFlexRayHandler, LDFHandler dbLinHandler) {
		this.dbcHandler = dbcHandler;
		this.onlineMonitorTC = tc;
		this.dbFlexRayHandler = dbFlexRayHandler;
		this.dbLinHandler = dbLinHandler;
	}

	/**
	 * Returns null for any node that is not a bus-type, channel or filter item, including a null
	 * node, since instanceof is false for null.
	 */
	public Action[] createActions(ChannelTreeBaseItem node, boolean popup) {
		if (node instanceof ChannelTreeBusTypeItem)
			return createBusTypeNodeActions((ChannelTreeBusTypeItem) node);
		else if (node instanceof ChannelTreeChannelItem)
			return createChannelNodeActions((ChannelTreeChannelItem) node);
		else if (node instanceof ChannelTreeFilterItem)
			return createFilterNodeActions((ChannelTreeFilterItem) node);
		else
			return null;
	}

	/**
	 * Both bus actions share one channel list and one filter map, and both are disabled when the
	 * list is empty, e.g. a bus whose three channels are all in external windows.
	 */
	private Action[] createBusTypeNodeActions(ChannelTreeBusTypeItem node) {
		final List<Action> actions = new ArrayList<Action>();
		final List<Channel> channels = new ArrayList<Channel>();
		final Map<Channel, List<StreamingFilter>> filterMap = new HashMap<Channel, List<StreamingFilter>>();
		Children children = node.getChildren();
		for (int i = 0; i < children.getNodesCount(); i++) {
			Node n = children.getNodeAt(i);
			if (n instanceof ChannelTreeChannelItem) {
				Channel ch = ((ChannelTreeChannelItem) n).getChannel();
				// Channels already shown in an external window are left out, so opening the bus
				// never puts a channel into a second external window.
				if (!onlineMonitorTC.isChannelInExternalWindow(ch)) {
					channels.add(ch);
					List<StreamingFilter> streamingFilters = ((ChannelTreeChannelItem) n).getStreamingFilters();
					filterMap.put(ch, streamingFilters);
				}
			}
		}
		BusTypeTreeActions.OpenBusContentInNewWindowAction inNewAction = new BusTypeTreeActions.OpenBusContentInNewWindowAction(onlineMonitorTC, channels, filterMap,
				node.getBusTypeName());
		inNewAction.setEnabled(!channels.isEmpty());
		actions.add(inNewAction);

		// The existing-window choice is offered only when the top component has at least one
		// registered dialog.
		if (!onlineMonitorTC.getRegisteredDialog().isEmpty()) {
			BusTypeTreeActions.OpenBusContentInExistingWindowAction inExistingAction = new BusTypeTreeActions.OpenBusContentInExistingWindowAction(onlineMonitorTC, channels,
					filterMap);
			inExistingAction.setEnabled(!channels.isEmpty());
			actions.add(inExistingAction);
		}

		return actions.toArray(new Action[actions.size()]);
	}

	/**
	 * Menu order follows the order of the add calls: database assignment first where present, then
	 * filter actions, then window actions. Digital and analog inputs get only window actions, and
	 * any type not listed returns null, so it shows no actions.
	 */
	private Action[] createChannelNodeActions(ChannelTreeChannelItem node) {

		final List<Action> actions = new ArrayList<Action>();

		switch (node.getChannel().getType()) {
		case CH_DIGITAL_IN:
		case CH_ANALOG_IN: {
			addShowInExternalWindowActions(actions, node.getChannel(), node.getStreamingFilters());
			break;
		}
		case CH_ETHERNET:
		case CH_SERIAL:
		case CH_MOST25_MDP:
		case CH_MOST25_CTRL:
		case CH_MOST150_MDP:
		case CH_MOST150_CTRL: {
			// Channels marked TPE-only busload get no filter actions, but they still get the
			// window actions.
			if (!node.getChannel().isTPEOnlyBusload()) {
				addFilterActions(actions, node);
			}
			addShowInExternalWindowActions(actions, node.getChannel(), node.getStreamingFilters());
			break;
		}
		case CH_FLEXRAY: {
			addFlexRayChannelActions(actions, node);
			addFilterActions(actions, node);
			addShowInExternalWindowActions(actions, node.getChannel(), node.getStreamingFilters());
			break;
		}
		case CH_LIN: {
			addLinChannelActions(actions, node);
			addFilterActions(actions, node);
			addShowInExternalWindowActions(actions, node.getChannel(), node.getStreamingFilters());
			break;
		}
		case CH_CAN: {
			addCANChannelAction(actions, node);
			addFilterActions(actions, node);
			addShowInExternalWindowActions(actions, node.getChannel(), node.getStreamingFilters());
			break;
		}
		default:
			return null;
		}

		return actions.toArray(new Action[actions.size()]);
	}

	/**
	 * The remove action is always present and comes first; the hex-view toggle is added for every
	 * filter type except the two text types.
	 */
	private Action[] createFilterNodeActions(ChannelTreeFilterItem node) {
		final List<Action> actions = new ArrayList<Action>();
		actions.add(new ChannelTreeActions.RemoveFilterAction(node));

		final StreamingFilter.FilterType type = node.getFilter().getType();
		if ((type != StreamingFilter.FilterType.ETHERNET_TEXT) && (type != StreamingFilter.FilterType.SERIAL_TEXT)) {
			actions.add(new ChannelTreeActions.ViewFilterIDsAsHexAction(onlineMonitorTC, node));
		}

		// deactivate filtering actions on inactive filters
		if (!node.isEnabled()) {
			// Disables every action collected so far, including remove, so an inactive filter
			// shows a fully greyed menu.
			for (Action action : actions) {
				action.setEnabled(false);
			}
		}

		return actions.toArray(new Action[actions.size()]);
	}

	/**
	 * Both window actions are disabled when the channel already sits in an external window. The
	 * existing-window action appears only when at least one dialog is registered.
	 */
	private void addShowInExternalWindowActions(List<Action> actions, Channel channel, List<StreamingFilter> filters) {
		ChannelTreeActions.ShowChannelInNewWindowAction showChannelInNewWindowAction = new ChannelTreeActions.ShowChannelInNewWindowAction(channel, filters, onlineMonitorTC);
		boolean alreadyInExternal = onlineMonitorTC.isChannelInExternalWindow(channel);
		showChannelInNewWindowAction.setEnabled(!alreadyInExternal);
		actions.add(showChannelInNewWindowAction);

		if (!onlineMonitorTC.getRegisteredDialog().isEmpty()) {
			ChannelTreeActions.ShowChannelInExistingWindowAction showInExisting = new ChannelTreeActions.ShowChannelInExistingWindowAction(channel, filters, onlineMonitorTC);
			showInExisting.setEnabled(!alreadyInExternal);
			actions.add(showInExisting);
		}
	}

	/**
	 * Remove-all is added only when the channel has a non-null, non-empty filter list. Both filter
	 * actions follow the channel node's enabled state.
	 */
	private void addFilterActions(List<Action> actions, ChannelTreeChannelItem node) {
		ChannelTreeActions.AddFilterAction addFilterAction = new ChannelTreeActions.AddFilterAction(node.getChannel(), onlineMonitorTC);
		addFilterAction.setEnabled(node.isEnabled());
		actions.add(addFilterAction);

		List<StreamingFilter> filters = node.getStreamingFilters();
		if (filters != null && filters.size() > 0) {
			ChannelTreeActions.RemoveAllFilterAction removeAllFilterAction = new ChannelTreeActions.RemoveAllFilterAction(node);
			removeAllFilterAction.setEnabled(node.isEnabled());
			actions.add(removeAllFilterAction);
		}
	}

	/**
	 * The database action is disabled while the channel node is disabled; the FlexRay and LIN
	 * variants below follow the same rule with their own handler.
	 */
	private void addCANChannelAction(List<Action> actions, ChannelTreeChannelItem node) {
		ChannelTreeActions.CANChannelAction canChannelAction = new ChannelTreeActions.CANChannelAction(onlineMonitorTC, dbcHandler, node.getChannel());
		canChannelAction.setEnabled(node.isEnabled());
		actions.add(canChannelAction);
	}

	private void addFlexRayChannelActions(List<Action> actions, ChannelTreeChannelItem node) {
		ChannelTreeActions.FlexRayChannelAction frAction = new ChannelTreeActions.FlexRayChannelAction(onlineMonitorTC, dbFlexRayHandler, node.getChannel());
		frAction.setEnabled(node.isEnabled());
		actions.add(frAction);
	}

	private void addLinChannelActions(List<Action> actions, ChannelTreeChannelItem node) {
		ChannelTreeActions.LINChannelAction linAction = new ChannelTreeActions.LINChannelAction(onlineMonitorTC, dbLinHandler, node.getChannel());
		linAction.setEnabled(node.isEnabled());
		actions.add(linAction);
	}
}
