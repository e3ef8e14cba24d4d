/*
 * Defines the actions behind the channel tree's context menu. Each holds the top component plus
 * the tree item or channel it acts on, and forwards the user's choice to the top component. A
 * shared base presents actions as plain menu items; the hex-view action overrides this with a
 * checkbox, and the existing-window action with a submenu of showing windows. The filter-removal
 * actions update the tree item first, deactivate the filters, and only then pass them to the top
 * component.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.StreamingFilter;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeFilterItem;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.StreamingChannel;
import de.braveto.bpng.client.onlinemonitor.dbHandler.DBHandler;
import de.braveto.bpng.client.onlinemonitor.gui.OnlineMonitorTopComponent;
import de.braveto.bpng.client.onlinemonitor.gui.StreamingTableWindow;

import java.awt.event.ActionEvent;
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

	/**
	 * Gives every action a presenter that wraps the action in a plain JMenuItem, so its name, icon
	 * and enabled state show in the popup.
	 */
	private static abstract class ChannelTreeAction extends AbstractAction implements Presenter.Popup {

		protected ChannelTreeAction(String name) {
			super(name);
		}

		protected ChannelTreeAction(String name, Icon icon) {
			super(name, icon);
		}

		public JMenuItem getPopupPresenter() {
			return new JMenuItem(this);
		}
	}

	public static class ChannelAction extends ChannelTreeAction {
		private final OnlineMonitorTopComponent tc;
		private final LoggerChannel channel;

		public ChannelAction(OnlineMonitorTopComponent tc, DBHandler dbController, LoggerChannel channel) {
			// The empty name is a placeholder that init replaces once the database entry has been
			// examined.
			super("", ImageGetter.getIcon("ecu.png"));
			this.tc = tc;
			this.channel = channel;
			init(dbController);
		}

		private void init(DBHandler dbController) {
			// The label depends on the entry. A missing entry, one with dummy messages, or one
			// without a file gets the assign text. Otherwise SUCCESS shows the file name,
			// FAILURE_NOT_FOUND adds the not-found text, and UNLOADED with a non-empty file name
			// adds the loading text. Any other state gets the assign text.
			DBChannelEntryBase entry = dbController.getDBChannelEntry(channel.getFinalIDZeroBased());
			StringBuilder actionName = new StringBuilder();
			if (entry != null && !entry.hasDummyMessages() && entry.getDBFile() != null) {
				if (entry.getState() == BusDBChannelEntry.LoadingState.SUCCESS) {
					actionName.append(entry.getDBFile().getName());
				} else if (entry.getState() == BusDBChannelEntry.LoadingState.FAILURE_NOT_FOUND) {
					actionName.append(entry.getDBFile().getName());
					actionName.append(" ").append(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeAction.dbNotFound.text"));
				} else if (entry.getState() == BusDBChannelEntry.LoadingState.UNLOADED && !entry.getDBFile().getName().isEmpty()) {
					actionName.append(entry.getDBFile().getName());
					actionName.append(" ").append(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeAction.dbLoading.text"));
				} else {
					actionName.append(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeActions.assignDatabaseAction.text"));
				}
			} else {
				actionName.append(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeActions.assignDatabaseAction.text"));
			}
			// "..." is appended in every case, so a loaded file "x.dbc" gives the label
			// "x.dbc...".
			actionName.append("...");
			super.putValue(Action.NAME, actionName.toString());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			tc.changeDatabaseAssignment(channel);
		}

		@Override
		public JMenuItem getPopupPresenter() {
			return new JMenuItem(this);
		}
	}

	public static class AddFilterAction extends ChannelTreeAction {
		private final LoggerChannel channel;
		private final OnlineMonitorTopComponent tc;
		
		public AddFilterAction(LoggerChannel channel, OnlineMonitorTopComponent tc) {
			super(NbBundle.getMessage(ChannelTreeActions.class,"ChannelTreeActions.addFilterAction.text"), ImageGetter.getIcon("filter.png"));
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
		private final OnlineMonitorTopComponent tc;
		
		public RemoveAllFilterAction(ChannelTreeChannelItem node, OnlineMonitorTopComponent tc) {
			super(NbBundle.getMessage(ChannelTreeActions.class,"ChannelTreeActions.removeAllFilterAction.text"), ImageGetter.getIcon("filter_delete.png"));
			this.node = node;
			this.tc = tc;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			List<StreamingFilter> filterList = node.getStreamingFilters();
			for (StreamingFilter filter : filterList) {
				node.removeStreamingFilter(filter);
				filter.setActive(false);
			}
			// Children are refreshed once after all removals. The same list, with every filter now
			// inactive, is then passed to the top component.
			node.refreshChildren();
			tc.setContentFilters(filterList);
		}
	}

	public static class RemoveFilterAction extends ChannelTreeAction {
		public static String FILTER_REMOVED = "RemoveFilterActionPerformed";
		private final OnlineMonitorTopComponent tc;
		private final ChannelTreeFilterItem node;

		public RemoveFilterAction(ChannelTreeFilterItem node, OnlineMonitorTopComponent tc) {
			super(NbBundle.getMessage(ChannelTreeActions.class,"ChannelTreeActions.removeFilterAction.text"), ImageGetter.getIcon("filter_delete.png"));
			this.tc = tc;
			this.node = node;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// The cast assumes a filter node's parent is a channel item; any other parent throws
			// ClassCastException.
			ChannelTreeChannelItem channelItem = (ChannelTreeChannelItem)node.getParentNode();

			StreamingFilter filter = node.getFilter();

			channelItem.removeStreamingFilter(filter);
			channelItem.refreshChildren();
			channelItem.updateNodeView();
			// The filter is deactivated after the tree is updated, then the top component is told
			// about this one filter.
			filter.setActive(false);
			tc.setContentFilter(filter);
		}
	}

	public static class ViewFilterIDsAsHexAction extends ChannelTreeAction {
		private final OnlineMonitorTopComponent tc;
		private final ChannelTreeFilterItem filterNode;

		public ViewFilterIDsAsHexAction(OnlineMonitorTopComponent tc, ChannelTreeFilterItem node) {
			super(NbBundle.getMessage(ChannelTreeActions.class,"ChannelTreeActions.viewFilterIDsAsHexAction.text"));
			this.tc = tc;
			this.filterNode = node;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Clicking only toggles the view in the top component. The checkbox state is read from
			// the filter node each time the popup is built.
			tc.switchFilterIDView();
		}
		
		public JMenuItem getPopupPresenter() {
			JCheckBoxMenuItem item = new JCheckBoxMenuItem(this);
			item.setSelected(filterNode.isIDHexView());
			return item;
		}
	}
	
	public static class ShowChannelInNewWindowAction extends ChannelTreeAction {

		private final StreamingChannel channel;
		private final List<StreamingFilter> filters;

		private final OnlineMonitorTopComponent tc;
		/**
		 * Holds the most recently entered title and is overwritten on every click.
		 */
		private String windowTitel;

		public ShowChannelInNewWindowAction(StreamingChannel channel, List<StreamingFilter> filters, OnlineMonitorTopComponent tc) {
			super(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeActions.addChannelInNewWindowAction.text"));
			this.channel = channel;
			this.filters = filters;
			this.tc = tc;
			this.windowTitel = "";
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// A null result cancels the action. An empty title falls back to the logger channel's
			// name.
			windowTitel  = tc.showWindowTitelEnterDialog(channel.getLoggerChannel().getName());

			if (windowTitel == null) {
				return;
			}

			if (windowTitel.isEmpty()) {
				windowTitel = channel.getLoggerChannel().getName();
			}

			// The single channel is wrapped in a one-element list and a one-entry map, matching
			// the multi-channel call used for bus nodes.
			tc.showChannelsInNewWindow(windowTitel, Collections.singletonList(channel), Collections.singletonMap(channel, filters));
		}
	}

	public static class ShowChannelInExistingWindowAction extends ChannelTreeAction {

		private final StreamingChannel channel;
		private final List<StreamingFilter> filters;
		private final OnlineMonitorTopComponent tc;

		public ShowChannelInExistingWindowAction(StreamingChannel channel, List<StreamingFilter> filters, OnlineMonitorTopComponent tc) {
			super(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeActions.addChannelInExistingWindowAction.text"));
			this.channel = channel;
			this.filters = filters;
			this.tc = tc;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Do nothing
		}

		@Override
		public JMenuItem getPopupPresenter() {
			JMenu result = new JMenu(NbBundle.getMessage(ChannelTreeActions.class, "ChannelTreeActions.addChannelInExistingWindowAction.text"));
			// Only registered windows that are showing get an item, and each item sends this one
			// channel and its filters to the window with that title. If no window is showing, the
			// submenu is empty.
			for (StreamingTableWindow window : tc.getRegisteredDialog()) {
				if (window.isShowing()) {
					String windowTitle = window.getTitle();
					JMenuItem menuItem = new JMenuItem(windowTitle);
					menuItem.addActionListener(e -> tc.showChannelsInExistingWindows(windowTitle, Collections.singletonList(channel), Collections.singletonMap(channel, filters)));
					result.add(menuItem);
				}
			}
			return result;
		}
	}
}
