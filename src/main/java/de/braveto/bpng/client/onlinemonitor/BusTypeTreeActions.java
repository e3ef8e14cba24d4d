/*
 * Provides the two popup-menu actions for a bus-type node of the channel tree. Both carry a
 * channel list and a per-channel filter map that the caller collects, and both only hand them to
 * the top component. The first asks for a window title and opens the channels in a new window. The
 * second builds a submenu with one entry per registered window that is currently showing, and each
 * entry sends the same channels and filters to that window by its title.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.StreamingFilter;
import de.braveto.bpng.client.nativelib.StreamingChannel;
import de.braveto.bpng.client.onlinemonitor.gui.OnlineMonitorTopComponent;
import de.braveto.bpng.client.onlinemonitor.gui.StreamingTableWindow;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;

public class BusTypeTreeActions {

	public static class OpenBusContentInNewWindowAction extends AbstractAction implements Presenter.Popup {

		private final String busTypeName;
		private final OnlineMonitorTopComponent tc;
		private final List<StreamingChannel> selectedChannels;
		private final Map<StreamingChannel, List<StreamingFilter>> filterMap;

		/**
		 * The list and map are stored as given, so the channels and filters captured when the menu
		 * was built are the ones used on click.
		 */
		public OpenBusContentInNewWindowAction(OnlineMonitorTopComponent tc, List<StreamingChannel> channelsList, Map<StreamingChannel, List<StreamingFilter>> filterMap, String busType) {
			super(NbBundle.getMessage(BusTypeTreeActions.class, "BusTypeTreeActions.OpenBusContentInNewWindowAction.text"));
			this.busTypeName = busType;
			this.tc = tc;
			this.selectedChannels = channelsList;
			this.filterMap = filterMap;
		}

		public JMenuItem getPopupPresenter() {
			return new JMenuItem(this);
		}

		public void actionPerformed(ActionEvent e) {
			// A null result ends the action without opening anything. An empty title falls back to
			// the bus type name, so an empty entry on bus type "CAN" opens a window titled "CAN".
			String windowTitel = tc.showWindowTitelEnterDialog(busTypeName);
			if (windowTitel == null) {
				return;
			}
			if (windowTitel.isEmpty()) {
				windowTitel = busTypeName;
			}
			tc.showChannelsInNewWindow(windowTitel, selectedChannels, filterMap);
		}
	}

	public static class OpenBusContentInExistingWindowAction extends AbstractAction implements Presenter.Popup {

		private final OnlineMonitorTopComponent tc;
		private final List<StreamingChannel> selectedChannels;
		private final Map<StreamingChannel, List<StreamingFilter>> filterMap;

		/**
		 * No name is passed to the superclass; the visible text comes from the JMenu built in
		 * getPopupPresenter.
		 */
		public OpenBusContentInExistingWindowAction(OnlineMonitorTopComponent tc, List<StreamingChannel> channelsList, Map<StreamingChannel, List<StreamingFilter>> filterMap) {
			this.tc = tc;
			this.selectedChannels = channelsList;
			this.filterMap = filterMap;
		}

		/**
		 * Clicking this action itself does nothing; the work happens in the listeners of the
		 * submenu items.
		 */
		public void actionPerformed(ActionEvent e) {
			// Handled by the menu items of the popup presenter
		}

		public JMenuItem getPopupPresenter() {
			JMenu menu = new JMenu(NbBundle.getMessage(BusTypeTreeActions.class, "BusTypeTreeActions.OpenBusContentInExistingWindowAction.text"));
			// Registered windows that are not showing get no entry. The window title is the only
			// thing passed back to identify the target window.
			for (StreamingTableWindow window : tc.getRegisteredDialog()) {
				if (window.isShowing()) {
					String windowTitle = window.getTitle();
					JMenuItem menuItem = new JMenuItem(windowTitle);
					menuItem.addActionListener(e -> tc.showChannelsInExistingWindows(windowTitle, selectedChannels, filterMap));
					menu.add(menuItem);
				}
			}
			// The submenu is disabled whenever no channels were collected, even when showing
			// windows exist.
			menu.setEnabled(!selectedChannels.isEmpty());
			return menu;
		}
	}
}
