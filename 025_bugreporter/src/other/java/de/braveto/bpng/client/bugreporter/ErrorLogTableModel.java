/*
 * Table model that shows fault table entries in two columns: the local time of each fault and a
 * localized text for whether it is active. Rows are read straight from an internal list that
 * setErrorLog refills and clear empties.
 */
package de.braveto.bpng.client.bugreporter;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class ErrorLogTableModel extends AbstractTableModel {

    /**
     * The model's own list; setErrorLog copies the given entries into it, so later changes to the
     * caller's list do not show here.
     */
    private final List<FaultInstanceDB.FaultTblEntry> errorList = new ArrayList<>();

    @Override
    public int getRowCount() {
        return errorList.size();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if ((rowIndex > errorList.size()) || (columnIndex > 1)) {
            return null;        // this should never happen
        }

        if (columnIndex == 0) {
            return errorList.get(rowIndex).getDateTimeStringLocal();
        } else if (columnIndex == 1) {
            // An entry counts as active when its status equals ErrorActive, ignoring case.
            return errorList.get(rowIndex).isFaultActive() ? NbBundle.getMessage(ErrorLogTableModel.class, "ErrorModel.true.text") : NbBundle.getMessage(ErrorLogTableModel.class, "ErrorModel.false.text");
        }
        return "";
    }

    public void setErrorLog(List<FaultInstanceDB.FaultTblEntry> entries) {

        errorList.clear();
        errorList.addAll(entries);
    }

    @Override
    public String getColumnName(int column) {
        if (column == 0) {
            return (NbBundle.getMessage(ErrorLogTableModel.class, "ErrorLogTableModel.timestamp.columnName"));
        } else if (column == 1) {
            return (NbBundle.getMessage(ErrorLogTableModel.class, "ErrorModel.active.columnName"));
        }
        return "";
    }

    /**
     * Returns null for any index outside the list, so a caller can pass -1 from an empty table
     * selection.
     */
    public FaultInstanceDB.FaultTblEntry getFaultTblEntry(int index) {
        if ((index < 0) || (index >= errorList.size())) {
            return null;
        }

        return (errorList.get(index));
    }

    public void clear() {
        // Fires only when rows were actually removed, so clearing an empty model sends no event.
        boolean fire = !errorList.isEmpty();
        errorList.clear();

        if (fire) {
            fireTableDataChanged();
        }
    }
}
