/*
 * Backs the CAN message filter table with a list of CANFilterEntry rows, shown as two string
 * columns: the ID in upper-case hex and the message name. Every mutator changes the list and then
 * fires a table event so attached views repaint. Only the ID column is editable; the edit arrives
 * as hex text and is parsed into the entry. getFilterEntries returns the list field itself, so
 * changes made through it fire no events.
 */
package de.braveto.bpng.client.dbsignal.can.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

import org.openide.util.NbBundle;

/**
 * Model for the CAN message filter table.
 *
 */
public class CANFilterTableModel extends AbstractTableModel {

    /**
     * Rows in display order; a table row index is used directly as a list index.
     */
    private final List<CANFilterEntry> canFilterEntriesList;
    /**
     * Title, width and alignment per column; its length is the column count, while getValueAt only
     * fills indices 0 and 1.
     */
    private final CANFilterColumnData[] colHeading = {
        new CANFilterColumnData(NbBundle.getMessage(CANFilterTableModel.class, "CANFilterTableModel.idTitle"), 50, JLabel.LEFT),
        new CANFilterColumnData(NbBundle.getMessage(CANFilterTableModel.class, "CANFilterTableModel.messageNameTitle"), 150, JLabel.LEFT)
    };

    public CANFilterTableModel() {
        canFilterEntriesList = new ArrayList<>();
        resetFilter();
    }

    public boolean isEmpty() {
        return canFilterEntriesList.isEmpty();
    }

    public final void resetFilter() {
        canFilterEntriesList.clear();
        fireTableDataChanged();
    }

    public void appendFilterEntry(CANFilterEntry entry) {
        canFilterEntriesList.add(entry);
        fireTableDataChanged();
    }

    /**
     * Removes in the order given, and each removal shifts later rows up, so every index refers to
     * positions after the earlier removals: rows A, B, C with [0, 1] remove A and then C, leaving
     * B. Indices at or past the current size are skipped.
     */
    public void deleteFilterEntries(List<Integer> indexList) {
        for (Integer index : indexList) {
            if (index < canFilterEntriesList.size()) {
                canFilterEntriesList.remove((int) index);
            }
        }
        fireTableDataChanged();
    }

    /**
     * Appends to the existing rows rather than replacing them; call resetFilter first to swap the
     * whole list.
     */
    public void setFilterEntries(List<CANFilterEntry> filterEntries) {
        canFilterEntriesList.addAll(filterEntries);
        fireTableDataChanged();
    }

    public List<CANFilterEntry> getFilterEntries() {
        return canFilterEntriesList;
    }

    @Override
    public int getRowCount() {
        return canFilterEntriesList.size();
    }

    @Override
    public int getColumnCount() {
        return colHeading.length;
    }

    @Override
    public Class getColumnClass(int col) {
        return String.class;
    }

    @Override
    public String getColumnName(int col) {
        if ((col >= 0) && (col < colHeading.length)) {
            return colHeading[col].getTitle();
        }
        return "Column not found";
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Out-of-range rows read as an empty string instead of throwing.
        if (rowIndex < 0 || rowIndex >= getRowCount()) {
            return "";
        }

        CANFilterEntry rowEntry = canFilterEntriesList.get(rowIndex);

        switch (columnIndex) {
            case 0:
                // Example: ID 291 is shown as "123", and 2748 as "ABC".
                return Long.toHexString(rowEntry.getCanMsgId()).toUpperCase();
            case 1:
                return rowEntry.getCanMsgName();
            default:
                return "";
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {

        if (rowIndex < 0 || rowIndex >= getRowCount()) {
            return;
        }

        CANFilterEntry rowEntry = canFilterEntriesList.get(rowIndex);

        switch (columnIndex) {
            case 0:{
                // Text that is not hex, including "null" produced from a null value, makes
                // Long.parseLong throw NumberFormatException.
                String val = String.valueOf(value);
                // Empty text sets the ID to 0; otherwise "1A" is stored as 26.
                if (val.isEmpty()) {
                    rowEntry.setCanMsgId(0);
                }
                else {
                    rowEntry.setCanMsgId(Long.parseLong(val, 16));
                }
                fireTableCellUpdated(rowIndex, columnIndex);
                break;
            }
            case 1:
                rowEntry.setCanMsgName((String)value);
                fireTableCellUpdated(rowIndex, columnIndex);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Only the ID column can be edited, so the name case in setValueAt is reached only by
        // direct calls.
        return (col == 0);
    }

    /**
     * Linear scan; getCanMsgId is unboxed for the comparison, so equal numeric IDs match.
     */
    public boolean containsID(long id) {
        for (CANFilterEntry entry : canFilterEntriesList) {
            if (entry.getCanMsgId() == id) {
                return true;
            }
        }
        return false;
    }

}
