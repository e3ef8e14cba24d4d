/*
 * Table model for fault statistics gathered from one or more devices, showing either all faults or
 * only the active ones. setCurrentErrors wraps each FaultStatisticEntry together with its device
 * and appends it to the full list, and also to the active list when the fault is active; both
 * lists share the same entry objects. displayOnlyActive, which starts as true, picks the list
 * behind the row count, the cell values and getEntryAt. The column count is fixed at construction,
 * while getValueAt and getColumnName re-read expert mode on every call.
 */
package de.braveto.bpng.client.bugreporter.models;

import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.bugreporter.databases.faultdatabase.FaultStatisticEntry;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.openide.util.NbBundle;

public class ErrorStatisticsTableModel extends AbstractTableModel {

    private boolean displayOnlyActive = true;
    private final List<ErrorStatisticsTableModelEntry> allEntries = new ArrayList<>();
    private final List<ErrorStatisticsTableModelEntry> activeEntries = new ArrayList<>();
    /**
     * Columns are counted from the left, so a lower count hides the rightmost columns.
     */
    private final int columnCount;

    public ErrorStatisticsTableModel(boolean withoutIP) {
        this.columnCount = retrieveColumnCount(withoutIP);
    }

    /**
     * Expert mode adds one column. With withoutIP false there are 4 columns in expert mode (name,
     * active, type, device) and 3 otherwise (name, active, device). With withoutIP true there are
     * 3 in expert mode (name, active, type) and 2 otherwise (name, active).
     */
    private int retrieveColumnCount(boolean withoutIP) {
        int cCount;
        if (withoutIP) {
            cCount = 3;
        } else {
            cCount = 4;
        }
        if (!HiddenFeatures.getDefault().isExpertMode()) {
            cCount--;
        }
        return cCount;
    }

    public boolean hasActiveEntries() {
        return !activeEntries.isEmpty();
    }

    @Override
    public int getRowCount() {
        if (displayOnlyActive) {
            return activeEntries.size();
        } else {
            return allEntries.size();
        }
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        List<ErrorStatisticsTableModelEntry> ref = displayOnlyActive ? activeEntries : allEntries;
        if (rowIndex >= ref.size()) {
            return null;
        }
        if (columnIndex == 0) { // Errorname, Errornumber
            return ref.get(rowIndex).getStatisticsEntry().getFaultCodeName();
        } else if (columnIndex == 1) { // active flag
            return ref.get(rowIndex).getStatisticsEntry().isFaultActive() ? NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorModel.true.text") : NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorModel.false.text");
        } else if (columnIndex == 2) { // SW name , ip or type in expert mode
            // In expert mode column 2 holds the fault type; otherwise the device display name
            // moves into column 2, because the type column is then left out.
            if (HiddenFeatures.getDefault().isExpertMode()) {
                return ref.get(rowIndex).getStatisticsEntry().getFaultType();
            } else {
                return ref.get(rowIndex).getDisplayName();
            }
        } else if (columnIndex == 3) { // SW name and ip
            return ref.get(rowIndex).getDisplayName();
        }
        return "";
    }

    /**
     * Entries are appended rather than replaced, so calls for several devices build one combined
     * list; this method fires no table event.
     */
    public void setCurrentErrors(List<FaultStatisticEntry> entries, OnlineLoggerInfo device) {
        for (FaultStatisticEntry e : entries) {
            ErrorStatisticsTableModelEntry entry = new ErrorStatisticsTableModelEntry(device, e);
            allEntries.add(entry);
            if (e.isFaultActive()) {
                activeEntries.add(entry);
            }
        }
    }

    @Override
    public String getColumnName(int column) {
        if (column == 0) { // Errorname, Errornumber
            return NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorStatisticsTableModel.errorName.columnName");
        } else if (column == 1) { // active flag
            return NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorModel.active.columnName");
        } else if (column == 2) { // SW name , ip or type in expert mode
            if (HiddenFeatures.getDefault().isExpertMode()) {
                return NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorStatisticsTableModel.type.columnName");
            } else {
                return NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorStatisticsTableModel.ipName.columnName");
            }
        } else if (column == 3) { // SW name and ip
            return NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorStatisticsTableModel.ipName.columnName");
        }
        return "";
    }

    public ErrorStatisticsTableModelEntry getEntryAt(int errorIndex) {
        List<ErrorStatisticsTableModelEntry> ref = displayOnlyActive ? activeEntries : allEntries;
        if ((errorIndex < 0) || (errorIndex >= ref.size())) {
            return null;
        }
        return ref.get(errorIndex);
    }

    public void setDisplayOnlyActive(boolean flag) {
        // Listeners are told only when the filter really changes, since that swaps the list behind
        // every row.
        boolean fire = (flag != displayOnlyActive);
        displayOnlyActive = flag;
        if (fire) {
            fireTableDataChanged();
        }
    }
}
