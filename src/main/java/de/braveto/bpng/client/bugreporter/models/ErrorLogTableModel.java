/*
 * Table model for fault log entries, with a timestamp column and a localized active column. It
 * also offers index-checked row access and a clear that empties the shared entry list.
 */
package de.braveto.bpng.client.bugreporter.models;

import de.braveto.bpng.client.app.util.Tuple;
import de.braveto.bpng.client.bugreporter.databases.faultdatabase.FaultTableEntry;

import java.util.List;
import java.util.MissingResourceException;

import org.openide.util.NbBundle;

public class ErrorLogTableModel extends DefaultBugReporterTableModel<FaultTableEntry> {

    @FunctionalInterface
    private interface FaultValueGetter extends ValueGetter<FaultTableEntry> {
    }

    public ErrorLogTableModel(List<FaultTableEntry> faultTblList) {
        super(faultTblList);
    }

    @Override
    protected void initializeColumns() throws MissingResourceException {
        addColumn(new Tuple<>(NbBundle.getMessage(ErrorLogTableModel.class, "ErrorLogTableModel.timestamp.columnName"), 
                (FaultValueGetter) fault -> fault.getDateTimeStringLocal()));
        // The fault's active flag picks between the localized true and false texts.
        addColumn(new Tuple<>(NbBundle.getMessage(ErrorLogTableModel.class, "ErrorModel.active.columnName"), 
                (FaultValueGetter) fault -> fault.isFaultActive()
                        ? NbBundle.getMessage(ErrorLogTableModel.class, "ErrorModel.true.text")
                        : NbBundle.getMessage(ErrorLogTableModel.class, "ErrorModel.false.text")));
    }

    public FaultTableEntry getFaultTblEntry(int index) {
        // Any index outside 0 to size-1 returns null, so a caller that passes -1 for "no
        // selection" gets null back.
        if ((index >= 0) && (index < getCurrentEntries().size())) {
            return getCurrentEntries().get(index);
        }
        return null;
    }

    public void clear() {
        // The change event fires only when rows were actually removed, so clearing an empty model
        // notifies no listener.
        boolean fire = !getCurrentEntries().isEmpty();
        getCurrentEntries().clear();
        if (fire) {
            fireTableDataChanged();
        }
    }
}
