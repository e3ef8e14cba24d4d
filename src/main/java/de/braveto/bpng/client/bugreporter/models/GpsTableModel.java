/*
 * Table model for GPS entries, with five string columns (entry ID, local timestamp, status, active
 * flag and message) read from the GpsEntry of each row.
 */
package de.braveto.bpng.client.bugreporter.models;

import de.braveto.bpng.client.app.util.Tuple;
import de.braveto.bpng.client.bugreporter.databases.systemdatabase.GpsEntry;

import java.util.List;
import java.util.MissingResourceException;

import org.openide.util.NbBundle;

public class GpsTableModel extends DefaultBugReporterTableModel<GpsEntry> {

    /**
     * Casting a lambda to this interface fixes its parameter type to GpsEntry.
     */
    @FunctionalInterface
    private interface GpsGetter extends ValueGetter<GpsEntry> {
    }

    public GpsTableModel(List<GpsEntry> gpsList) {
        super(gpsList);
    }

    @Override
    protected void initializeColumns() throws MissingResourceException {
        addColumn(new Tuple<>(NbBundle.getMessage(GpsTableModel.class, "GpsTableModel.column.entryID"), 
                (GpsGetter) gps -> String.valueOf(gps.getEntryId())));
        // Shared formatting: seconds since the epoch shown in the entry's zone, and "--" for zero.
        addColumn(new Tuple<>(NbBundle.getMessage(GpsTableModel.class, "GpsTableModel.column.timestampUTC"), 
                (GpsGetter) gps -> getLocalTimeStamp(gps.getTimezone(), gps.getTimestampUTC())));
        addColumn(new Tuple<>(NbBundle.getMessage(GpsTableModel.class, "GpsTableModel.column.status"), 
                (GpsGetter) gps -> gps.getStatus()));
        // String.valueOf converts the active value into its text form.
        addColumn(new Tuple<>(NbBundle.getMessage(GpsTableModel.class, "GpsTableModel.column.active"), 
                (GpsGetter) gps -> String.valueOf(gps.getActive())));
        addColumn(new Tuple<>(NbBundle.getMessage(GpsTableModel.class, "GpsTableModel.column.message"), 
                (GpsGetter) gps -> gps.getMessage()));
    }
}
