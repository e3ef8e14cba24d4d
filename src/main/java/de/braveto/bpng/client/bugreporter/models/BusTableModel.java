/*
 * Table model for bus entries: it fills the base class's column list with six localized header and
 * getter pairs, and each cell is a string taken from the BusEntry of that row.
 */
package de.braveto.bpng.client.bugreporter.models;

import de.braveto.bpng.client.app.util.Tuple;
import de.braveto.bpng.client.bugreporter.databases.systemdatabase.BusEntry;

import java.util.List;
import java.util.MissingResourceException;

import org.openide.util.NbBundle;

public class BusTableModel extends DefaultBugReporterTableModel<BusEntry> {

    /**
     * Casting a lambda to this sub-interface fixes its parameter type to BusEntry, because
     * addColumn takes an untyped ValueGetter.
     */
    @FunctionalInterface
    private interface BusValueGetter extends ValueGetter<BusEntry> {
    }

    public BusTableModel(List<BusEntry> busList) {
        super(busList);
    }

    @Override
    protected void initializeColumns() throws MissingResourceException {
        addColumn(new Tuple<>(NbBundle.getMessage(BusTableModel.class, "BusTableModel.column.busID"), (BusValueGetter) bus -> bus.getBusIDString()));
        // The timestamp goes through the base class's per-zone formatter, so a zero value shows as
        // "--".
        addColumn(new Tuple<>(NbBundle.getMessage(BusTableModel.class, "BusTableModel.column.timestampUTC"), (BusValueGetter) bus -> getLocalTimeStamp(bus.getTimezone(), bus.getTimestampUTC())));
        addColumn(new Tuple<>(NbBundle.getMessage(BusTableModel.class, "BusTableModel.column.busIDString"), (BusValueGetter) bus -> bus.getBusIDString()));
        // Concatenating with an empty string turns the channel value into its text form.
        addColumn(new Tuple<>(NbBundle.getMessage(BusTableModel.class, "BusTableModel.column.channel"), (BusValueGetter) bus -> "" + bus.getChannel()));
        addColumn(new Tuple<>(NbBundle.getMessage(BusTableModel.class, "BusTableModel.column.value"), (BusValueGetter) bus -> bus.getValue()));
        addColumn(new Tuple<>(NbBundle.getMessage(BusTableModel.class, "BusTableModel.column.busloadExtMessage"), (BusValueGetter) bus -> "" + bus.getBusloadExtMessage()));
    }
}
