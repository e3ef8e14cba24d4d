/*
 * Swing table model for the terminal view in which each row is a TerminalTableRow. Column 0 shows
 * the row's work unit and each later column shows the row's task at index column minus one. append
 * and remove run their changes through EDTRunnableUtil while holding rowsMutex, fire the matching
 * table event, and register or unregister this model as a listener on a LoggerUnit work base.
 * Device-state events from those loggers refresh column 0 of the matching row, and stopAll asks
 * every row to stop processing.
 */
package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.EDTRunnableUtil;
import de.braveto.bpng.client.terminal.ui.TerminalTableColumnModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class TerminalTableModel extends AbstractTableModel implements PropertyChangeListener {
    /**
     * Kept ordered with all group members before all non-members, which append relies on when it
     * searches for the first non-member.
     */
    private final List<TerminalTableRow> rows = new ArrayList<>();

    private final Object rowsMutex = new Object();

    /**
     * With rows [M, M, N], appending a member inserts it at index 2, giving [M, M, M, N];
     * appending a non-member, or appending anything when no non-member exists, puts it at the end.
     */
    public void append(final TerminalTableRow row) {
        EDTRunnableUtil.invoke(new Runnable() {
            @Override
            public void run() {
                synchronized (rowsMutex) {
                    boolean groupMember = row.getWorkUnit().isGroupMember();
                    //Get index of first item, which is no member
                    int indexFirstNonMember = -1;
                    int cnt = 0;
                    for (TerminalTableRow r : rows) {
                        if (!r.getWorkUnit().isGroupMember()) {
                            indexFirstNonMember = cnt;
                            break;
                        }
                        cnt++;
                    }

                    //group members are inserted before the first non member, everything else is added at the end
                    if ((indexFirstNonMember != -1) && groupMember) {
                        if (groupMember) {
                            rows.add(indexFirstNonMember, row);
                        }
                    } else {
                        rows.add(row);
                    }

                    int insertedIndex = ((indexFirstNonMember != -1) && groupMember) ? indexFirstNonMember : rows.size() - 1;
                    // The index where the row actually went is reported as inserted.
                    fireTableRowsInserted(insertedIndex, insertedIndex);
                    //add LoggerUnit PropertyChangeListener
                    Object workBase = row.getWorkUnit().getWorkBase();
                    // Registering here is what makes propertyChange receive this logger's
                    // device-state events; remove unregisters it again.
                    if (workBase instanceof LoggerUnit) {
                        ((LoggerUnit) workBase).addPropertyChangeListener(TerminalTableModel.this);
                    }
                }
            }
        });
        
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return TerminalTableColumnModel.getTerminalColumnCount();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row index past the end yields null instead of an exception, which covers a view asking
        // for a row that has just been removed.
        if (rowIndex >= rows.size()) {
            return null;
        }
        
        TerminalTableRow row = rows.get(rowIndex);
        switch(columnIndex) {
            case 0: return row.getWorkUnit(); 
            default : return row.getTask(columnIndex-1);
        }
    }

    public void remove(final TerminalTableRow row) {
        EDTRunnableUtil.invoke(() -> {
            synchronized (rowsMutex) {
                if (rows.contains(row)) {
                    Object workBase = row.getWorkUnit().getWorkBase();
                    if (workBase instanceof LoggerUnit) {
                        ((LoggerUnit) workBase).removePropertyChangeListener(TerminalTableModel.this);
                    }

                    // The index is taken before removal, so the delete event reports the position
                    // the row occupied.
                    int rowIndex = rows.indexOf(row);
                    rows.remove(row);
                    fireTableRowsDeleted(rowIndex, rowIndex);
                }
            }
        });
    }

    public TerminalTableRow getRowAt( int rowIndex) {
        if (rowIndex < 0 || rowIndex >= rows.size())
            return null;
        return rows.get(rowIndex);
    }

    /**
     * Is called, if the deviceState of a logger has changed
     * Needs to update the status icon
     */
    public void deviceStateChange(String changedDeviceID) {
        // Only the first row whose work unit ID matches is refreshed, and only in column 0, where
        // the work unit with its status is shown.
        int index = 0;
        for (TerminalTableRow row : rows) {
            if (row.getWorkUnit().getID().equals(changedDeviceID)) {
                fireTableCellUpdated(index, 0);
                break;
            }
            index++;
        }
        
    }

    /**
     * Gets the rowIndex of the TerminalTableRow for the given device id
     * @param deviceID
     * @return the row index, or -1 if not in list
     */
    public int getRowIndexForDevice(String deviceID) {
       int rowCnt = 0;
        for (TerminalTableRow row : rows) {
            if (row.getWorkUnit().getID().equals(deviceID)) {
                return rowCnt;
            }
            rowCnt++;
        }
        return -1;
    }

    public boolean isCellEditable(int row, int column)
    {
      // The work-unit column is read-only, while every task column can be edited.
      return column > 0;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Other property names are ignored; the logger's unique id is compared with each row's
        // work unit ID in deviceStateChange.
        if (evt.getPropertyName().equals("LoggerUnitDeviceStateChange")) {
            LoggerUnit logger = (LoggerUnit) evt.getSource();
            deviceStateChange(logger.getUniqueId());
        }
    }

    public void stopAll() {
        // Iterates over a snapshot, so rows added to or removed from the model while
        // stopProcessing runs do not disturb the loop.
        List<TerminalTableRow> rowsCopy = new ArrayList<>(rows);
        for (TerminalTableRow row : rowsCopy) {
            row.stopProcessing();
        }
    }

    boolean contains(TerminalTableRow row) {
        return rows.contains(row);
    }


}
