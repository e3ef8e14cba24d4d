package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.EDTRunnableUtil;
import de.braveto.bpng.client.terminal.ui.TerminalTableColumnModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.openide.util.Exceptions;

/**
 * TableModel for displaying all data in the TerminalTopComponent
 */
public class TerminalTableModel extends AbstractTableModel  implements PropertyChangeListener {
    /** List of all rows contained in the table model. */
    private final List<TerminalTableRow> rows = new ArrayList<TerminalTableRow>();
    /** (Private) mutex for concurrent access to rows list. */
    private final Object rowsMutex = new Object();

    /**
     * Append a row to the table model.
     *
     * @param row The row to be added.
     */
    public void append(TerminalTableRow row) {
        synchronized(rowsMutex) {
            boolean groupMember = row.getWorkUnit().isGroupMember();

            // Group-member rows are kept in a block at the top of the list; this finds the first
            // row that is not a group member, or stays -1 when every row is a member or the list
            // is empty.
            int indexFirstNonMember = -1;
            int cnt = 0;
            for (TerminalTableRow r : rows) {
                if (!r.getWorkUnit().isGroupMember()) {
                    indexFirstNonMember = cnt;
                    break;
                }
                cnt++;
            }

            try {
                // A non-member row, or any row when no non-member exists yet, goes to the end. A
                // member row goes in front of the first non-member, so members stay grouped above
                // the others.
                if (indexFirstNonMember == -1 || !groupMember) {
                    rows.add(row);
                } else {
                    if (groupMember) {
                        rows.add(indexFirstNonMember, row);
                        final int xxx = indexFirstNonMember;
                        EDTRunnableUtil.invokeAndWait(new Runnable() {
                            @Override
                            public void run() {
                                // Inserting in the middle shifts every later row down by one, so
                                // the rows the listeners already know, from the insert point on,
                                // are redrawn. For example, with 5 rows after the insert at index
                                // 2, rows 2 to 3 are updated before the insert event.
                                fireTableRowsUpdated(xxx, rows.size() - 2);
                            }
                        });
                    }
                }

                // The insert event names the index the row went to; together with the update
                // event above, the table ends up showing every shifted row.
                int lastRowIndex = (indexFirstNonMember == -1 || !groupMember)
                        ? rows.size() - 1 : indexFirstNonMember;
                final int finalLastRowIndex = lastRowIndex;
                EDTRunnableUtil.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        fireTableRowsInserted(finalLastRowIndex, finalLastRowIndex);
                    }
                });
            } catch (InterruptedException | InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            }

            // The model listens to logger units so that device state changes redraw column 0 of
            // the matching row; remove() detaches this listener again.
            Object workBase = row.getWorkUnit().getWorkBase();
            if (workBase instanceof LoggerUnit) {
                LoggerUnit lu = (LoggerUnit)workBase;
                lu.addPropertyChangeListener(this);
            }
        }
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
        // Returns null past the end, since the table may ask for a row that a concurrent remove
        // has just dropped.
        if (rowIndex >= rows.size()) {
            return null;
        }

        TerminalTableRow row = rows.get(rowIndex);
        switch (columnIndex) {
            case 0: return row.getWorkUnit();
            // Column 0 holds the work unit, and column n holds task n-1 of the row; getTask
            // returns null for columns the row has no task for.
            default: return row.getTask(columnIndex - 1);
        }
    }

    /**
     * Remove row from table model.
     *
     * @param row The row to be removed from the table model.
     */
    public void remove(TerminalTableRow row) {
        synchronized (rowsMutex) {
            if (rows.contains(row)==false) {
                return;
            }

            Object workBase = row.getWorkUnit().getWorkBase();
            if (workBase instanceof LoggerUnit) {
                LoggerUnit lu = (LoggerUnit)workBase;
                lu.removePropertyChangeListener(this);
            }
            // The index must be read before the removal, because the delete event needs the
            // position the row had.
            final int rowIndex = rows.indexOf(row);
            rows.remove(row);
            try {
                EDTRunnableUtil.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        fireTableRowsDeleted(rowIndex, rowIndex);
                    }
                });
            } catch (InterruptedException | InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Get row from table model.
     *
     * @param rowIndex Index of requested row
     * @return TerminalTableRow object.
     */
    public TerminalTableRow getRowAt(int rowIndex) {
        if (rowIndex < 0 || rowIndex >= rows.size()) {
            return null;
        }
        return rows.get(rowIndex);
    }

    /**
     * Called whenever table model is supposed to update a cell.
     *
     * @param changedDeviceID ID of logger unit that has changed state
     */
    public void deviceStateChange(String changedDeviceID) {
        // This reads the rows without the mutex and only updates the first row whose work unit ID
        // matches.
        int index = 0;
        for (TerminalTableRow row :rows) {
            if (row.getWorkUnit().getID().equals(changedDeviceID)) {
                fireTableCellUpdated(index, 0);
                break;
            }
            index++;
        }
    }

    /**
     * Get index of row that displays logger defined by deviceID.
     *
     * @param deviceID ID of device
     * @return Index of row displaying given device ID.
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

    /** Enable cell edit except for column 0 in every row. */
    @Override
    public boolean isCellEditable(int row, int column) {
        // Column 0 shows the work unit and cannot be edited; every task column can.
        return (column > 0);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("LoggerUnitDeviceStateChange")) {
            LoggerUnit logger = (LoggerUnit)evt.getSource();
            deviceStateChange(logger.getUniqueId());
        }
    }

    /** Abort all running (and waiting) tasks for a table model. */
    public void stopAll() {
        // Iterates over a copy, so stopping a row can change the live list without breaking the
        // loop.
        List<TerminalTableRow> rowsCopy = new ArrayList<TerminalTableRow>();
        rowsCopy.addAll(rows);
        for (TerminalTableRow row : rowsCopy) {
            row.stopProcessing();
        }
    }

    /**
     * Checks if a given row is part of table model.
     *
     * @param row Row to be checked for existence in table model.
     * @return True, if the row is part of the table model.
     */
    boolean contains(TerminalTableRow row) {
        return rows.contains(row);
    }
}
