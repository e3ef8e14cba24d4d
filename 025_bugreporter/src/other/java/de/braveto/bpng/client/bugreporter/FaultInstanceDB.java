package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Read-only access to a fault SQLite database through one JDBC connection per instance.
 */
public class FaultInstanceDB {

    private Connection connection = null;
    private static final FaultStatisticCompareLastActive faultStatisticCompareLastActive = new FaultStatisticCompareLastActive();
    private static final FaultTblCompareByEntryId faultTblCompareByEntryId = new FaultTblCompareByEntryId();

    public FaultInstanceDB() {
    }

    public boolean open(String path) {

        try {
            String url;

            // A null path still builds the URL "jdbc:sqlite:null". Only an empty path is refused.
            if (path == null || !path.isEmpty()) {
                url = "jdbc:sqlite:" + path;
            } else {
                return (false);
            }

            // create a connection to the database
            if (connection != null) {
                connection.close();
            }
            connection = DriverManager.getConnection(url);
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handle("FaultInstanceDB open() failed", ex);
            return (false);
        }
        return (true);
    }

    public boolean isOpen() {
        return (connection != null);
    }

    public void close() {
        if (connection == null) {
            return;
        }
        try {
            connection.close();
            // If close() throws, the reference is kept and isOpen() stays true.
            connection = null;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handle("FaultInstanceDB close() failed", ex);
        }
    }

    // fills the list with all fault statistic entries, active ones first
    //
    public void getFaultStatisticEntries(List<FaultStatisticEntry> resultEntries) {
        // Results are appended to the caller's list, and the whole list is re-sorted afterwards.
        // Without an open connection the list is left unchanged.
        try {
            if (connection == null) {
                return;
            }
            String query = "SELECT EntryId, FaultCode, FaultCodeName,"
                    + "TimeFirstOccurredUTC, TimeLastOccurredUTC, TimeZoneFirstOccurred,"
                    + "TimeZoneLastOccurred,OccurenceCnt, FaultActive,"
                    + "FaultActiveCycleCnt,FaultEntryId"
                    + " FROM FdbFaultStatisticTbl";
            // initialize a query
            PreparedStatement ps = connection.prepareStatement(query);
            // execute the query and get the feedback as a ResultSet
            try ( // initialize the result
                    ResultSet rs = ps.executeQuery()) {
                // get the result row by row and process it
                while (rs.next()) {
                    FaultStatisticEntry event = new FaultStatisticEntry();
                    event.entryId = rs.getInt("EntryId");
                    event.faultCode = rs.getInt("FaultCode");
                    event.faultCodeName = rs.getString("FaultCodeName");
                    event.timeFirstOccurredUTC = rs.getLong("TimeFirstOccurredUTC");
                    event.timeLastOccurredUTC = rs.getLong("TimeLastOccurredUTC");
                    event.timeZoneFirstOccurred = rs.getString("TimeZoneFirstOccurred");
                    event.timeZoneLastOccurred = rs.getString("TimeZoneLastOccurred");
                    event.occurenceCnt = rs.getInt("OccurenceCnt");
                    // Only the text "active", in any case, counts as active. A null column value
                    // would throw here.
                    event.faultActive = rs.getString("FaultActive").equalsIgnoreCase("active");
                    event.faultActiveCycleCnt = rs.getInt("FaultActiveCycleCnt");
                    event.faultEntryId = rs.getInt("FaultEntryId");

                    // if the statistic entry has no fault name, take it
                    // from the most recent fault with that code
                    if (event.faultCodeName.isEmpty()) {
                        // The fault table entries come back sorted by descending EntryId, so index
                        // 0 is the newest instance. If there are none, the name stays empty.
                        ArrayList<FaultTblEntry> tblEntries = new ArrayList<>();
                        getFaultTblEntriesForFaultCode(event.faultCode, tblEntries);
                        if (!tblEntries.isEmpty()) {
                            FaultTblEntry mostRecentFaultEntry = tblEntries.get(0);
                            event.faultCodeName = mostRecentFaultEntry.faultCodeName;
                            event.faultCodeName = mostRecentFaultEntry.faultCodeName;
                        }
                    }
                    resultEntries.add(event);
                }
            }
            // sort active first, then by last occurrence date
            Collections.sort(resultEntries, faultStatisticCompareLastActive);

        } catch (SQLException ex) {
            ErrorHandler.getDefault().handle("FaultInstanceDB getFaultStatisticEntries() failed", ex);
        }
    }

