/*
 * Holds one row of fault statistics: first and last occurrence times and zones, an occurrence
 * count, an active flag and a cycle count. The constructor reads each column from the row. When
 * the row has an empty fault code name, it borrows the name from the owning FaultInstanceDB's
 * fault table rows. compareTo orders active faults before inactive ones and newer last occurrences
 * before older ones, which FaultInstanceDB.read relies on when it sorts. The fault type text is
 * not part of the row; it is filled in later through setFaultType.
 */
package de.braveto.bpng.client.bugreporter.databases.faultdatabase;

import de.braveto.bpng.client.bugreporter.databases.DatabaseEntry;
import de.braveto.bpng.client.sqlite.SQLiteTable;

import java.util.List;

public class FaultStatisticEntry extends DatabaseEntry
{
    private final int faultCode;
    private final String faultCodeName;
    private final long timeFirstOccurredUTC;
    private final long timeLastOccurredUTC;
    private final String timeZoneFirstOccurred;
    private final String timeZoneLastOccurred;
    private final int occurenceCnt;
    private final boolean faultActive;
    private final int faultActiveCycleCnt;
    private final int faultEntryId;
    /**
     * Not loaded from the row; stays null until setFaultType is called.
     */
    private String faultType;

    FaultStatisticEntry(final SQLiteTable.Entry entry, final FaultInstanceDB database) {
        super(entry);

        faultCode = entry.getInt("FaultCode");
        // This must run after faultCode is assigned, because the fallback lookup filters by
        // faultCode.
        faultCodeName = retrieveFaultCodeName(entry, database);
        timeFirstOccurredUTC = entry.getLong("TimeFirstOccurredUTC");
        timeLastOccurredUTC = entry.getLong("TimeLastOccurredUTC");
        timeZoneFirstOccurred = entry.getString("TimeZoneFirstOccurred");
        timeZoneLastOccurred = entry.getString("TimeZoneLastOccurred");
        occurenceCnt = entry.getInt("OccurenceCnt");
        // Only the text "active", in any letter case, sets the flag; any other text gives false.
        faultActive = entry.getString("FaultActive").equalsIgnoreCase("active");
        faultActiveCycleCnt = entry.getInt("FaultActiveCycleCnt");
        faultEntryId = entry.getInt("FaultEntryId");
    }

    /**
     * Returns the row's own name if it is non-empty. Otherwise it uses the name of the first
     * matching fault table entry, or keeps the empty string when there is none.
     */
    private String retrieveFaultCodeName(final SQLiteTable.Entry entry, final FaultInstanceDB database) {
        String tempFaultCodeName = entry.getString("FaultCodeName");

        if (tempFaultCodeName.isEmpty()) {
            final List<FaultTableEntry> tblEntries = database.getFaultTblEntriesForFaultCode(faultCode);
            if (!tblEntries.isEmpty()) {
                // The first match is taken in the fault table list's current order. During loading
                // that list is not yet sorted.
                tempFaultCodeName = tblEntries.get(0).getFaultCodeName();
            }
        }

        return tempFaultCodeName;
    }

    public boolean isFaultActive()
    {
        return faultActive;
    }

    public int getFaultActiveCycleCnt()
    {
        return faultActiveCycleCnt;
    }

    public int getFaultCode()
    {
        return faultCode;
    }

    public String getFaultCodeName()
    {
        return faultCodeName;
    }

    public int getFaultEntryId()
    {
        return faultEntryId;
    }

    public int getOccurenceCnt()
    {
        return occurenceCnt;
    }

    public long getTimeFirstOccurredUTC()
    {
        return timeFirstOccurredUTC;
    }

    public long getTimeLastOccurredUTC()
    {
        return timeLastOccurredUTC;
    }

    public String getTimeZoneFirstOccurred()
    {
        return timeZoneFirstOccurred;
    }

    public String getTimeZoneLastOccurred()
    {
        return timeZoneLastOccurred;
    }

    @Override
    public String toString()
    {
        // faultEntryId and faultType are left out of this text.
        final String result = "entryId: " + getEntryId() + "; FaultCode: " + faultCode + "; FaultCodeName: " + faultCodeName +
                "; TimeFirstOccurredUTC: " + timeFirstOccurredUTC +
                "; TimeLastOccurredUTC: " + timeLastOccurredUTC +
                "; TimeZoneFirstOccurred: " + timeZoneFirstOccurred +
                "; TimeZoneLastOccurred: " + timeZoneLastOccurred +
                "; OccurenceCnt: " + occurenceCnt +
                "; FaultActive: " + faultActive +
                "; FaultActiveCycleCnt: " + faultActiveCycleCnt;

        return result;
    }

    public void setFaultType(final String type) {
        faultType = type;
    }

    public String getFaultType() {
        return faultType;
    }

    @Override
    public int compareTo(final DatabaseEntry o) {
        if (o instanceof FaultStatisticEntry) {
            final FaultStatisticEntry other = (FaultStatisticEntry)o;
            if (other.faultActive != faultActive) {
                // Example: this active gives 0, other inactive gives 1, so 0 - 1 = -1 sorts this
                // first; the result is this one's flag value minus other's, with active mapped
                // to 0.
                return (faultActive ? 0 : 1) - (other.faultActive ? 0 : 1);
            }
            else {
                // Equal last-occurrence times compare as 0, so the sort's ordering among them is
                // the only thing that decides their order.
                if (other.timeLastOccurredUTC == timeLastOccurredUTC) {
                    return 0;
                } else if (other.timeLastOccurredUTC < timeLastOccurredUTC) {
                    // This sorts by descending time. For example, this at 200 and other at 100
                    // gives -1, so the newer entry comes first.
                    return -1;
                } else {
                    return 1;
                }
            }
        }

        // Comparisons against any other entry type fall back to the superclass ordering.
        return super.compareTo(o);
    }
}
