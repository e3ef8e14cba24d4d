/*
 * Table model for system entries, with six string columns: local timestamp, source, type, type
 * text, description and sysmsg, each read from the SysEntry of the row.
 */
package de.braveto.bpng.client.bugreporter.models;

import de.braveto.bpng.client.app.util.Tuple;
import de.braveto.bpng.client.bugreporter.databases.systemdatabase.SysEntry;

import java.util.List;
import java.util.MissingResourceException;

import org.openide.util.NbBundle;

public class SysTableModel extends DefaultBugReporterTableModel<SysEntry> {

    /**
     * Casting a lambda to this interface fixes its parameter type to SysEntry.
     */
    @FunctionalInterface
    private interface SysGetter extends ValueGetter<SysEntry> {
    }

    public SysTableModel(List<SysEntry> sysList) {
        super(sysList);
    }

    @Override
    protected void initializeColumns() throws MissingResourceException {
        // The timestamp is formatted in the entry's own zone, and zero shows as "--".
        addColumn(new Tuple<>(NbBundle.getMessage(SysTableModel.class, "SysTableModel.column.timestampUTC"), 
                (SysGetter) sys -> getLocalTimeStamp(sys.getTimezone(), sys.getTimestampUTC())));
        addColumn(new Tuple<>(NbBundle.getMessage(SysTableModel.class, "SysTableModel.column.source"), 
                (SysGetter) sys -> sys.getSource()));
        // Both the raw type and its text form get a column; the raw type is converted through
        // String.valueOf.
        addColumn(new Tuple<>(NbBundle.getMessage(SysTableModel.class, "SysTableModel.column.type"), 
                (SysGetter) sys -> String.valueOf(sys.getType())));
        addColumn(new Tuple<>(NbBundle.getMessage(SysTableModel.class, "SysTableModel.column.typestring"), 
                (SysGetter) sys -> sys.getTypeString()));
        addColumn(new Tuple<>(NbBundle.getMessage(SysTableModel.class, "SysTableModel.column.description"), 
                (SysGetter) sys -> sys.getDescription()));
        // String.valueOf converts sysmsg into its text form for the cell.
        addColumn(new Tuple<>(NbBundle.getMessage(SysTableModel.class, "SysTableModel.column.sysmsg"), 
                (SysGetter) sys -> String.valueOf(sys.getSysmsg())));
    }
}