    // gets all fault instances for the given fault code that are logged
    // note: this is not restricted to fault instances that belong to the current Rdb startup Id!
    //
    public void getFaultTblEntriesForFaultCode(int faultCode, List<FaultTblEntry> resultEntries) {

        try {
            if (connection == null) {
                return;
            }
            // select all faults with the given fault code that are in the current fault instance db
            String query = "SELECT EntryId, DateTimeString,"
                    + "FaultCode,FaultCodeName,ModuleName,"
                    + "Parameter,TimeStampUTC,TimeZone,"
                    + "Status,Description, DiagSignalsDumpFileName,"
                    + "LoggerUpTime,LoggerLifeTime,CfgBackupFile"
                    + " FROM FdbFaultTbl WHERE FaultCode=" + faultCode;
            // initialize a query
            PreparedStatement ps = connection.prepareStatement(query);
            // execute the query and get the feedback as a ResultSet
            try ( // initialize the result
                    ResultSet rs = ps.executeQuery()) {
                // get the result row by row and process it
                SimpleDateFormat tsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                while (rs.next()) {
                    FaultTblEntry entry = new FaultTblEntry();
                    entry.entryId = rs.getInt("EntryId");
                    entry.dateTimeString = rs.getString("DateTimeString");
                    entry.dateTimeStringUTC = entry.dateTimeString;
                    entry.faultCode = rs.getInt("FaultCode");
                    entry.faultCodeName = rs.getString("FaultCodeName");
                    // A missing name falls back to the numeric code, for example 1234 becomes
                    // "1234".
                    if (entry.faultCodeName.isEmpty()) {
                        entry.faultCodeName = Integer.toString(entry.faultCode);
                    }
                    entry.moduleName = rs.getString("ModuleName");
                    entry.parameter = rs.getString("Parameter");
                    entry.timeStampUTC = rs.getLong("TimeStampUTC");
                    entry.timeZone = rs.getString("TimeZone");
                    entry.status = rs.getString("Status");
                    entry.description = rs.getString("Description");
                    entry.diagSignalsDumpFileName = rs.getString("DiagSignalsDumpFileName");
                    entry.loggerUpTime = rs.getInt("LoggerUpTime");
                    entry.loggerLifeTime = rs.getInt("LoggerLifeTime");
                    entry.cfgBackupFile = rs.getString("CfgBackupFile");
                    // conversion of time stamp to local time requires the conversion of the POSIX time zone to a java time zone

                    TimeZone tz = TimeZoneUtilities.convertFromPosixTZ(entry.timeZone);
                    // If the POSIX zone cannot be converted, the JVM default zone is used instead.
                    if (tz == null) {
                        tz = TimeZone.getDefault();
                    }
                    tsFormat.setTimeZone(tz);
                    // Example: 1500000000000000 us becomes 1500000000000 ms.
                    entry.dateTimeStringLocal = tsFormat.format(new Date(entry.timeStampUTC / 1000L));   // timeStampUTC is in us, Date wants ms

                    resultEntries.add(entry);
                }
            }

            // Sorting newest first by EntryId lets callers take index 0 as the most recent
            // instance.
            Collections.sort(resultEntries, faultTblCompareByEntryId);

        } catch (SQLException ex) {
            ErrorHandler.getDefault().handle("FaultInstanceDB getFaultStatisticEntries() failed", ex);
        }
    }

