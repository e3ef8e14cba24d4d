/*
 * Collects rows from a fault table and a fault statistics table, choosing the target list by each
 * row's table name in addTableEntry. After the superclass read finishes, both lists are sorted. A
 * statistics row's constructor receives this database and calls getFaultTblEntriesForFaultCode to
 * fill a missing fault code name. That lookup only finds fault table rows that were added before
 * the statistics row.
 */
package de.braveto.bpng.client.bugreporter.databases.faultdatabase;

import de.braveto.bpng.client.sqlite.SQLiteDB;
import de.braveto.bpng.client.sqlite.SQLiteTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaultInstanceDB extends SQLiteDB {
    private static final String FAULT_STATISTICS_TABLE_NAME = "FdbFaultStatisticTbl";
    private static final String FAULT_TABLE_NAME = "FdbFaultTbl";

    private final List<FaultStatisticEntry> faultStatisticTblEntries = new ArrayList<>();
    private final List<FaultTableEntry> faultTblEntries = new ArrayList<>();

    public int read(final String filename) {
        int ret = super.read(filename);
        // Statistics entries sort by their own compareTo: active faults first, then the most
        // recent last occurrence first.
        Collections.sort(faultStatisticTblEntries);
        Collections.sort(faultTblEntries);

        return ret;
    }

    public List<FaultStatisticEntry> getFaultStatisticEntries()
    {
        // Returns a copy, so callers cannot reorder or change the stored list.
        return new ArrayList<>(faultStatisticTblEntries);
    }

    public List<FaultTableEntry> getFaultTblEntriesForFaultCode(final int faultCode) {
        final List<FaultTableEntry> list = new ArrayList<>();

        // Scans the list in its current order and keeps every entry with an equal code; the result
        // is empty when none match.
        faultTblEntries.stream().filter(entry -> entry.getFaultCode() == faultCode).forEach(list::add);

        return list;
    }

    @Override
    protected void addTableEntry(final SQLiteTable table, final SQLiteTable.Entry entry) {
        switch (table.getName()) {
            case FAULT_TABLE_NAME:
                faultTblEntries.add(new FaultTableEntry(entry));
                break;
            case FAULT_STATISTICS_TABLE_NAME:
                // Passing this lets the statistics entry look up same-code fault table rows for
                // its name fallback.
                faultStatisticTblEntries.add(new FaultStatisticEntry(entry, this));
                break;
            // Rows from any other table are dropped.
            default:
                break;
        }
    }
}
