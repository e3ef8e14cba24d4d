/*
 * Table model of fault statistic entries gathered from loggers, with a switch between showing all
 * entries and only the active ones. setCurrentErrors wraps each entry together with its device and
 * adds it to the full list. Active entries also go to the active list, and both lists keep the
 * same order. Every row and cell lookup picks the list that matches displayOnlyActive, so an index
 * refers to the list currently shown. The number and content of columns depend on the constructor
 * flag and on expert mode.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class ErrorStatisticsTableModel extends AbstractTableModel {

    /**
     * Starts true, so a new model shows only active faults until setDisplayOnlyActive(false) is
     * called.
     */
    private boolean displayOnlyActive = true;
    private final List<ErrorStatisticsTableModelEntry> allEntries = new ArrayList<>();
    private final List<ErrorStatisticsTableModelEntry> activeEntries = new ArrayList<>();
    private final int columnCount;

    /**
     * Column count is 4 with the logger column and 3 without it, one less outside expert mode;
     * e.g. withoutIP false and not expert gives 3 columns: name, active, logger.
     */
    public ErrorStatisticsTableModel(boolean withoutIP) {
        int cCount;
        if (withoutIP) {
            cCount = 3;
        } else {
            cCount = 4;
        }
        if (!HiddenFeatures.getDefault().isExpertMode()) {
            cCount--;
        }

        columnCount = cCount;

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

        List<ErrorStatisticsTableModelEntry> ref = (displayOnlyActive ? activeEntries : allEntries);
        if (rowIndex > ref.size()) {
            return null;        // this should never happen
        }

        if (columnIndex == 0) {
            return ref.get(rowIndex).getStatisticsEntry().getFaultCodeName();
        } else if (columnIndex == 1) {
            return ref.get(rowIndex).getStatisticsEntry().isFaultActive() ? NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorModel.true.text") : NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorModel.false.text");
        } else if (columnIndex == 2) {
            // In expert mode column 2 holds the fault type; with one column fewer outside expert
            // mode, column 2 is then the last one and holds the logger name.
            if (HiddenFeatures.getDefault().isExpertMode()) {
                return ref.get(rowIndex).getStatisticsEntry().getFaultType();
            }
            return ref.get(rowIndex).getDisplayName();
        } else if (columnIndex == 3) {
            return ref.get(rowIndex).getDisplayName();
        }
        return "";
    }

    void setCurrentErrors(List<FaultInstanceDB.FaultStatisticEntry> entries, OnlineLoggerInfo device) {
        // Appends to both lists rather than replacing them, so successive calls add up rows in one
        // table.
        for (FaultInstanceDB.FaultStatisticEntry e : entries) {
            ErrorStatisticsTableModelEntry entry = new ErrorStatisticsTableModelEntry(device, e);
            allEntries.add(entry);
            if (e.isFaultActive()) {
                activeEntries.add(entry);
            }
        }
    }

    @Override
    public String getColumnName(int column) {
        if (column == 0) {
            return (NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorStatisticsTableModel.errorName.columnName"));
        } else if (column == 1) {
            return (NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorModel.active.columnName"));
        } else if (column == 2) {
            if (HiddenFeatures.getDefault().isExpertMode()) {
                return (NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorStatisticsTableModel.type.columnName"));
            }
            return (NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorStatisticsTableModel.ipName.columnName"));
        } else if (column == 3) {
            return (NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorStatisticsTableModel.ipName.columnName"));
        }
        return "";
    }

    /**
     * Returns null outside the shown list, so an index taken from the table view maps to the entry
     * in the list currently displayed.
     */
    public ErrorStatisticsTableModelEntry getEntryAt(int errorIndex) {
        List<ErrorStatisticsTableModelEntry> ref = displayOnlyActive ? activeEntries : allEntries;
        if ((errorIndex < 0) || (errorIndex >= ref.size())) {
            return null;
        }
        return (ref.get(errorIndex));
    }

    public void setDisplayOnlyActive(boolean flag) {
        // Fires a data-changed event only when the flag really changes, because the row set then
        // switches between the two lists.
        boolean fire = flag != displayOnlyActive;
        displayOnlyActive = flag;
        if (fire) {
            fireTableDataChanged();
        }
    }
}
