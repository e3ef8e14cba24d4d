/*
 * Table model for diagnostic entries, with three string columns (local timestamp, name and display
 * value) read from the DiagEntry of each row.
 */
package de.braveto.bpng.client.bugreporter.models;

import de.braveto.bpng.client.app.util.Tuple;
import de.braveto.bpng.client.bugreporter.databases.systemdatabase.DiagEntry;

import java.util.List;
import java.util.MissingResourceException;

import org.openide.util.NbBundle;

public class DiagTableModel extends DefaultBugReporterTableModel<DiagEntry> {

    /**
     * Casting a lambda to this interface fixes its parameter type to DiagEntry.
     */
    @FunctionalInterface
    private interface DiagValueGetter extends ValueGetter<DiagEntry> {
    }

    public DiagTableModel(List<DiagEntry> diagList) {
        super(diagList);
    }

    @Override
    protected void initializeColumns() throws MissingResourceException {
        // A zero timestamp renders as "--" through getLocalTimeStamp.
        addColumn(new Tuple<>(NbBundle.getMessage(DiagTableModel.class, "DiagTableModel.column.timestampUTC"), 
                (DiagValueGetter) diag -> getLocalTimeStamp(diag.getTimezone(), diag.getTimestampUTC())));
        addColumn(new Tuple<>(NbBundle.getMessage(DiagTableModel.class, "DiagTableModel.column.name"), 
                (DiagValueGetter) diag -> String.valueOf(diag.getName())));
        addColumn(new Tuple<>(NbBundle.getMessage(DiagTableModel.class, "DiagTableModel.column.value"), 
                (DiagValueGetter) diag -> diag.getDisplayValue()));
    }
}
