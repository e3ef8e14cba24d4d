/*
 * Keeps the Swing table of online loggers and shows each network group (loggers sharing a positive
 * tslNetworkId) as one row, which a double click expands into all its members or collapses back to
 * one row. onlineDevices holds the visible rows in display order, while onlineTSL keeps every
 * member of each group whether shown or not. addDevice, removeDevice and stateChangeDevice keep
 * both structures in step and fire table events. Loggers are mostly matched by ip and mbnr rather
 * than by object identity. An empty list shows a single search placeholder row.
 */
package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.nativelib.BpngClientLibInterface.LoggerStatus;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.OnlineLoggerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.ResourceBundle;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class NetworkDevicesTableModel extends AbstractTableModel implements NetworkDevicesTableModelAccess {

	class LoggerInfoCompare implements Comparator<OnlineLoggerInfo> {

		@Override
		public int compare(OnlineLoggerInfo o1, OnlineLoggerInfo o2) {

			// Loggers with a TSL id sort after plain loggers; within each group the names decide.
			if ((o1.tslNetworkId > 0) != (o2.tslNetworkId > 0)) {
				return (o1.tslNetworkId > 0) ? 1 : -1;
			}

			int r = o1.name.compareToIgnoreCase(o2.name);
			return r;
		}
	}

	class OnlineTslInfo {
		OnlineLoggerInfoList tslMember = new OnlineLoggerInfoList();
		int tslId = -1;
		/**
		 * True while every member of the group has its own row; set only by mouseDoubleClick.
		 */
		boolean expanded = false;

		public OnlineTslInfo(int id) {
			tslId = id;
			expanded = false;
		}

	}

	@SuppressWarnings("serial")
	class OnlineTslInfoSet extends HashSet<OnlineTslInfo> {
		public boolean containsId(byte id) {
			for (OnlineTslInfo info : this) {
				if (info.tslId == id) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Removes only the first match across all groups; returning right after the removal keeps
		 * the for-each from continuing over a modified list.
		 */
		public void removeLogger(OnlineLoggerInfo info) {
			for (OnlineTslInfo tsl : this) {
				for (OnlineLoggerInfo inf : tsl.tslMember) {
					if (inf.ip.equals(info.ip) && inf.mbnr.equals(info.mbnr)) {
						tsl.tslMember.remove(inf);
						return;
					}
				}
			}

		}

		/**
		 * Gives the id of the first group holding the logger, or -1 when no group does.
		 */
		public int containsLogger(OnlineLoggerInfo info) {
			for (OnlineTslInfo tsl : this) {
				if (tsl.tslMember.containsLoggerInfo(info)) {
					return tsl.tslId;
				}
			}
			return -1;
		}

		public OnlineTslInfo get(byte id) {
			for (OnlineTslInfo info : this) {
				if (info.tslId == id) {
					return info;
				}
			}
			return null;
		}
	}

	@SuppressWarnings("serial")
	class OnlineLoggerInfoList extends ArrayList<OnlineLoggerInfo> {
		/**
		 * Duplicates by ip and mbnr are ignored, so repeated reports of one logger keep a single
		 * entry.
		 */
		public void addLoggerInfo(OnlineLoggerInfo info) {
			if (!containsLoggerInfo(info)) {
				add(info);
			}
		}

		public boolean containsLoggerInfo(OnlineLoggerInfo info) {
			for (OnlineLoggerInfo inf : this) {
				if (inf.ip.equals(info.ip) && inf.mbnr.equals(info.mbnr)) {
					return true;
				}
			}
			return false;
		}

		public int indexOfLoggerInfo(OnlineLoggerInfo info) {
			for (OnlineLoggerInfo inf : this) {
				if (inf.ip.equals(info.ip) && inf.mbnr.equals(info.mbnr)) {
					return indexOf(inf);
				}
			}
			return -1;
		}
	}

	/**
	 * Visible rows in display order; kept sorted by LoggerInfoCompare after adds.
	 */
	OnlineLoggerInfoList onlineDevices = null;
	/**
	 * Every known group with all its members, including those hidden while collapsed.
	 */
	OnlineTslInfoSet onlineTSL = null;
	LoggerInfoCompare compare = new LoggerInfoCompare();

	/**
	 * Loaded once and shown in column 1 of the placeholder row.
	 */
	String searchString = ResourceBundle.getBundle(
			"de/braveto/bpng/client/deviceexplorer/Bundle").getString(
			"SEARCH");

	public NetworkDevicesTableModel() {
		onlineDevices = new OnlineLoggerInfoList();
		onlineTSL = new OnlineTslInfoSet();
	}

	@Override
	public int getRowCount() {
		// One placeholder row while no devices are known
		if (onlineDevices.isEmpty()) {
			return 1;
		}
		return onlineDevices.size();
	}

	@Override
	public int getColumnCount() {
		return 5;
	}

	/**
	 * Unknown ids are ignored; the flag is flipped only after expand or collapse has run.
	 */
	public void mouseDoubleClick(byte tslId) {
		if (onlineTSL.containsId(tslId)) {
			if (onlineTSL.get(tslId).expanded) {
				collapse(tslId);
				onlineTSL.get(tslId).expanded = false;
			} else {
				expand(tslId);
				onlineTSL.get(tslId).expanded = true;
			}
		}
	}

	private void expand(byte tslId) {
		if (onlineTSL.containsId(tslId)) {
			int appendIndex = 0;
			OnlineLoggerInfo firstItem = null;

			// No break, so appendIndex ends after the last visible row of the group; rows [A, G,
			// B] with G in the group give appendIndex 2.
			for (OnlineLoggerInfo info : onlineDevices) {
				if (info.tslNetworkId == tslId) {
					appendIndex = onlineDevices.indexOf(info) + 1;
					firstItem = info;
				}
			}
			for (OnlineLoggerInfo info : onlineTSL.get(tslId).tslMember) {
				// Skips the row already shown and any member already listed, so expanding twice
				// adds no duplicates; new rows go in member-list order without re-sorting.
				if ((firstItem == info)
						|| (onlineDevices.containsLoggerInfo(info))) {
					continue;
				}
				onlineDevices.add(appendIndex++, info);
			}
			fireTableChanged(new TableModelEvent(this));
		}
	}

	private void collapse(byte tslId) {
		if (onlineTSL.containsId(tslId)) {
			boolean firstDevice = true;
			// The first row of the group stays as its collapsed row; i-- after each removal keeps
			// the next row from being skipped.
			for (int i = 0; i < onlineDevices.size(); i++) {
				if ((onlineDevices.get(i).tslNetworkId == tslId)
						&& (firstDevice == true)) {
					firstDevice = false;
				} else if (onlineDevices.get(i).tslNetworkId == tslId) {
					onlineDevices.remove(i);
					i--;
				}
			}
			fireTableChanged(new TableModelEvent(this));
		}
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public String getColumnName(int index) {
		// Columns 0 and 4 have an empty header.
		if (index == 1) {
			return ResourceBundle.getBundle(
					"de/braveto/bpng/client/deviceexplorer/Bundle")
					.getString("NAME");
		} else if (index == 2) {
			return ResourceBundle.getBundle(
					"de/braveto/bpng/client/deviceexplorer/Bundle")
					.getString("IP");
		} else if (index == 3) {
			return ResourceBundle.getBundle(
					"de/braveto/bpng/client/deviceexplorer/Bundle")
					.getString("CONNECTED_WITH");
		}

		return "";
	}

	@Override
	public Object getValueAt(int i, int c) {
		// Placeholder row while no devices are known
		if (onlineDevices.isEmpty()) {
			if (c == 1) {
				return searchString;
			} else {
				return "";
			}
		} else {
			if (i < onlineDevices.size()) {
				// Returns the whole logger object; the column index is not used here.
				return onlineDevices.get(i);
			} else {
				return "";
			}
		}
	}

	void addDevice(OnlineLoggerInfo logger) {
		boolean included = false;
		for (int i = 0; i < onlineDevices.size(); i++)
		{
			OnlineLoggerInfo oli = onlineDevices.get(i);
			if ((oli.ip.equals(logger.ip)) && (oli.mbnr.equals(logger.mbnr))) {
				included = true; // Logger is already in list
				break;
			}
		}

		// Group members override the row check: a new group always gets a row, and a further
		// member of a known group gets one only while that group is expanded.
		if (logger.tslNetworkId > 0) {
			if (onlineTSL.containsId(logger.tslNetworkId) == false) {
				onlineTSL.add(new OnlineTslInfo(logger.tslNetworkId));
				onlineTSL.get(logger.tslNetworkId).tslMember
						.addLoggerInfo(logger);
				included = false;
			} else {
				onlineTSL.get(logger.tslNetworkId).tslMember
						.addLoggerInfo(logger);
				// Example: group 3 collapsed with one row, a second member arrives; included
				// becomes true, so it is stored only in tslMember.
				included = !onlineTSL.get(logger.tslNetworkId).expanded;
			}
		}

		if (included == false) {
			onlineDevices.addLoggerInfo(logger);
			Collections.sort(onlineDevices, compare);
			fireTableChanged(new TableModelEvent(this));
		}
	}

	void removeDevice(OnlineLoggerInfo logger) {
		// Group membership is dropped first, so the promotion below cannot pick the removed
		// logger.
		onlineTSL.removeLogger(logger);

		for (int i = 0; i < onlineDevices.size(); i++) {
			OnlineLoggerInfo oli = onlineDevices.get(i);
			if ((oli.ip.equals(logger.ip)) && (oli.mbnr.equals(logger.mbnr))) {
				onlineDevices.remove(oli);
				i--;
				OnlineTslInfo tsl = onlineTSL.get(oli.tslNetworkId);
				// When a collapsed group loses its only row, its first remaining member becomes
				// the group row.
				if ((tsl != null) && !tsl.expanded && !tsl.tslMember.isEmpty()
						&& !hasTslRow(oli.tslNetworkId)) {
					onlineDevices.addLoggerInfo(tsl.tslMember.get(0));
					Collections.sort(onlineDevices, compare);
				}
				fireTableDataChanged();
				break;
			}
		}
	}

	private boolean hasTslRow(byte tslId) {
		for (OnlineLoggerInfo info : onlineDevices) {
			if (info.tslNetworkId == tslId) {
				return true;
			}
		}
		return false;
	}

	void stateChangeDevice(OnlineLoggerInfo logger) {
		// findLoggerInTSL bei Änderung
		int tslId = onlineTSL.containsLogger(logger);
		boolean removeFromOnlineDevices = false;

		if (logger.tslNetworkId > 0) // Logger is TSL member
		{
			// A positive tslId that differs means the logger moved to another group, so it leaves
			// the old one.
			if ((tslId > 0) && (tslId != logger.tslNetworkId)) {
				onlineTSL.removeLogger(logger);
			}
			if (onlineTSL.containsId(logger.tslNetworkId)) {
				if (onlineTSL.get(logger.tslNetworkId).tslMember
						.containsLoggerInfo(logger)) // Update TSL
				{
					// Refreshes the stored member so expanding later shows current values.
					OnlineLoggerInfo oli = onlineTSL.get(logger.tslNetworkId).tslMember
							.get(onlineTSL.get(logger.tslNetworkId).tslMember
									.indexOfLoggerInfo(logger));
					// update
					oli.connected = logger.connected;
					oli.name = logger.name;
					oli.currentUser = logger.currentUser;
					oli.loggerStatus = logger.loggerStatus;
					oli.tslNetworkId = logger.tslNetworkId;
					fireTableDataChanged();
				}
				// Logger is not in list of TSL members from TSL set
				else {
					onlineTSL.get(logger.tslNetworkId).tslMember
							.addLoggerInfo(logger);
					// A new member of a collapsed group that already has another member loses its
					// own row below.
					if ((!onlineTSL.get(logger.tslNetworkId).expanded)
							&& (onlineTSL.get(logger.tslNetworkId).tslMember
									.size() > 1)) {
						removeFromOnlineDevices = true;
					}
				}
			} else if (onlineDevices.containsLoggerInfo(logger)) {
				// TSL is not included in TSL set; a logger without a row creates it in addDevice
				onlineTSL.add(new OnlineTslInfo(logger.tslNetworkId));
				onlineTSL.get(logger.tslNetworkId).tslMember
						.addLoggerInfo(logger);
			}
		} else if (tslId > 0) {
			if (logger.tslNetworkId <= 0) {
				onlineTSL.removeLogger(logger);
			}
		}

		boolean found = false;
		// Either removes the row, per the decision above, or copies the new fields into it; a
		// logger with no row goes through addDevice.
		for (int i = 0; i < onlineDevices.size(); i++) {
			OnlineLoggerInfo oli = onlineDevices.get(i);
			if ((oli.ip.equals(logger.ip)) && (oli.mbnr.equals(logger.mbnr))) {
				found = true;
				if (removeFromOnlineDevices) {
					onlineDevices.remove(i);
					fireTableDataChanged();
				} else {
					// update:
					oli.connected = logger.connected;
					oli.name = logger.name;
					oli.currentUser = logger.currentUser;
					oli.loggerStatus = logger.loggerStatus;
					oli.tslNetworkId = logger.tslNetworkId;
					fireTableDataChanged();
				}
				break;
			}
		}

		if (found == false) {
			addDevice(logger);
		}
	}

	public int getNumDevices() {
		return onlineDevices.size();
	}

	public int getIndexOfIP(String currentSelectedIP) {

		for (int i = 0; i < onlineDevices.size(); i++) {
			if (onlineDevices.get(i).ip.equals(currentSelectedIP)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * First row whose mbnr and wlan both match, or -1.
	 */
	int getIndexOfMBNr(String currentSelectedMBNr, Byte currentWlan) {
		for (int i = 0; i < onlineDevices.size(); i++) {
			if ((onlineDevices.get(i).mbnr.equals(currentSelectedMBNr))
					&& (onlineDevices.get(i).wlan == (currentWlan))) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public boolean isExpanded(byte tslId) {
		// Unknown ids count as collapsed.
		if (onlineTSL.containsId(tslId)) {
			return onlineTSL.get(tslId).expanded;
		}
		return false;
	}

	@Override
	public LoggerStatus getStatus(byte tslId) {
		// Combined status of all members: an error ends the scan at once and a warning outranks a
		// firmware update; members [FWUPDATE, WARNING] give WARNING, and an empty or unknown group
		// gives LS_OK.
		LoggerStatus status = LoggerStatus.LS_OK;
		if (onlineTSL.containsId(tslId)) {
			for (OnlineLoggerInfo inf : onlineTSL.get(tslId).tslMember) {
				if (inf.loggerStatus == LoggerStatus.LS_ERROR.ordinal()) {
					status = LoggerStatus.LS_ERROR;
					break;
				} else if ((inf.loggerStatus == LoggerStatus.LS_FWUPDATE
						.ordinal()) && (status != LoggerStatus.LS_WARNING)) {
					status = LoggerStatus.LS_FWUPDATE;
				} else if (inf.loggerStatus == LoggerStatus.LS_WARNING
						.ordinal()) {
					status = LoggerStatus.LS_WARNING;
				}
			}
		}
		return status;
	}
}
