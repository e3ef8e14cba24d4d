/*
 * Defines the Swing actions behind the channel-tree context menus. A shared base supplies a
 * NetBeans popup presenter that wraps the action in a plain menu item. Subclasses either call into
 * the online monitor top component or edit the tree nodes directly. The CAN, LIN and FlexRay
 * database actions share one base that builds its menu label from the channel's database entry
 * when it is constructed. The hex-view action overrides the presenter to give a check box showing
 * the filter node's state, and the existing-window action overrides it to give a submenu of the
 * registered windows that are showing.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeFilterItem;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.StreamingFilter;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.BusDBControllerBase;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;

public class ChannelTreeActions {

	private static abstract class ChannelTreeAction extends AbstractAction implements Presenter.Popup {

		protected ChannelTreeAction(String name) {
			super(name);
		}

		protected ChannelTreeAction(String name, Icon icon) {
			super(name, icon);
		}

		@Override
		public JMenuItem getPopupPresenter() {
			return new JMenuItem(this);
		}
	}

	/**
	 * The label is computed once, in the constructor, so it does not change while the action
	 * object lives; the creator builds fresh actions each time a menu is built.
	 */
	private static abstract class ChannelAction extends ChannelTreeAction {

		private final OnlineMonitorTopComponent tc;
		private final Channel channel;

		public ChannelAction(OnlineMonitorTopComponent tc, BusDBControllerBase dbController, Channel channel) {
			// Starts with an empty name because init replaces it once the channel field is set.
			super("", ImageGetter.getIcon("ecu.png"));
			this.tc = tc;
			this.channel = channel;
			init(dbController);
		}

		/**
		 * Label rules: no entry, dummy messages or no file gives the assign text; SUCCESS gives
		 * the file name; FAILURE_NOT_FOUND adds the not-found text; UNLOADED adds the loading
		 * text, or gives the assign text if the file name is empty; any other state gives the
		 * assign text. The entry and file null checks come first, so the later getState and
		 * getName calls never see null. "..." is always appended, e.g. SUCCESS with file body.dbc
		 * gives "body.dbc...".
		 */
		private void init(BusDBControllerBase dbController) {
			final DBChannelEntryBase entry = dbController.getDBChannelEntry(channel.getIndex());
			final StringBuilder actionName = new StringBuilder();
			if (entry == null || entry.hasDummyMessages() || entry.getDBFile() == null) {
				actionName.append(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeActions.assignDatabaseAction.text"));
			} else if (entry.getState() == BusDBChannelEntry.LoadingState.SUCCESS) {
				actionName.append(entry.getDBFile().getName());
			} else if (entry.getState() == BusDBChannelEntry.LoadingState.FAILURE_NOT_FOUND) {
				actionName.append(entry.getDBFile().getName()).append(" ")
						.append(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeAction.dbNotFound.text"));
			} else if (entry.getState() == BusDBChannelEntry.LoadingState.UNLOADED) {
				if (!entry.getDBFile().getName().isEmpty()) {
					actionName.append(entry.getDBFile().getName()).append(" ").append(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeAction.dbLoading.text"));
				} else {
					actionName.append(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeActions.assignDatabaseAction.text"));
				}
			} else {
				actionName.append(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeActions.assignDatabaseAction.text"));
			}
			actionName.append("...");
			super.putValue(Action.NAME, actionName.toString());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Every database action does the same thing here; the CAN, LIN and FlexRay subclasses
			// differ only in the handler type their constructor accepts.
			tc.changeDatabaseAssignment(channel);
		}

		@Override
		public JMenuItem getPopupPresenter() {
			return new JMenuItem(this);
		}

	}

	public static class CANChannelAction extends ChannelAction {

		public CANChannelAction(OnlineMonitorTopComponent tc, DBCHandler dbcHandler, Channel channel) {
			super(tc, dbcHandler, channel);
		}
	}

	public static class LINChannelAction extends ChannelAction {

		public LINChannelAction(OnlineMonitorTopComponent tc, LDFHandler ldfHandler, Channel channel) {
			super(tc, ldfHandler, channel);
		}
	}

	public static class FlexRayChannelAction extends ChannelAction {

		public FlexRayChannelAction(OnlineMonitorTopComponent tc, DBFlexRayHandler dbFlexRayHandler, Channel channel) {
			super(tc, dbFlexRayHandler, channel);
		}
	}

	/**
	 * Opens the top component's filter dialog for the channel; the new filter is added there, not
	 * by this action.
	 */
	public static class AddFilterAction extends ChannelTreeAction {
		private final Channel channel;
		private final OnlineMonitorTopComponent tc;

		public AddFilterAction(Channel channel, OnlineMonitorTopComponent tc) {
			super(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeActions.addFilterAction.text"), ImageGetter.getIcon("filter.png"));
			this.channel = channel;
			this.tc = tc;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			tc.showFilterDialog(channel);
		}
	}

	public static class RemoveAllFilterAction extends ChannelTreeAction {
		private final ChannelTreeChannelItem node;

		public RemoveAllFilterAction(ChannelTreeChannelItem node) {
			super(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeActions.removeAllFilterAction.text"), ImageGetter.getIcon("filter_delete.png"));
			this.node = node;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Removes each filter one by one, then refreshes the child nodes once at the end, so
			// the tree is rebuilt a single time.
			for (final StreamingFilter fi : node.getStreamingFilters()) {
				node.removeStreamingFilter(fi);
			}
			node.refreshChildren();
		}
	}

	public static class ViewFilterIDsAsHexAction extends ChannelTreeAction {
		private final OnlineMonitorTopComponent tc;
		private final ChannelTreeFilterItem filterNode;

		public ViewFilterIDsAsHexAction(OnlineMonitorTopComponent tc, ChannelTreeFilterItem node) {
			super(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeActions.viewFilterIDsAsHexAction.text"));
			this.tc = tc;
			this.filterNode = node;
		}

		/**
		 * Clicking only asks the top component to switch the ID view; the check mark comes from
		 * the filter node's state read when the popup was built.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			tc.switchFilterIDView();
		}

		@Override
		public JMenuItem getPopupPresenter() {
			final JCheckBoxMenuItem item = new JCheckBoxMenuItem(this);
			item.setSelected(filterNode.isIDHexView());
			return item;
		}
	}

	public static class RemoveFilterAction extends ChannelTreeAction {
		private final ChannelTreeFilterItem node;

		public RemoveFilterAction(ChannelTreeFilterItem node) {
			super(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeActions.removeFilterAction.text"), ImageGetter.getIcon("filter_delete.png"));
			this.node = node;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// The cast expects a filter node's parent to be a channel item. Children are refreshed
			// before the node view is updated, so the view reflects the reduced filter list.
			final ChannelTreeChannelItem channelItem = (ChannelTreeChannelItem) node.getParentNode();
			channelItem.removeStreamingFilter(node.getFilter());
			channelItem.refreshChildren();
			channelItem.updateNodeView();
		}
	}

	public static class ShowChannelInNewWindowAction extends ChannelTreeAction {
		private final Channel channel;
		private final List<StreamingFilter> filters;
		private final OnlineMonitorTopComponent tc;
		private String windowTitel;

		public ShowChannelInNewWindowAction(Channel channel, List<StreamingFilter> filters, OnlineMonitorTopComponent tc) {
			super(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeActions.addChannelInNewWindowAction.text"));
			this.channel = channel;
			this.filters = filters;
			this.tc = tc;
			this.windowTitel = "";
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// A null result means the dialog was cancelled and nothing opens. An empty title falls
			// back to the channel name, e.g. a user who clears the field gets a window titled
			// after the channel.
			windowTitel = tc.showWindowTitelEnterDialog(channel.getName());
			if (windowTitel == null)
				return;
			if (windowTitel.isEmpty()) {
				windowTitel = channel.getName();
			}

			// Opens the window with exactly this one channel and a single map entry holding its
			// filters.
			tc.showChannelsInNewWindow(windowTitel, Collections.singletonList(channel), Collections.singletonMap(channel, filters));
		}
	}

	public static class ShowChannelInExistingWindowAction extends ChannelTreeAction {
		private final Channel channel;
		private final List<StreamingFilter> filters;
		private final OnlineMonitorTopComponent tc;

		public ShowChannelInExistingWindowAction(Channel channel, List<StreamingFilter> filters, OnlineMonitorTopComponent tc) {
			super(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeActions.addChannelInExistingWindowAction.text"));
			this.channel = channel;
			this.filters = filters;
			this.tc = tc;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
		}

		/**
		 * Clicks are handled by the submenu items built here rather than by actionPerformed. Only
		 * registered windows that are currently showing get an item, so the submenu can be empty.
		 */
		@Override
		public JMenuItem getPopupPresenter() {
			final JMenu result = new JMenu(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeActions.addChannelInExistingWindowAction.text"));
			for (StreamingTableWindow window : tc.getRegisteredDialog()) {
				if (window.isShowing()) {
					// The target window is identified by its title, captured as a final local so
					// the listener can use it later.
					final String windowTitle = window.getTitle();
					final JMenuItem menuItem = new JMenuItem(windowTitle);
					menuItem.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							tc.showChannelsInExistingWindows(windowTitle, Collections.singletonList(channel), Collections.singletonMap(channel, filters));
						}
					});
					result.add(menuItem);
				}
			}
			return result;
		}
	}

}
