/*
 * Loads fault records and per-code fault statistics from an SQLite database into two in-memory
 * lists. addTableEntry routes each row it receives to the right list by table name. After
 * super.read returns, both lists are sorted. Statistics come first if active and then by newest
 * last occurrence; fault records are ordered by descending entry id. Callers get a copy of the
 * statistics list, or a new list of the fault records that share one fault code. The inner entry
 * classes each parse one row, and a statistics entry may borrow its name from the loaded fault
 * records.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.sqlite.SQLiteDB;
import de.braveto.bpng.client.sqlite.SQLiteTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class FaultInstanceDB extends SQLiteDB {

    /**
     * Rows from tables with any other name are ignored by addTableEntry.
     */
    private static final String FAULT_STATISTICS_TABLE_NAME = "FdbFaultStatisticTbl";
    private static final String FAULT_TABLE_NAME = "FdbFaultTbl";

    /**
     * Both comparators hold no state, so one static instance of each is shared by every database
     * object.
     */
    private static final FaultStatisticCompareLastActive faultStatisticCompareLastActive;
    private static final FaultTblCompareByEntryId faultTblCompareByEntryId;

    static {
        faultStatisticCompareLastActive = new FaultStatisticCompareLastActive();
        faultTblCompareByEntryId = new FaultTblCompareByEntryId();
    }

    /**
     * Nothing here clears these lists, so each call to read adds its rows to the ones already
     * held.
     */
    private final List<FaultStatisticEntry> faultStatisticTblEntries;
    private final List<FaultTblEntry> faultTblEntries;

    public FaultInstanceDB() {
        this.faultStatisticTblEntries = new ArrayList<>();
        this.faultTblEntries = new ArrayList<>();
    }

    @Override
    public int read(String path) {
        // Sorting happens only after the superclass read returns, so the order covers every row
        // loaded.
        int ret = super.read(path);
        //sort the list of statistic entries so the entries with the latest occurence are first in the list
        Collections.sort(faultStatisticTblEntries, faultStatisticCompareLastActive);
        // Descending entry id also sets the order in which getFaultTblEntriesForFaultCode returns
        // matches.
        Collections.sort(faultTblEntries, faultTblCompareByEntryId);
        return ret;
    }

    public List<FaultStatisticEntry> getFaultStatisticEntries() {
        // A new list is returned, so callers can reorder or trim it, but the entry objects inside
        // are shared.
        return new ArrayList<>(faultStatisticTblEntries);
    }

    /**
     * Linear scan that keeps the sorted order; returns an empty list when no record has the code.
     */
    public List<FaultTblEntry> getFaultTblEntriesForFaultCode(int faultCode) {
        final List<FaultTblEntry> list = new ArrayList<>();
        for (FaultTblEntry e : faultTblEntries) {
            if (e.getFaultCode() == faultCode) {
                list.add(e);
            }
        }
        return list;
    }

    protected void addTableEntry(SQLiteTable table, SQLiteTable.Entry entry) {
        switch (table.getName()) {
            case FAULT_TABLE_NAME:
                faultTblEntries.add(new FaultTblEntry(entry));
                break;
            case FAULT_STATISTICS_TABLE_NAME:
                faultStatisticTblEntries.add(new FaultStatisticEntry(entry));
                break;
            default:
                break;
        }
    }

    private static class FaultStatisticCompareLastActive implements Comparator<FaultStatisticEntry>
    {

        @Override
        public int compare(FaultStatisticEntry e1, FaultStatisticEntry e2)
        {
            //entries which are already fixed sorted to the end of the list, also if these have a later timestamp
            //entries which are active sorted to the front of the list
            if (e1.faultActive != e2.faultActive)
            {
                // Example: e1 active and e2 fixed gives 0 - 1 = -1, so e1 comes first whatever the
                // timestamps.
                return (e1.faultActive ? 0 : 1) - (e2.faultActive ? 0 : 1);
            }
            // Example: last occurrences 200 for e1 and 100 for e2 take the -1 branch, so the later
            // entry comes first.
            if (e2.timeLastOccurredUTC == e1.timeLastOccurredUTC)
            {
                return 0;
            }
            else if (e2.timeLastOccurredUTC < e1.timeLastOccurredUTC)
            {
                return -1;//newer first
            }
            else
            {
                return 1; //older last
            }
        }
    }

    private static class FaultTblCompareByEntryId implements Comparator<FaultTblEntry>
    {

        @Override
        public int compare(FaultTblEntry o1, FaultTblEntry o2)
        {
            // Example: entry ids 7 and 3 put 7 before 3, giving the highest id first.
            if (o2.entryId == o1.entryId)
            {
                return 0;
            }
            else if (o2.entryId < o1.entryId)
            {
                return -1;//newest first
            }
            else
            {
                return 1; //older last
            }
        }
    }

    /**
     * A non-static inner class, so its constructor can call the enclosing database's
     * getFaultTblEntriesForFaultCode.
     */
    public class FaultStatisticEntry {

        private int entryId;
        private int faultCode;
        /**
         * This default is always replaced in the constructor by the FaultCodeName column, which
         * may be empty.
         */
        private String faultCodeName = "defaultFaultCodeName";
        private long timeFirstOccurredUTC;
        private long timeLastOccurredUTC;
        private String timeZoneFirstOccurred;
        private String timeZoneLastOccurred;
        private int occurenceCnt;
        private boolean faultActive;
        private int faultActiveCycleCnt;
        private int faultEntryId;
        /**
         * Not read from the row; it stays "" until setFaultType is called and is shown in the type
         * column in expert mode.
         */
        private String faultType = "";

        private FaultStatisticEntry(SQLiteTable.Entry entry) {
            this.entryId = entry.getInt("EntryId");
            this.faultCode = entry.getInt("FaultCode");
            this.faultCodeName = entry.getString("FaultCodeName");
            this.timeFirstOccurredUTC = entry.getLong("TimeFirstOccurredUTC");
            this.timeLastOccurredUTC = entry.getLong("TimeLastOccurredUTC");
            this.timeZoneFirstOccurred = entry.getString("TimeZoneFirstOccurred");
            this.timeZoneLastOccurred = entry.getString("TimeZoneLastOccurred");
            this.occurenceCnt = entry.getInt("OccurenceCnt");
            // Only the text "active", in any letter case, marks the fault as active; every other
            // value counts as fixed.
            this.faultActive = entry.getString("FaultActive").equalsIgnoreCase("active");
            this.faultActiveCycleCnt = entry.getInt("FaultActiveCycleCnt");
            this.faultEntryId = entry.getInt("FaultEntryId");
            
            if(faultCodeName.isEmpty()){
                //take the name from the first fault table entry with the same fault code
                List<FaultTblEntry> tblEntries = getFaultTblEntriesForFaultCode(faultCode);
                // This lookup depends on the fault records already being loaded and sorted; if
                // none has this code, the name stays empty.
                if (!tblEntries.isEmpty()) {
                    FaultTblEntry mostRecentFaultEntry = tblEntries.get(0);
                    faultCodeName = mostRecentFaultEntry.faultCodeName;
                    faultCodeName = mostRecentFaultEntry.faultCodeName;
                }
            }
        }

        public int getEntryId() {
            return entryId;
        }

        public boolean isFaultActive() {
            return faultActive;
        }

        public int getFaultActiveCycleCnt() {
            return faultActiveCycleCnt;
        }

        public int getFaultCode() {
            return faultCode;
        }

        public String getFaultCodeName() {
            return faultCodeName;
        }

        public int getFaultEntryId() {
            return faultEntryId;
        }

        public int getOccurenceCnt() {
            return occurenceCnt;
        }

        public long getTimeFirstOccurredUTC() {
            return timeFirstOccurredUTC;
        }

        public long getTimeLastOccurredUTC() {
            return timeLastOccurredUTC;
        }

        public String getTimeZoneFirstOccurred() {
            return timeZoneFirstOccurred;
        }

        public String getTimeZoneLastOccurred() {
            return timeZoneLastOccurred;
        }

        @Override
        public String toString() {
            // faultEntryId and faultType are left out of this text.
            String result = "entryId: " + entryId
                    + "; FaultCode: " + faultCode
                    + "; FaultCodeName: " + faultCodeName
                    + "; TimeFirstOccurredUTC: " + timeFirstOccurredUTC
                    + "; TimeLastOccurredUTC: " + timeLastOccurredUTC
                    + "; TimeZoneFirstOccurred: " + timeZoneFirstOccurred
                    + "; TimeZoneLastOccurred: " + timeZoneLastOccurred
                    + "; OccurenceCnt: " + occurenceCnt
                    + "; FaultActive: " + faultActive
                    + "; FaultActiveCycleCnt: " + faultActiveCycleCnt;
            return result;
        }

        /**
         * The only mutator of the entry, so the fault type can be filled in after loading from
         * another source.
         */
        public void setFaultType(String t) {
            this.faultType = t;
        }

        public String getFaultType() {
            return faultType;
        }
    }

    /**
     * One row of the fault table. Its timestamp is formatted at construction into a UTC string and
     * a local string, so the getters only return stored text.
     */
    public class FaultTblEntry {

        private int entryId;
        private String dateTimeStringUTC;
        private int faultCode;
        private String faultCodeName;
        private String moduleName;
        private String parameter;
        private long timeStampUTC;
        private String timeZone;
        private String status;
        private String description;
        private String diagSignalsDumpFileName;
        private long loggerUpTime;
        private long loggerLifeTime;
        private String cfgBackupFile;
        private int rdbStartupId;
        private String dateTimeStringLocal;
        /**
         * Each entry gets its own formatter because the constructor switches its time zone between
         * the two format calls.
         */
        private SimpleDateFormat timeStampFormat;

        private FaultTblEntry(SQLiteTable.Entry entry) {
            timeStampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            this.entryId = entry.getInt("EntryId");
            this.faultCode = entry.getInt("FaultCode");
            this.faultCodeName = entry.getString("FaultCodeName");

            // An empty name is replaced by the code as decimal text, e.g. code 42 becomes "42", so
            // statistics that borrow this name are never left with an empty one.
            if (faultCodeName.isEmpty()) {
                faultCodeName = Integer.toString(faultCode);
            }

            this.moduleName = entry.getString("ModuleName");
            this.parameter = entry.getString("Parameter");
            this.timeStampUTC = entry.getLong("TimeStampUTC");
            this.timeZone = entry.getString("TimeZone");
            this.status = entry.getString("Status");
            this.description = entry.getString("Description");
            this.diagSignalsDumpFileName = entry.getString("DiagSignalsDumpFileName");
            // Both uptime values are read as int and then widened to long.
            this.loggerUpTime = entry.getInt("LoggerUpTime");
            this.loggerLifeTime = entry.getInt("LoggerLifeTime");
            this.cfgBackupFile = entry.getString("CfgBackupFile");
            // A zone that cannot be converted falls back to the JVM default zone, so the local
            // string is always produced.
            TimeZone tz = TimeZoneUtilities.convertFromPosixTZ(timeZone);
            if (tz == null) {
                tz = TimeZone.getDefault();
            }

            timeStampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The stored value is divided by 1000 before being used as milliseconds, so it is
            // treated as microseconds. Example: 1500000 becomes 1500 ms and then "1970-01-01
            // 00:00:01" in UTC.
            dateTimeStringUTC = timeStampFormat.format(new Date(timeStampUTC / 1000));
            // The zone must be switched before the second format call, because format uses
            // whatever zone the formatter has at that moment.
            timeStampFormat.setTimeZone(tz);
            dateTimeStringLocal = timeStampFormat.format(new Date(timeStampUTC / 1000));
        }

        public boolean isFaultActive() {
            // Active only when the status equals "ErrorActive", ignoring case.
            return status.equalsIgnoreCase("ErrorActive");
        }

        public String getCfgBackupFile() {
            return cfgBackupFile;
        }

        /**
         * Returns the UTC form; the local form has its own getter.
         */
        public String getDateTimeString() {
            return dateTimeStringUTC;
        }

        public String getDateTimeStringLocal() {
            return dateTimeStringLocal;
        }

        public String getDescription() {
            return description;
        }

        public String getDiagSignalsDumpFileName() {
            return diagSignalsDumpFileName;
        }

        public int getEntryId() {
            return entryId;
        }

        public int getFaultCode() {
            return faultCode;
        }

        public String getFaultCodeName() {
            return faultCodeName;
        }

        public long getLoggerLifeTime() {
            return loggerLifeTime;
        }

        public long getLoggerUpTime() {
            return loggerUpTime;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getParameter() {
            return parameter;
        }

        public int getRdbStartupId() {
            return rdbStartupId;
        }

        public String getStatus() {
            return status;
        }

        public long getTimeStampUTC() {
            return timeStampUTC;
        }

        public String getTimeZone() {
            return timeZone;
        }

        @Override
        public String toString() {
            // Gives the UTC date-time text, so the entry prints as its timestamp.
            return dateTimeStringUTC;
        }
    }
}
