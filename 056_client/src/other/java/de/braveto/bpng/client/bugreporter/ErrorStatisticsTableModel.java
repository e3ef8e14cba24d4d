package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import org.openide.util.NbBundle;

/**
 * Table model for the active errors in the device table
 */
public class ErrorStatisticsTableModel extends AbstractTableModel {
	/** Whenever we only want to display active errors */
	boolean displayOnlyActive = true;
	/**
	 * Class which stores an error entry and the device on which this error
	 * occured
	 */
	public class ErrorStatisticsTableModelEntry {
		//device on which error occurred
		String ip;
		String deviceName;
		//the combined device name (the name plus the ip)
		String displayName;
		FaultInstanceDB.FaultStatisticEntry statisticsEntry;

		ErrorStatisticsTableModelEntry(String ip, FaultInstanceDB.FaultStatisticEntry entry) {
			this.ip = ip;
			this.statisticsEntry = entry;
			// The name is looked up through NetworkAdmin once, when the entry is built. Later
			// renames of the device are not reflected.
			deviceName = NetworkAdmin.getInstance().getNameForIp(ip);
			StringBuilder builder = new StringBuilder(deviceName);
			builder.append(" (").append(ip).append(")"); //$NON-NLS-1$
			displayName = builder.toString();
		}
		
		ErrorStatisticsTableModelEntry(String ip,  String deviceName, FaultInstanceDB.FaultStatisticEntry entry) {
			this.ip = ip;
			this.statisticsEntry = entry;
			this.deviceName = deviceName;
			StringBuilder builder = new StringBuilder(deviceName);
			builder.append(" (").append(ip).append(")"); //$NON-NLS-1$
			displayName = builder.toString();
		}
		
        
	};

	ArrayList<ErrorStatisticsTableModelEntry> allEntries = null;
	ArrayList<ErrorStatisticsTableModelEntry> activeEntries = null;
	private final int columnCount;

        // Create a table model
	public ErrorStatisticsTableModel(boolean withoutIP) {
		allEntries = new ArrayList<>();
		activeEntries = new ArrayList<>();
		final int cCount;
		// If application is started in expert mode, the table contains additional column with fault type.
		if (withoutIP) {
			// Without IP there are three columns and with IP four. Outside expert mode one fewer
			// is shown, because the fault type column is dropped.
			cCount = 3;
		} else {
			cCount = 4;
		}
		// The expert mode flag is read once here. getValueAt and getColumnName read it again on
		// every call, so a change at runtime can make the column count disagree with the column
		// contents.
		if(!HiddenFeatures.getDefault().isExpertMode()) {
		    columnCount = cCount - 1;
		} else {
		    columnCount = cCount;
		}
	}

	@Override
	public int getRowCount() {
		if (displayOnlyActive) {
			return activeEntries.size();
		}
		return allEntries.size();

	}

	@Override
	public int getColumnCount() {
		return columnCount;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		//depending on the state of this toggle we will only display active or all errors
		ArrayList<ErrorStatisticsTableModelEntry> ref = displayOnlyActive ? activeEntries : allEntries;

		if (rowIndex >= ref.size()) {
			return null;
		}

		if (columnIndex == 0) {
			return ref.get(rowIndex).statisticsEntry.getFaultCodeName();
		} else if (columnIndex == 1) {
			return ref.get(rowIndex).statisticsEntry.isFaultActive() ?
			        NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorModel.true.text") : NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorModel.false.text");
		} else if (columnIndex == 2) {
			if (HiddenFeatures.getDefault().isExpertMode()) {
				return ref.get(rowIndex).statisticsEntry.getFaultType();
			} else {
				return ref.get(rowIndex).displayName;
			}
		} else if (columnIndex == 3) {
			return ref.get(rowIndex).displayName;
		}

		return ""; //$NON-NLS-1$

	}

	/***
	 * This method takes an arraylist of errors and adds them to the statistics model
	 * 
	 * @param entries
	 * @param ip
	 */
	void setCurrentErrors(ArrayList<FaultInstanceDB.FaultStatisticEntry> entries, String ip) {

		// Entries are appended to what is already there, so calling this twice for the same IP
		// adds duplicates. No table event is fired.
		for (FaultInstanceDB.FaultStatisticEntry e : entries) {
			ErrorStatisticsTableModelEntry entry = new ErrorStatisticsTableModelEntry(ip, e);
			allEntries.add(entry);
			// An active entry is placed in both lists as the same object, so the active list is
			// always a subset of the full list.
			if (e.isFaultActive()) {
				activeEntries.add(entry);
			}
		}

	}
	
	/**
	 * Same as the overload above, but uses the given device name instead of looking it up.
	 */
	void setCurrentErrors(ArrayList<FaultInstanceDB.FaultStatisticEntry> entries, String ip, String deviceName) {
		
		for (FaultInstanceDB.FaultStatisticEntry e : entries) {
			ErrorStatisticsTableModelEntry entry = new ErrorStatisticsTableModelEntry(ip, deviceName, e);
			allEntries.add(entry);
			if (e.isFaultActive()) {
				activeEntries.add(entry);
			}
		}
		
	}

        @Override
        public String getColumnName(int column) {
       
            if(column == 0) {
                return NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorStatisticsTableModel.errorName.columnName");
            } else if(column == 1) {
                return NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorModel.active.columnName");
            } else if(column == 2) {
                if (HiddenFeatures.getDefault().isExpertMode()) {
                    return NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorStatisticsTableModel.type.columnName");
                } else {
                    return NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorStatisticsTableModel.ipName.columnName");
                }
            } else if(column == 3) {
                return NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorStatisticsTableModel.ipName.columnName");
            }
            
            return "";
        }
        
        /**
         * Resolves the index against the list currently shown, consistent with getValueAt. It
         * returns null when the index is out of range.
         */
        ErrorStatisticsTableModelEntry getEntryAt(int errorIndex) {
        	ArrayList<ErrorStatisticsTableModelEntry> ref = displayOnlyActive ? activeEntries : allEntries;
        	if(errorIndex < 0 ||errorIndex >= ref.size()) {
        		//out of range
        		return null;
        	}
        	return ref.get(errorIndex);
        }
        
	/**
	 * Sets whether only the currently active errors should be displayed or all
	 * known ones.
	 * 
	 * @param flag
	 *            (true: Only active errors, false: all errors).
	 */
	void setDisplayOnlyActive(boolean flag) {
		// The table is only refreshed when the filter really changes, because the row set differs
		// between the two lists.
		boolean fire = flag != displayOnlyActive;
		displayOnlyActive = flag;
		if (fire) {
			fireTableDataChanged();
		}
	}
	
}