    /*
    * helper class for comparison by time of last active fault instance
     */
    private static class FaultStatisticCompareLastActive implements Comparator<FaultStatisticEntry> {

        @Override
        public int compare(FaultStatisticEntry e1, FaultStatisticEntry e2) {
            if (e1.faultActive != e2.faultActive) {
                // Active entries come first: an active entry gives 0 - 1 = -1.
                return (e1.faultActive ? 0 : 1) - (e2.faultActive ? 0 : 1);
            }
            // Within the same active state, a later last occurrence sorts first (descending time).
            if (e2.timeLastOccurredUTC == e1.timeLastOccurredUTC) {
                return 0;
            } else if (e2.timeLastOccurredUTC < e1.timeLastOccurredUTC) {
                return -1;
            }
            return 1;
        }
    }

    /*
    * helper class for comparison by fault occurrence event id
     */
    private static class FaultTblCompareByEntryId implements Comparator<FaultTblEntry> {

        @Override
        public int compare(FaultTblEntry o1, FaultTblEntry o2) {
            // Sorts descending by entryId.
            if (o2.entryId == o1.entryId) {
                return 0;
            } else if (o2.entryId < o1.entryId) {
                return -1;
            }
            return 1;
        }
    }

    /**
     * One row of FdbFaultStatisticTbl, which summarises all occurrences of one fault code.
     */
    public static class FaultStatisticEntry {

        private int entryId;					// entry id: unique id of specific fault instance
        private int faultCode;  				// fault code: code of the fault definition
        private String faultCodeName = "defaultFaultCodeName"; // fault name: fault identifier
        private long timeFirstOccurredUTC; 	// time first occurred: time of first occurrence of this fault
        private long timeLastOccurredUTC; 	// time last occurred: time of last occurrence of this fault
        private String timeZoneFirstOccurred; 	// time zone first occurred: time zone of the first occurrence
        private String timeZoneLastOccurred; 	// time zone last occurred: time zone of the last occurrence
        private int occurenceCnt; 				// occurrence cnt: number of occurrences of this fault
        private boolean faultActive; 			// fault active: this fault is active
        private int faultActiveCycleCnt; 		// fault active cycle cnt
        private int faultEntryId; 			// fault entry id: the corresponding entry in the fault instance table

        // the fault type is assigned later
        private String faultType = "";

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

        public void setFaultType(String type) {
            faultType = type;
        }

        public String getFaultType() {
            return faultType;
        }
    }

    /**
     * One row of FdbFaultTbl, which is a single fault instance.
     */
    public static class FaultTblEntry {

        private int entryId;					// entry id: unique id of specific fault instance
        /**
         * The query fills this field from the same column as dateTimeString. It is returned by
         * getDateTimeString and toString.
         */
        private String dateTimeStringUTC;  // fault occurrence time of this instance in UTC
        private int faultCode; // fault code: code of the fault definition
        private String faultCodeName;
        private String moduleName;
        private String parameter; // additional information about the fault which can depend on the fault code
        private long timeStampUTC; // time stamp in microseconds
        private String timeZone; // POSIX time zone string
        private String status;
        private String description; // error description as in the error definition file
        private String diagSignalsDumpFileName;
        private long loggerUpTime;
        private long loggerLifeTime;
        private String cfgBackupFile; // file where the cfg was backed up (if any)
        private int rdbStartupId;

        // the dateTimeStringLocal corresponds to the converted timeStampUTC
        private String dateTimeStringLocal; // the time stamp interpreted as local time string
        private String dateTimeString;

        public boolean isFaultActive() {
            // A null status would throw here.
            return (status.equalsIgnoreCase("ErrorActive"));
        }

        public String getCfgBackupFile() {
            return cfgBackupFile;
        }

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
            return (dateTimeStringUTC);
        }
    }
}
