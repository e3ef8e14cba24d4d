/*
 * Reads and writes an SQLite database of trace blocks, events, per-startup summaries and a version
 * row, optionally with a TSL table of per-mainboard channel offsets. open() sets up the single
 * JDBC connection and probes the schema: it narrows dataColumnMap to the channel columns present,
 * remaps trace block column positions when the layout differs, sets the has...Column flags, loads
 * any TSL table into m_mTslMap and seeds maxDataBaseEntryId. The read methods rely on that state
 * to build sorted entry lists, channel sets, id bounds and timestamps, and fall back to empty,
 * null, 0 or -1 without a connection. The insert methods write rows in createDataBase's column
 * order, taking automatic ids from maxDataBaseEntryId.
 */
package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Logger;

import javax.xml.ws.Holder;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;

public class ReferenceDb {

    /**
     * Fragments for the INSERT statements that the insert methods assemble in a StringBuilder.
     * Numeric values are appended straight into the SQL text, and text values become "?"
     * placeholders filled by bindText.
     */
    private static final String INSERT_BEGIN = "INSERT INTO ";
    private static final String VALUES_MIDDLE = " VALUES (";
    private static final char COMMA = ',';
    private static final String COMMA_NEXT_STRING = ",'";
    private static final String COMMA_PREV_STRING = "',";
    private static final String COMMA_PREV_NEXT_STRING = "','";
    private static final String INSERT_END_PREV_STRING = "');";

    /**
     * Only constructs the object; no connection exists until open() or open(true) succeeds, so
     * every query method on the returned instance gives its empty or error result until then.
     */
    public static ReferenceDb getReferenceDbForPath(final Lookup lookup, final String path) {

        return new ReferenceDb(lookup, path);
    }

    /**
     * Pre-fills one empty index set per ChannelType except CH_UNDEFINED, so code can call
     * get(type).add(index) without a null check. get(CH_UNDEFINED) returns null because that key
     * is never put. The sets deduplicate, so an index seen in many rows is kept once.
     */
    public static class ChannelTypeMap extends HashMap<ChannelType, HashSet<String>> {

        public ChannelTypeMap() {
            super();
            for (final ChannelType c : ChannelType.values()) {
                if (!c.equals(ChannelType.CH_UNDEFINED)) {
                    this.put(c, new HashSet<String>());
                }
            }
        }
    }

    /**
     * Holds 1-based JDBC column positions for the trace block table, read by getTraceBlocks. The
     * defaults match the 35-column layout in createDataBase: DataStartGPS and DataEndGPS take
     * positions 10 and 11, so BlockNumber is 12, and CLASSData (31) comes before ComplexFilterData
     * (32). open() replaces the defaults by name only when the column count is not 35.
     */
    private class TraceBlockTableIndexes {

        int traceEntryIdIndex = 1;
        int dataBaseEntryIdIndex = 2;
        int loggerModuleNameIndex = 3;
        int filePathIndex = 4;
        int fileNameIndex = 5;
        int fileSizeIndex = 6;
        int dataSizeIndex = 7;
        int startTimeIndex = 8;
        int endTimeIndex = 9;
        int blockNrIndex = 12;
        int timezoneIndex = 13;
        int cfgBackupIndex = 14;
        int cAN_CANextDataIndex = 15;
        int mOST25DataIndex = 16;
        int serialDataIndex = 17;
        int ethernetDataIndex = 18;
        int flexrayDataIndex = 19;
        int lINDataIndex = 20;
        int apixDataIndex = 21;
        int most150DataIndex = 22;
        int cameraDataIndex = 23;
        int analogDataIndex = 24;
        int gpioDataIndex = 25;
        int audioDataIndex = 26;
        int ccpXcpDataIndex = 27;
        int diagDataIndex = 28;
        int gpsDataIndex = 29;
        int eclDataIndex = 30;
        int complexFilterDataIndex = 32;
        int classDataIndex = 31;
        int commentIndex = 35;
        int ttyIndex = 33;
        int miiIndex = 34;
        /**
         * Equals the number of columns createDataBase puts in the trace block table. A table with
         * exactly this count keeps the default positions; any other count triggers the lookup by
         * name.
         */
        public static final int MAX_COL_COUNT = 35;
    };

    /**
     * Orders events by unique id, ascending. It never returns 0, so two events with the same id
     * compare as -1 in either order.
     */
    class EventCompare implements Comparator<EventListEntry> {

        @Override
        public int compare(EventListEntry e1, EventListEntry e2) {
            return (e1.getUniqueId() <= e2.getUniqueId()) ? -1 : 1;
        }
    }

    /**
     * Orders trace blocks by DataBaseEntryId, ascending, using the same no-zero rule as
     * EventCompare; getTraceBlocks sorts with it.
     */
    class BlockCompare implements Comparator<RdbTraceBlockEntry> {

        @Override
        public int compare(RdbTraceBlockEntry b1, RdbTraceBlockEntry b2) {
            return (b1.getDataBaseEntryId() <= b2.getDataBaseEntryId()) ? -1 : 1;
        }
    }

    /**
     * Orders summary rows by DataBaseEntryId, ascending, for getSummary.
     */
    class SummaryCompare implements Comparator<SummaryEntry> {

        @Override
        public int compare(final SummaryEntry o1, final SummaryEntry o2) {
            return (o1.getDataBaseEntryId() <= o2.getDataBaseEntryId()) ? -1 : 1;
        }
    }

    /**
     * Orders TSL summary rows by DataBaseEntryId, ascending, for getTSLSummary.
     */
    class TSLSummaryCompare implements Comparator<TSLSummaryEntry> {

        @Override
        public int compare(final TSLSummaryEntry o1, final TSLSummaryEntry o2) {
            return (o1.getDataBaseEntryId() <= o2.getDataBaseEntryId()) ? -1 : 1;
        }
    }

    /**
     * Orders TSL table entries by mainboard number, ascending, for getTSLTbl.
     */
    class TSLTblCompare implements Comparator<RdbTslTblEntry> {

        @Override
        public int compare(final RdbTslTblEntry o1, final RdbTslTblEntry o2) {
            return (o1.getMainboardnumber() <= o2.getMainboardnumber()) ? -1 : 1;
        }
    }

    /**
     * Shared comparator instances that the read methods reuse with Collections.sort, so no
     * comparator is allocated per call.
     */
    EventCompare compare = new EventCompare();
    BlockCompare bcompare = new BlockCompare();
    SummaryCompare scompare = new SummaryCompare();
    TSLSummaryCompare scompareTsl = new TSLSummaryCompare();
    TSLTblCompare tcompare = new TSLTblCompare();

    /**
     * Every presence flag starts false and the column positions start at their defaults. open()
     * must probe the file before the flags describe it; until then the optional columns are
     * skipped on read.
     */
    private ReferenceDb(final Lookup lookup, final String path) {

        this.hasDataSizeColumn = false;
        this.hasSummaryTable = false;
        this.hasECLColumn = false;
        this.hasGPSColumn = false;
        this.hasCCPXCPandDiagColumn = false;
        this.hasComplexFilterandCLASSColum = false;
        this.hasTTYColumn = false;
        this.hasTTYTSLColumn = false;
        this.hasCommentColumn = false;
        this.hasAudioColumn = false;
        this.isTSLReferenceDb = false;

        traceBlockIndexes = new TraceBlockTableIndexes();

        connection = null;
        this.lookup = lookup;
        this.path = path;
    }

    /**
     * Opens an existing file only. A missing file gives false here; open(true) creates the file
     * instead.
     */
    public synchronized boolean open() {

        return open(false);
    }

    /**
     * Returns true only when the connection is made, the trace block table can be queried and the
     * probes finish. An empty or null path gives false, and any SQLException during setup is
     * logged and also gives false. Calling it again replaces the previous connection and rebuilds
     * the column state.
     */
    public synchronized boolean open(final boolean bCreate) {

        try {
            if (null == path || path.isEmpty()) {
                return false;
            }

            final File f = new File(path);
            // With bCreate set, createDataBase(false) makes the file and its tables and leaves a
            // connection open. close() drops that connection, and the recursive call with false
            // then runs the full probe below. The recursion cannot repeat, because false stops at
            // this same missing-file check.
            if (!f.exists()) {
                if (bCreate) {
                    createDataBase(false);
                    close();
                    return open(false);
                }
                return false;
            }

            // Starts from every known channel column (name to ChannelType) on each open.
            // matchColumnsForCompatibility then reduces it to the columns that really exist, so
            // the map has to be filled first.
            dataColumnMap = new HashMap<>();
            for (final RdbTraceblockChannelColumnKeys key : RdbTraceblockChannelColumnKeys.values()) {
                dataColumnMap.put(key.value(), key.getChannelType());
            }

            String url = "jdbc:sqlite:" + path;
            // Closes a connection still held from an earlier open, so reopening leaves only one
            // handle on the file.
            if (null != connection) {
                connection.close();
            }
            connection = DriverManager.getConnection(url);

            // LIMIT 1 keeps the probe cheap, since only the statement's metadata (column count and
            // names) is used. A file without the trace block table fails here, and open returns
            // false.
            String query = "SELECT * FROM " + RdbTraceBlockTbl.getTableName() + " ORDER BY TraceEntryId LIMIT 1";
            PreparedStatement ps = connection.prepareStatement(query);
            ps.executeQuery();

            // Must run after the connection is set and dataColumnMap is filled. From here on, the
            // channel queries select only columns present in the table.
            matchColumnsForCompatibility();
            final int colCount = ps.getMetaData().getColumnCount();
            // Example: an older table without DataSize has 34 columns, so the positions are
            // rebuilt by name. A 35-column table keeps the defaults even if its columns are
            // ordered differently.
            if (colCount != TraceBlockTableIndexes.MAX_COL_COUNT) {
                initTraceBlockTableIndexes(ps.getMetaData());
            }

            final DatabaseMetaData metaData = connection.getMetaData();
            // check whether DataSize column exists
            hasDataSizeColumn = metaData.getColumns(null, null, RdbTraceBlockTbl.getTableName(), "DataSize").next();
            // Each flag is true when DatabaseMetaData.getColumns returns at least one row for that
            // table and column. getTraceBlocks, getSummary, getTSLSummary and getTSLTbl use these
            // flags to skip columns an older file lacks.
            hasCCPXCPandDiagColumn = metaData.getColumns(null, null, RdbTraceBlockTbl.getTableName(), RdbTraceblockChannelColumnKeys.CCPXCP_COLUMN_KEY.value()).next();
            hasGPSColumn = metaData.getColumns(null, null, RdbTraceBlockTbl.getTableName(), RdbTraceblockChannelColumnKeys.GPS_COLUMN_KEY.value()).next();
            hasECLColumn = metaData.getColumns(null, null, RdbTraceBlockTbl.getTableName(), RdbTraceblockChannelColumnKeys.ECL_COLUMN_KEY.value()).next();
            hasComplexFilterandCLASSColum = metaData.getColumns(null, null, RdbTraceBlockTbl.getTableName(),
                    RdbTraceblockChannelColumnKeys.COMPLEXFILTER_COLUMN_KEY.value()).next();
            hasTTYColumn = metaData.getColumns(null, null, RdbTraceBlockTbl.getTableName(), RdbTraceblockChannelColumnKeys.TTY_COLUMN_KEY.value()).next();
            hasAudioColumn = metaData.getColumns(null, null, RdbTraceBlockTbl.getTableName(), "AudioData").next();
            hasCommentColumn = metaData.getColumns(null, null, RdbTraceBlockTbl.getTableName(), "Comment").next();
            // Checks the TTY offset column of the TSL table.
            // getTSLTbl uses this flag to decide whether to read the TTY offset.
            hasTTYTSLColumn = metaData.getColumns(null, null, RdbTSLTbl.getTableName(), RdbTSLTbl.getTTYOFFSET_COLUMN_NAME()).next();

            // check whether summary table exists
            hasSummaryTable = metaData.getTables(null, null, RdbTraceSummaryTbl.getTableName(), null).next();

            // Probes for the TSL table by selecting from it. On success the database is marked as
            // TSL, and m_mTslMap is rebuilt keyed by mainboard number. isTSLReferenceDb must be
            // set before getTSLTbl is called, because getTSLTbl returns an empty table otherwise.
            // If the table is missing, the SQLException is swallowed and the flag and map keep
            // their earlier values.
            query = "SELECT * FROM " + RdbTSLTbl.getTableName();
            try {
                ps = connection.prepareStatement(query);
                ps.executeQuery();
                isTSLReferenceDb = true;
                m_mTslMap = new HashMap<>();
                // If two entries share a mainboard number, the later one in sorted order replaces
                // the earlier one in the map.
                for (final RdbTslTblEntry e : getTSLTbl()) {
                    m_mTslMap.put(e.getMainboardnumber(), e);
                }
            } catch (final SQLException e) {
                // No TSL reference Database
            }

            // Seeds maxDataBaseEntryId, which the insert methods with automatic ids build on.
            getMaxDataBaseEntryId();
            return true;
        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }

        return false;
    }

    public boolean isTSLReferenceDb() {
        return isTSLReferenceDb;
    }

    /**
     * Returns an empty table unless the database is a TSL one and a connection is held. Each row
     * becomes an RdbTslTblEntry; the TTY offset is read only when the column exists, otherwise the
     * entry keeps its own default. An SQLException goes to ErrorHandler, and the entries read so
     * far are returned unsorted.
     */
    public RdbTSLTbl getTSLTbl() {
        final RdbTSLTbl retTbl = new RdbTSLTbl();
        if (!isTSLReferenceDb) {
            return retTbl;
        }
        try {
            if (connection == null) {
                return retTbl;
            }
            final String query = "SELECT * FROM " + RdbTSLTbl.getTableName();
            final PreparedStatement ps = connection.prepareStatement(query);
            try (final ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    final RdbTslTblEntry entry = new RdbTslTblEntry();
                    entry.setMainboardnumber(rs.getInt(RdbTSLTbl.getMAINBOARDNUMBER_COLUMN_NAME()));
                    entry.setDeviceName(rs.getString(RdbTSLTbl.getNAME_COLUMN_NAME()));
                    entry.setDeviceIP(rs.getString(RdbTSLTbl.getIP_COLUMN_NAME()));

                    entry.setCanOffset(rs.getInt(RdbTSLTbl.getCANOFFSET_COLUMN_NAME()));
                    entry.setSerialOffset(rs.getInt(RdbTSLTbl.getSERIALOFFSET_COLUMN_NAME()));
                    entry.setEthernetOffset(rs.getInt(RdbTSLTbl.getETHERNETOFFSET_COLUMN_NAME()));
                    entry.setEthernetFPGAEOffset(rs.getInt(RdbTSLTbl.getETHERNETFPGAEOFFSET_COLUMN_NAME()));
                    entry.setFlexRayOffset(rs.getInt(RdbTSLTbl.getFLEXRAYOFFSET_COLUMN_NAME()));
                    entry.setLinOffset(rs.getInt(RdbTSLTbl.getLINOFFSET_COLUMN_NAME()));
                    entry.setCameraOffset(rs.getInt(RdbTSLTbl.getCAMERAOFFSET_COLUMN_NAME()));
                    entry.setAnalogOffset(rs.getInt(RdbTSLTbl.getANALOGOFFSET_COLUMN_NAME()));
                    entry.setGpioOffset(rs.getInt(RdbTSLTbl.getGPIOOFFSET_COLUMN_NAME()));
                    entry.setCcpxcpOffset(rs.getInt(RdbTSLTbl.getCCPXCPOFFSET_COLUMN_NAME()));
                    if (hasTTYTSLColumn) {
                        entry.setTtyOffset(rs.getInt(RdbTSLTbl.getTTYOFFSET_COLUMN_NAME()));
                    }

                    retTbl.add(entry);
                }
            }
            Collections.sort(retTbl, tcompare);
        } catch (final SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return retTbl;
    }

    /**
     * Walks the columns 1..n and records the position of each known name; unknown names are
     * ignored. Names the table lacks keep their defaults. For example, a table without DataSize
     * keeps dataSizeIndex at 7, and getTraceBlocks reads that position only when hasDataSizeColumn
     * is true. The names are matched case-sensitively by the switch.
     */
    private void initTraceBlockTableIndexes(final ResultSetMetaData pTraceBlockTableMetaData) {

        try {
            for (int i = 1; i <= pTraceBlockTableMetaData.getColumnCount(); i++) {
                switch (pTraceBlockTableMetaData.getColumnName(i)) {
                    case "TraceEntryId":
                        traceBlockIndexes.traceEntryIdIndex = i;
                        break;
                    case "DataBaseEntryId":
                        traceBlockIndexes.dataBaseEntryIdIndex = i;
                        break;
                    case "LoggerModuleName":
                        traceBlockIndexes.loggerModuleNameIndex = i;
                        break;
                    case "FilePath":
                        traceBlockIndexes.filePathIndex = i;
                        break;
                    case "FileName":
                        traceBlockIndexes.fileNameIndex = i;
                        break;
                    case "DataFileSize":
                        traceBlockIndexes.fileSizeIndex = i;
                        break;
                    case "DataSize":
                        traceBlockIndexes.dataSizeIndex = i;
                        break;
                    case "DataStartTimeUTC":
                        traceBlockIndexes.startTimeIndex = i;
                        break;
                    case "DataEndTimeUTC":
                        traceBlockIndexes.endTimeIndex = i;
                        break;
                    case "BlockNumber":
                        traceBlockIndexes.blockNrIndex = i;
                        break;
                    case "TimeZone":
                        traceBlockIndexes.timezoneIndex = i;
                        break;
                    case "CfgBackupFile":
                        traceBlockIndexes.cfgBackupIndex = i;
                        break;
                    case "CAN_CANextData":
                        traceBlockIndexes.cAN_CANextDataIndex = i;
                        break;
                    case "MOST25Data":
                        traceBlockIndexes.mOST25DataIndex = i;
                        break;
                    case "SerialData":
                        traceBlockIndexes.serialDataIndex = i;
                        break;
                    case "EthernetData":
                        traceBlockIndexes.ethernetDataIndex = i;
                        break;
                    case "FlexRayData":
                        traceBlockIndexes.flexrayDataIndex = i;
                        break;
                    case "LINData":
                        traceBlockIndexes.lINDataIndex = i;
                        break;
                    case "ApixData":
                        traceBlockIndexes.apixDataIndex = i;
                        break;
                    case "MOST150Data":
                        traceBlockIndexes.most150DataIndex = i;
                        break;
                    case "CameraData":
                        traceBlockIndexes.cameraDataIndex = i;
                        break;
                    case "AnalogData":
                        traceBlockIndexes.analogDataIndex = i;
                        break;
                    case "GpioData":
                        traceBlockIndexes.gpioDataIndex = i;
                        break;
                    case "AudioData":
                        traceBlockIndexes.audioDataIndex = i;
                        break;
                    case "CCPXCPData":
                        traceBlockIndexes.ccpXcpDataIndex = i;
                        break;
                    case "DiagData":
                        traceBlockIndexes.diagDataIndex = i;
                        break;
                    case "GPSData":
                        traceBlockIndexes.gpsDataIndex = i;
                        break;
                    case "ECLData":
                        traceBlockIndexes.eclDataIndex = i;
                        break;
                    case "ComplexFilterData":
                        traceBlockIndexes.complexFilterDataIndex = i;
                        break;
                    case "CLASSData":
                        traceBlockIndexes.classDataIndex = i;
                        break;
                    case "TTYData":
                        traceBlockIndexes.ttyIndex = i;
                        break;
                    case "MIIData":
                        traceBlockIndexes.miiIndex = i;
                        break;
                    case "Comment":
                        traceBlockIndexes.commentIndex = i;
                        break;
                }
            }
        } catch (final SQLException sqlEx) {
            Logger.getLogger("").severe(sqlEx.getMessage());
        }
    }

    /**
     * Keeps only the dataColumnMap entries whose column name the metadata lists for the table
     * named literally TraceBlockTbl. For example, a file without a TTYData column loses that key,
     * so getSelectQueryForDataColumns and the per-column channel queries never name it. On an
     * SQLException the unfiltered map stays in place.
     */
    private void matchColumnsForCompatibility() {
        // Compatibility: older db files may lack some channel columns,
        // so keep only the channel columns that exist in the trace block table
        try {
            final Map<String, ChannelType> newMap = new HashMap<>();
            final ResultSet cols = connection.getMetaData().getColumns(null, null, "TraceBlockTbl", null);
            while (cols.next()) {
                final String columnName = cols.getString("COLUMN_NAME");
                if (dataColumnMap.containsKey(columnName)) {
                    newMap.put(columnName, dataColumnMap.get(columnName));
                }
            }
            dataColumnMap = newMap;
        } catch (final SQLException ex) {

            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Returns false without touching anything when open() succeeds on the existing path and
     * bOverwriteExisting is false. With overwrite, the file is deleted first. On success, the
     * file, the four tables and the format version row exist and a connection stays open, but the
     * presence flags and dataColumnMap are not set; a following open() sets them. Errors are
     * printed and give false.
     */
    public boolean createDataBase(final boolean bOverwriteExisting) {
        close();
        if (open()) {
            // Database file already exists
            close();
            if (!bOverwriteExisting) {
                return false;
            }
            removeDataBase(path);
        }

        final File f = new File(path);
        try {
            f.createNewFile();
            String url = "jdbc:sqlite:" + path;
            connection = DriverManager.getConnection(url);
            final Statement pStatement = connection.createStatement();
            // Column order here fixes the default TraceBlockTableIndexes and the placeholder
            // layout of the trace block inserts. All three must change together if a column is
            // added or moved.
            pStatement.executeUpdate("create table "
                    + RdbTraceBlockTbl.getTableName()
                    + " (TraceEntryId integer, DataBaseEntryId integer, LoggerModuleName varchar, FilePath varchar, FileName varchar, DataFileSize integer, DataSize integer, DataStartTimeUTC integer, DataEndTimeUTC integer, DataStartGPS varchar, DataEndGPS varchar, "
                    + "BlockNumber integer, TimeZone varchar, CfgBackupFile varchar, CAN_CANextData varchar, MOST25Data varchar, SerialData varchar, EthernetData varchar, FlexRayData varchar, LINData varchar, ApixData varchar, MOST150Data varchar, "
                    + "CameraData varchar, AnalogData varchar, GpioData varchar, AudioData varchar, CCPXCPData varchar, DiagData varchar, GPSData varchar, ECLData varchar, CLASSData varchar, ComplexFilterData varchar, TTYData varchar, MIIData varchar, Comment varchar);");
            pStatement.executeUpdate("CREATE TABLE " + RdbEventTbl.getTableName()
                    + " (EventEntryId INTEGER, DataBaseEntryId INTEGER, Type VARCHAR, EventTimeUTC INTEGER, EventTimeZone VARCHAR, GPSPos VARCHAR, TypeIndex INTEGER, Comment VARCHAR)");
            // Summary table with 24 columns: six id, validity and size columns, then 18 channel
            // columns, and no TTYData or MIIData. insert(RdbTraceSummaryTbl) writes in exactly
            // this order.
            pStatement.executeUpdate("CREATE TABLE " + RdbTraceSummaryTbl.getTableName()
                    + " (EntryId INTEGER, DataBaseEntryId INTEGER, Valid INTEGER, StartUpDbIdLink INTEGER, AllDataFileSize INTEGER, AllDataSize INTEGER, CAN_CANextData VARCHAR, "
                    + "MOST25Data VARCHAR, SerialData VARCHAR, EthernetData VARCHAR, FlexRayData VARCHAR, LINData VARCHAR, ApixData VARCHAR, MOST150Data VARCHAR, "
                    + "CameraData VARCHAR, AnalogData VARCHAR, GpioData VARCHAR, AudioData VARCHAR, CCPXCPData VARCHAR, DiagData VARCHAR, GPSData varchar, ECLData varchar, ComplexFilterData VARCHAR, CLASSData VARCHAR"
                    + ")");
            pStatement.executeUpdate("CREATE TABLE " + RdbVersionTbl.getTableName()
                    + " (VersionEntryId INTEGER, Component VARCHAR, Version VARCHAR )");

            // Add current Format Version
            final Statement st = connection.createStatement();
            // Stores a single version row with VersionEntryId 1 and component FormatVersion.
            final String query = "INSERT INTO " + RdbVersionTbl.getTableName() + " VALUES (1, 'FormatVersion', '1.1.0')";
            st.executeUpdate(query);
            return true;
        } catch (IOException | SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return false;
    }

    /**
     * Closes this instance's connection even when sPath names a different file, then deletes sPath
     * if it exists.
     */
    public void removeDataBase(final String sPath) {
        close();
        final File f = new File(sPath);
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Reports only whether a Connection object is held; it does not check that the connection
     * still works.
     */
    public synchronized boolean isOpen() {
        return connection != null;
    }

    /**
     * The field is cleared only after a successful close. If close throws, the old reference
     * stays, and isOpen keeps returning true.
     */
    public synchronized void close() {
        if (null == connection) {
            return;
        }

        try {
            connection.close();
            connection = null;
        } catch (final SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Builds EventListEntry objects from six event columns, choosing how to read the comment from
     * the event type, and sorts them by unique id. Without a connection the list is empty. On an
     * SQLException the error goes to ErrorHandler, and the entries built so far are returned
     * unsorted.
     */
    public synchronized List<EventListEntry> getEvents() {
        List<EventListEntry> eventList = new ArrayList<>();
        try {
            if (connection == null) {
                return eventList;
            }
            final String query = "SELECT DataBaseEntryId, Type, EventTimeUTC, EventTimeZone, TypeIndex, Comment FROM "
                    + EventListEntry.getTableName();
            final PreparedStatement ps = connection.prepareStatement(query);
            try (final ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    final EventListEntry event = new EventListEntry(lookup);

                    event.setType(rs.getString("Type"));
                    event.setUniqueId(rs.getLong("DataBaseEntryId"));
                    event.setIndex(rs.getInt("TypeIndex"));

                    event.setTimestamp(rs.getLong("EventTimeUTC"));
                    event.setTimeZone(rs.getString("EventTimeZone"));

                    // TSL_SLAVE_OFFSET comments are parsed into an offset instead of being stored
                    // as text. MARKER comments are stored, and one beginning with 0x is also used
                    // as the unique marker id. Every other type, and a null type, keeps the plain
                    // comment.
                    if (null == event.getType()) {
                        event.setComment(rs.getString("Comment"));
                    } else {
                        switch (event.getType()) {
                            case TSL_SLAVE_OFFSET:
                                event.setTSLOffsetFromTSLComment(rs.getString("Comment"));
                                break;
                            case MARKER:
                                event.setComment(rs.getString("Comment"));

                                final String comment = event.getComment();

                                if (comment.startsWith("0x")) {
                                    event.setUniqueMarkerID(comment);
                                }
                                break;
                            default:
                                event.setComment(rs.getString("Comment"));
                                break;
                        }
                    }


                    eventList.add(event);
                }
            }
            Collections.sort(eventList, compare);

        } catch (final SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return eventList;
    }

    /**
     * Returns raw RdbEvent rows in the order SQLite returns them, without sorting. Callers such as
     * the marker bound methods sort with sortEventsById. The GPS position is always set to an
     * empty string, whatever the column holds.
     */
    public synchronized RdbEventTbl getEventTbl() {
        final RdbEventTbl pTbl = new RdbEventTbl();

        if (!isOpen()) {
            return pTbl;
        }

        String query = "SELECT * FROM \"" + RdbEventTbl.getTableName() + "\"";
        try {
            final PreparedStatement pStatement = connection.prepareStatement(query);
            try (final ResultSet rs = pStatement.executeQuery()) {
                while (rs.next()) {
                    final RdbEvent pEvent = new RdbEvent();
                    pEvent.m_iDataBaseEntryId = rs.getLong("DataBaseEntryId");
                    pEvent.m_iEventEntryId = rs.getLong("EventEntryId");
                    pEvent.m_iEventTimeUTC = rs.getLong("EventTimeUTC");
                    pEvent.m_iTypeIndex = rs.getLong("TypeIndex");
                    pEvent.m_pRdbEventType = RdbEvent.EventId.fromString(rs.getString("Type"));
                    pEvent.m_sComment = rs.getString("Comment");
                    pEvent.m_sEventTimeZone = rs.getString("EventTimeZone");
                    pEvent.m_sGPSPos = "";

                    pTbl.add(pEvent);
                }
            }
        } catch (final SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return pTbl;
        }

        return pTbl;
    }

    /**
     * Sets Valid to 0 on every summary row. getSectionSizeFromSummary and
     * getDataChannelsFromSummary match only Valid 1, so they find nothing until valid rows are
     * written again. Returns false when closed or when the update fails.
     */
    public synchronized boolean invalidateSummaries() {

        if (!isOpen()) {
            return false;
        }

        String query = "UPDATE " + RdbTraceSummaryTbl.getTableName() + " SET Valid = 0";
        try {
            final PreparedStatement pStatement = connection.prepareStatement(query);
            pStatement.executeUpdate();
        } catch (final SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Returns the size recorded for a startup section from the first valid summary row linked to
     * startupId. fileSize selects AllDataFileSize, otherwise AllDataSize. The result is -1 without
     * a connection, without a summary table, with no matching valid row, or on error. LIKE without
     * wildcards compares the text forms, so startupId 42 matches a stored 42.
     */
    public synchronized long getSectionSizeFromSummary(final long startupId, final boolean fileSize) {

        try {
            if (connection == null || !hasSummaryTable) {
                return -1;
            }

            PreparedStatement sizePs;
            final String sizeQuery;
            final String column;
            if (fileSize) {
                column = "AllDataFileSize";
                sizeQuery = "SELECT " + column + " FROM " + RdbTraceSummaryTbl.getTableName() + " WHERE StartUpDbIdLink LIKE " + startupId + " AND Valid LIKE 1";
            } else {
                column = "AllDataSize";
                sizeQuery = "SELECT " + column + " FROM " + RdbTraceSummaryTbl.getTableName() + " WHERE StartUpDbIdLink LIKE " + startupId + " AND Valid LIKE 1";
            }
            sizePs = connection.prepareStatement(sizeQuery);
            try (final ResultSet sizeRs = sizePs.executeQuery()) {
                if (sizeRs.next()) {
                    return sizeRs.getLong(column);
                }
            }
        } catch (final SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return -1;
    }

    /**
     * Sums DataFileSize, or DataSize when requested and the column exists, over blocks with ids in
     * [sectionStartId, sectionEndId], both ends included. Example: blocks 5, 6 and 7 with sizes
     * 100, 200 and 300 over the range 5..6 give 300. No matching rows makes SUM NULL, which
     * getLong reads as 0. Errors also give 0.
     */
    public synchronized long getSectionSize(final long sectionStartId, final long sectionEndId, final boolean fileSize) {

        try {
            if (connection == null) {
                return 0;
            }

            PreparedStatement sizePs;
            final String sizeQuery;
            if (fileSize || !hasDataSizeColumn) {
                sizeQuery = "SELECT sum(DataFileSize) AS totalSize FROM " + RdbTraceBlockTbl.getTableName()
                        + " WHERE DataBaseEntryId >= " + sectionStartId + " AND DataBaseEntryId <= " + sectionEndId;
            } else {
                sizeQuery = "SELECT sum(DataSize) AS totalSize FROM " + RdbTraceBlockTbl.getTableName()
                        + " WHERE DataBaseEntryId >= " + sectionStartId + " AND DataBaseEntryId <= " + sectionEndId;
            }
            sizePs = connection.prepareStatement(sizeQuery);
            long size = 0;
            try (final ResultSet sizeRs = sizePs.executeQuery()) {

                while (sizeRs.next()) {
                    size = sizeRs.getLong("totalSize");
                }
            }
            return size;
        } catch (final SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return 0;
    }

    /**
     * Unlike getSummary, returns null rather than an empty list when there is no connection or no
     * summary table. Every channel column is read unconditionally except TTY, which depends on
     * hasTTYColumn. The result is sorted by DataBaseEntryId; on an SQLException the rows read so
     * far are returned unsorted.
     */
    public List<TSLSummaryEntry> getTSLSummary() {

        final List<TSLSummaryEntry> summary = new ArrayList<>();
        try {
            if (connection == null || !hasSummaryTable) {
                return null;
            }
            final String query = "SELECT * FROM " + RdbTraceSummaryTbl.getTableName();
            final PreparedStatement ps = connection.prepareStatement(query);
            try (final ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    final TSLSummaryEntry entry = new TSLSummaryEntry();
                    entry.setAllDataFileSize(rs.getLong("AllDataFileSize"));
                    entry.setAllDataSize(rs.getLong("AllDataSize"));
                    entry.setAnalogData(rs.getString(RdbTraceblockChannelColumnKeys.ANALOG_COLUMN_KEY.value()));
                    entry.setCANData(rs.getString(RdbTraceblockChannelColumnKeys.CAN_COLUMN_KEY.value()));
                    entry.setDataBaseEntryId(rs.getLong("DataBaseEntryId"));
                    entry.setEntryId(rs.getLong("EntryId"));
                    entry.setEthernetData(rs.getString(RdbTraceblockChannelColumnKeys.ETHERNET_COLUMN_KEY.value()));
                    entry.setFlexRayData(rs.getString(RdbTraceblockChannelColumnKeys.FLEXRAY_COLUMN_KEY.value()));
                    entry.setGPIOData(rs.getString(RdbTraceblockChannelColumnKeys.GPIO_COLUMN_KEY.value()));
                    entry.setIsValid(rs.getBoolean("Valid"));
                    entry.setLINData(rs.getString(RdbTraceblockChannelColumnKeys.LIN_COLUMN_KEY.value()));
                    entry.setMOST150Data(rs.getString(RdbTraceblockChannelColumnKeys.MOST150_COLUMN_KEY.value()));
                    entry.setMOST25Data(rs.getString(RdbTraceblockChannelColumnKeys.MOST25_COLUMN_KEY.value()));
                    entry.setSerialData(rs.getString(RdbTraceblockChannelColumnKeys.SERIAL_COLUMN_KEY.value()));
                    entry.setStartUpDbIdLink(rs.getLong("StartUpDbIdLink"));
                    entry.setCameraData(rs.getString(RdbTraceblockChannelColumnKeys.CAMERA_COLUMN_KEY.value()));
                    entry.setAudioData(rs.getString("AudioData"));
                    entry.setGpsData(rs.getString(RdbTraceblockChannelColumnKeys.GPS_COLUMN_KEY.value()));
                    entry.setDiagData(rs.getString(RdbTraceblockChannelColumnKeys.DIAG_COLUMN_KEY.value()));
                    entry.setCcpXcpData(rs.getString(RdbTraceblockChannelColumnKeys.CCPXCP_COLUMN_KEY.value()));
                    entry.setEclData(rs.getString(RdbTraceblockChannelColumnKeys.ECL_COLUMN_KEY.value()));
                    entry.setComplexFilterData(rs.getString(RdbTraceblockChannelColumnKeys.COMPLEXFILTER_COLUMN_KEY.value()));
                    entry.setClassData(rs.getString("CLASSData"));
                    if (hasTTYColumn) {
                        entry.setTTYData(rs.getString(RdbTraceblockChannelColumnKeys.TTY_COLUMN_KEY.value()));
                    }
                    summary.add(entry);
                }
            }
            Collections.sort(summary, scompareTsl);
        } catch (final SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }

        return summary;
    }

    /**
     * Returns an empty table when closed or when no summary table exists. The GPS, ECL,
     * ComplexFilter/CLASS and TTY columns are read only when open() found them in the trace block
     * table. Rows are sorted by DataBaseEntryId.
     */
    public RdbTraceSummaryTbl getSummary() {
        final RdbTraceSummaryTbl summary = new RdbTraceSummaryTbl();
        try {
            if (connection == null || !hasSummaryTable) {
                return summary;
            }

            final String query = "SELECT * FROM " + RdbTraceSummaryTbl.getTableName();
            final PreparedStatement ps = connection.prepareStatement(query);
            try (final ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    final SummaryEntry entry = new SummaryEntry();
                    entry.setAllDataFileSize(rs.getLong("AllDataFileSize"));
                    entry.setAllDataSize(rs.getLong("AllDataSize"));
                    entry.setAnalogData(rs.getString(RdbTraceblockChannelColumnKeys.ANALOG_COLUMN_KEY.value()));
                    entry.setAudioData(rs.getString("AudioData"));
                    entry.setCANData(rs.getString(RdbTraceblockChannelColumnKeys.CAN_COLUMN_KEY.value()));
                    entry.setDataBaseEntryId(rs.getLong("DataBaseEntryId"));
                    entry.setEntryId(rs.getLong("EntryId"));
                    entry.setEthernetData(rs.getString(RdbTraceblockChannelColumnKeys.ETHERNET_COLUMN_KEY.value()));
                    entry.setFlexRayData(rs.getString(RdbTraceblockChannelColumnKeys.FLEXRAY_COLUMN_KEY.value()));
                    entry.setGPIOData(rs.getString(RdbTraceblockChannelColumnKeys.GPIO_COLUMN_KEY.value()));
                    entry.setIsValid(rs.getBoolean("Valid"));
                    entry.setLINData(rs.getString(RdbTraceblockChannelColumnKeys.LIN_COLUMN_KEY.value()));
                    entry.setMOST150Data(rs.getString(RdbTraceblockChannelColumnKeys.MOST150_COLUMN_KEY.value()));
                    entry.setMOST25Data(rs.getString(RdbTraceblockChannelColumnKeys.MOST25_COLUMN_KEY.value()));
                    entry.setSerialData(rs.getString(RdbTraceblockChannelColumnKeys.SERIAL_COLUMN_KEY.value()));
                    entry.setStartUpDbIdLink(rs.getLong("StartUpDbIdLink"));
                    if (hasGPSColumn) {
                        entry.setGPSData(rs.getString(RdbTraceblockChannelColumnKeys.GPS_COLUMN_KEY.value()));
                    }
                    if (hasECLColumn) {
                        entry.setECLData(rs.getString(RdbTraceblockChannelColumnKeys.ECL_COLUMN_KEY.value()));
                    }
                    entry.setCameraData(rs.getString(RdbTraceblockChannelColumnKeys.CAMERA_COLUMN_KEY.value()));
                    entry.setCCPXCPData(rs.getString(RdbTraceblockChannelColumnKeys.CCPXCP_COLUMN_KEY.value()));
                    entry.setDiagData(rs.getString(RdbTraceblockChannelColumnKeys.DIAG_COLUMN_KEY.value()));
                    if (hasComplexFilterandCLASSColum) {
                        entry.setComplexFilterData(rs.getString(RdbTraceblockChannelColumnKeys.COMPLEXFILTER_COLUMN_KEY.value()));
                        entry.setCLASSData(rs.getString("CLASSData"));
                    }
                    if (hasTTYColumn) {
                        entry.setTTYData(rs.getString(RdbTraceblockChannelColumnKeys.TTY_COLUMN_KEY.value()));
                    }

                    summary.add(entry);
                }
            }
            Collections.sort(summary, scompare);
        } catch (final SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }

        return summary;
    }

    /**
     * Returns the larger of the highest block id, ignoring modules matched by the corrupt pattern,
     * and the highest event id. isEvent.value is set to true only when the event maximum is
     * strictly larger and is never set to false, so the caller must initialise it. Example: blocks
     * at most 120 and events at most 125 give 125 with isEvent true; 120 and 120 give 120 with
     * isEvent unchanged. Empty tables give 0.
     */
    public synchronized long getHighestUniqueId(final Holder<Boolean> isEvent) {
        long max;
        String query;
        PreparedStatement ps;
        ResultSet rs;
        try {
            if (connection == null) {
                return 0;
            }
            // In LIKE, the underscore matches any single character, so this excludes names ending
            // in any character followed by "corrupt", not only a literal "_corrupt".
            query = "SELECT MAX(DataBaseEntryId) FROM " + RdbTraceBlockTbl.getTableName()
                    + " WHERE LoggerModuleName NOT LIKE '%_corrupt'";
            ps = connection.prepareStatement(query);
            max = 0;
            rs = ps.executeQuery();
            while (rs.next()) {
                max = rs.getLong("MAX(DataBaseEntryId)");
            }
            rs.close();

            // find highest DataBaseEntryId of the event table
            query = "SELECT MAX(DataBaseEntryId) FROM " + EventListEntry.getTableName();
            ps = connection.prepareStatement(query);
            rs = ps.executeQuery();
            while (rs.next()) {
                final long id = rs.getLong("MAX(DataBaseEntryId)");
                if (id > max) {
                    max = id;
                    isEvent.value = true;
                }
            }
            rs.close();
        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
            return 0;
        }
        return max;
    }

    /**
     * Returns the maximum time stamp of the most recent events and trace blocks
     */
    public synchronized long getMaxRdbTimeStamp() {

        // Combines three queries: the highest id from getHighestUniqueId, the number of distinct
        // module names, and then the latest times near the end of the id range. Events with ids
        // from highestId-1 upward and blocks with ids from highestId minus the module count upward
        // are considered, and the later of the two times is returned. Example: highestId 200 with
        // 3 modules takes events from 199 and blocks from 197. Errors give 0.
        try {
            long maxEventTS;
            long maxBlockEndTime;
            long maxEndTime;
            if (connection == null) {
                return 0;
            }

            final Holder<Boolean> isEvent = new Holder<>();
            isEvent.value = false;
            final long highestId = getHighestUniqueId(isEvent);

            // find number of different modules
            String query = "SELECT DISTINCT LoggerModuleName FROM " + RdbTraceBlockTbl.getTableName();
            PreparedStatement ps = connection.prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            // Counts the distinct modules. The count sets how many of the highest block ids are
            // checked for the latest end time, on the idea that the last block of each module sits
            // near the top.
            int numModules = 0;
            while (rs.next()) {
                numModules++;
            }
            rs.close();

            // find highest EventTimeUTC
            query = "SELECT MAX(EventTimeUTC) FROM " + EventListEntry.getTableName() + " WHERE DataBaseEntryId >= '" + (highestId - 1L)
                    + "'";
            ps = connection.prepareStatement(query);
            rs = ps.executeQuery();
            maxEventTS = 0;
            while (rs.next()) {
                maxEventTS = rs.getLong("MAX(EventTimeUTC)");
            }
            rs.close();
            // find highest block end time
            query = "SELECT MAX(DataEndTimeUTC) FROM " + RdbTraceBlockTbl.getTableName() + " WHERE DataBaseEntryId >= '" + (highestId - numModules) + "'";
            ps = connection.prepareStatement(query);
            rs = ps.executeQuery();
            maxBlockEndTime = 0;
            while (rs.next()) {
                maxBlockEndTime = rs.getLong("MAX(DataEndTimeUTC)");
            }
            maxEndTime = maxEventTS;
            if (maxBlockEndTime > maxEndTime) {
                maxEndTime = maxBlockEndTime;
            }
            return maxEndTime;
        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
            return 0;
        }
    }

    /**
     * Returns null when there is no connection or a query fails. Otherwise it returns the distinct
     * time zone strings that TimeZoneUtilities.convertFromPosixTZ accepts, in first-seen order.
     * Trace blocks are the first source; the event list is used only when no block yields a valid
     * zone. The list may be empty when neither source has one.
     */
    public synchronized List<String> readTimeZones() {

        try {
            final List<String> availableTimeZones = new ArrayList<>();
            if (connection == null) {
                Logger.getLogger("ReferenceDb").info("SQL connectrion is null when trying to read time zones");
                return null;
            }
            // read out the time zones from data traceblocks:
            final List<String> tzList = new ArrayList<>();
            String query = "SELECT DISTINCT TimeZone FROM " + RdbTraceBlockTbl.getTableName();
            PreparedStatement ps = connection.prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // Keeps only the text before the first newline, then drops one trailing space.
                // Example: "UTC0 " becomes "UTC0", and a two-line value keeps only its first line.
                String tz = rs.getString("TimeZone");
                final int index = tz.indexOf("\n");
                if (index != -1) {
                    tz = tz.substring(0, index);
                }

                if (tz.endsWith(" ")) {
                    tz = tz.substring(0, tz.length() - 1);
                }
                tzList.add(tz);
            }

            // remove(x) shifts later entries left, so i-- makes the loop look at the same position
            // again. Afterwards tzList holds only convertible strings, in query order, while
            // availableTimeZones holds them without duplicates.
            for (int i = 0; i < tzList.size(); i++) {
                final String x = tzList.get(i);
                final TimeZone tz = TimeZoneUtilities.convertFromPosixTZ(x);
                if (null == tz) {
                    tzList.remove(x);
                    i--;
                } else if (!availableTimeZones.contains(x)) {
                    availableTimeZones.add(x);
                }
            }

            if (availableTimeZones.isEmpty()) {
                // no valid time zone in the traceblocks, read them from the event list:
                query = "SELECT EventTimeZone FROM " + EventListEntry.getTableName();
                ps = connection.prepareStatement(query);
                rs = ps.executeQuery();
                while (rs.next()) {
                    String tz = rs.getString("EventTimeZone");
                    final int index = tz.indexOf("\n");
                    if (index != -1) {
                        tz = tz.substring(0, index);
                    }

                    if (tz.endsWith(" ")) {
                        tz = tz.substring(0, tz.length() - 1);
                    }
                    tzList.add(tz);
                }
                for (int i = 0; i < tzList.size(); i++) {
                    final String x = tzList.get(i);
                    final TimeZone tz = TimeZoneUtilities.convertFromPosixTZ(x);
                    if (null == tz) {
                        tzList.remove(x);
                        i--;
                    } else if (!availableTimeZones.contains(x)) {
                        availableTimeZones.add(x);
                    }
                }
            }
            // move last timezone to end of list
            if (!tzList.isEmpty()) {
                final String lastTZ = tzList.get(tzList.size() - 1);
                if (availableTimeZones.contains(lastTZ)) {
                    availableTimeZones.remove(lastTZ);
                }
                availableTimeZones.add(lastTZ);
            }
            return availableTimeZones;
        } catch (final SQLException ex) {
            Logger.getLogger("ReferenceDb").info("SQLException catched when trying to read time zones");
            Logger.getLogger("").severe(ex.getMessage());
        }
        return null;
    }

    /**
     * Adds each non-empty piece other than "n/a" to the set for type, trimmed. The empty and "n/a"
     * checks run before trimming. Example: "1, 2" split on commas gives "1" and " 2", stored as
     * "1" and "2". The set deduplicates repeats across rows.
     */
    public synchronized void addIndicesToChannelMap(final ChannelTypeMap channelMap, final String[] container, final ChannelType type) {
        for (String sub : container) {
            if (!"".equals(sub) && !"n/a".equals(sub)) {
                sub = sub.trim(); // to handle "x, y" case additionally
                channelMap.get(type).add(sub);
            }
        }
    }

    /**
     * Collects channel indices from every row of the query into one ChannelTypeMap, then converts
     * the whole map with ConversionChannel.getFromBusMap. The query must select every
     * dataColumnMap column plus both MOST columns; getSelectQueryForDataColumns does so. The local
     * channels set is returned only when no connection is held.
     */
    private Set<ConversionChannel> getChannelsFromQueryResult(final String query) {

        final Set<ConversionChannel> channels = new HashSet<>();
        final ChannelTypeMap channelMap = new ChannelTypeMap();

        try {
            if (connection == null) {
                return channels;
            }
            final PreparedStatement ps = connection.prepareStatement(query);
            try (final ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    // The inner try means that an SQLException while reading one row is logged,
                    // indices already added from that row stay, and the loop moves on to the next
                    // row.
                    try {
                        for (final Iterator<String> iter = dataColumnMap.keySet().iterator(); iter.hasNext();) {
                            final String colName = iter.next();
                            // The MOST columns hold keywords rather than numeric indices, so they
                            // skip the generic split and are decoded below.
                            if (colName.equals(RdbTraceblockChannelColumnKeys.MOST25_COLUMN_KEY.value())
                                    || colName.equals(RdbTraceblockChannelColumnKeys.MOST150_COLUMN_KEY.value())) {
                                continue;
                            }

                            final String[] container = rs.getString(colName).split(",");
                            addIndicesToChannelMap(channelMap, container, dataColumnMap.get(colName));
                        }
                        // handle most150 data here
                        for (final String s : rs.getString(RdbTraceblockChannelColumnKeys.MOST150_COLUMN_KEY.value()).split(",")) {
                            switch (s.trim()) {
                                case "Ctr":
                                    channelMap.get(ChannelType.CH_MOST150_CTRL).add("0");
                                    break;
                                case "MEP":
                                    channelMap.get(ChannelType.CH_MOST150_MEP).add("0");
                                    break;
                                case "MDP":
                                    channelMap.get(ChannelType.CH_MOST150_MDP).add("0");
                                    break;
                                case "Sync":
                                    channelMap.get(ChannelType.CH_MOST150_STREAM).add("0");
                                    break;
                            }
                        }
                        // handle most25 data here
                        for (final String s : rs.getString(RdbTraceblockChannelColumnKeys.MOST25_COLUMN_KEY.value()).split(",")) {
                            switch (s.trim()) {
                                case "Ctr":
                                    channelMap.get(ChannelType.CH_MOST25_CTRL).add("0");
                                    break;
                                case "Async":
                                    channelMap.get(ChannelType.CH_MOST25_MDP).add("0");
                                    break;
                                case "Sync":
                                    channelMap.get(ChannelType.CH_MOST25_SYNC).add("0");
                                    break;
                            }
                        }
                    } catch (final SQLException sqlex) {
                        Logger.getLogger("").severe(sqlex.getMessage());
                    }
                }
            }
        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }

        return ConversionChannel.getFromBusMap(channelMap);
    }

    /**
     * Like getChannelsFromQueryResult, but keeps a separate ChannelTypeMap for each mainboard
     * number parsed from LoggerModuleName. Each (mainboard, channel type, index set) is then
     * passed to createChannelsFromTSLRdbColumnValue, which applies that mainboard's TSL offsets.
     * Empty index sets add nothing.
     */
    private Set<ConversionChannel> getTSLChannelsFromQueryResult(final String query) {

        final HashSet<ConversionChannel> channels = new HashSet<>();
        final HashMap<Integer, ChannelTypeMap> tslChannelMap = new HashMap<>();

        try {
            if (connection == null) {
                return channels;
            }
            final PreparedStatement ps = connection.prepareStatement(query);
            try (final ResultSet rs = ps.executeQuery()) {

                while (rs.next()) {
                    try {
                        // The first row seen for a mainboard number creates its map; later rows
                        // for the same mainboard add to that map.
                        final int mbnr = RdbTraceBlockEntry.getMainboardnumber(rs.getString("LoggerModuleName"));
                        if (!tslChannelMap.containsKey(mbnr)) {
                            tslChannelMap.put(mbnr, new ChannelTypeMap());
                        }
                        for (final Iterator<String> iter = dataColumnMap.keySet().iterator(); iter.hasNext();) {
                            final String colName = iter.next();
                            if (colName.equals(RdbTraceblockChannelColumnKeys.MOST25_COLUMN_KEY.value())
                                    || colName.equals(RdbTraceblockChannelColumnKeys.MOST150_COLUMN_KEY.value())) {
                                continue;
                            }
                            final String[] container = rs.getString(colName).split(",");
                            addIndicesToChannelMap(tslChannelMap.get(mbnr), container, dataColumnMap.get(colName));
                        }
                        // handle most150 data here
                        for (final String s : rs.getString(RdbTraceblockChannelColumnKeys.MOST150_COLUMN_KEY.value()).split(",")) {
                            switch (s.trim()) {
                                case "Ctr":
                                    tslChannelMap.get(mbnr).get(ChannelType.CH_MOST150_CTRL).add("Ctr");
                                    break;
                                case "MEP":
                                    tslChannelMap.get(mbnr).get(ChannelType.CH_MOST150_MEP).add("MEP");
                                    break;
                                case "MDP":
                                    tslChannelMap.get(mbnr).get(ChannelType.CH_MOST150_MDP).add("MDP");
                                    break;
                                case "Sync":
                                    tslChannelMap.get(mbnr).get(ChannelType.CH_MOST150_STREAM).add("Sync");
                                    break;
                            }
                        }
                        // handle most25 data here
                        for (final String s : rs.getString(RdbTraceblockChannelColumnKeys.MOST25_COLUMN_KEY.value()).split(",")) {
                            switch (s.trim()) {
                                case "Ctr":
                                    tslChannelMap.get(mbnr).get(ChannelType.CH_MOST25_CTRL).add("Ctr");
                                    break;
                                case "Async":
                                    tslChannelMap.get(mbnr).get(ChannelType.CH_MOST25_MDP).add("Async");
                                    break;
                                case "Sync":
                                    tslChannelMap.get(mbnr).get(ChannelType.CH_MOST25_SYNC).add("Sync");
                                    break;
                            }
                        }
                    } catch (final SQLException sqlex) {
                        Logger.getLogger("").severe(sqlex.getMessage());
                    }
                }
            }
        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }

        final Set<ConversionChannel> result = new HashSet<>();

        for (final Map.Entry<Integer, ChannelTypeMap> entry : tslChannelMap.entrySet()) {
            for (final Map.Entry<ChannelType, HashSet<String>> channelTypeEntry : entry.getValue().entrySet()) {
                result.addAll(createChannelsFromTSLRdbColumnValue(channelTypeEntry.getKey(), channelTypeEntry.getValue(), entry.getKey()));
            }
        }

        return result;
    }

    /**
     * Selects the blocks whose time range overlaps [dataStartTimeUTC, dataEndTimeUTC], ends
     * included, meaning block end >= span start and block start <= span end. Example: span
     * 100..200 includes a block from 150 to 300 and excludes one from 50 to 99. The TSL parser
     * keeps results per mainboard; the plain one merges them.
     */
    public synchronized Set<ConversionChannel> getChannelsInTimeSpan(final Long dataStartTimeUTC, final Long dataEndTimeUTC) {
        String query = getSelectQueryForDataColumns();

        query += "FROM " + RdbTraceBlockTbl.getTableName() + " WHERE (DataEndTimeUTC >= " + dataStartTimeUTC
                + " AND DataStartTimeUTC <= " + dataEndTimeUTC + ")";

        if (isTSLReferenceDb) {
            return getTSLChannelsFromQueryResult(query);
        } else {
            return getChannelsFromQueryResult(query);
        }

    }

    /**
     * Reads every block by column position from traceBlockIndexes, which open() may have remapped,
     * and skips the optional columns whose flags are false. If reading a column fails, the error
     * is logged and the partly filled block is still added. The list is sorted by DataBaseEntryId;
     * an outer error returns it unsorted.
     */
    public synchronized List<RdbTraceBlockEntry> getTraceBlocks() {
        List<RdbTraceBlockEntry> blockList = new ArrayList<>();
        try {
            if (connection == null) {
                return blockList;
            }
            final String query = "SELECT * FROM \"" + RdbTraceBlockTbl.getTableName() + "\"";
            final PreparedStatement ps = connection.prepareStatement(query);


            RdbTraceBlockEntry block = null;

            try (final ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    block = new RdbTraceBlockEntry();

                    try {
                        block.setTraceEntryId(rs.getLong(traceBlockIndexes.traceEntryIdIndex));
                        block.setDataBaseEntryId(rs.getLong(traceBlockIndexes.dataBaseEntryIdIndex));
                        block.setLoggerModuleName(rs.getString(traceBlockIndexes.loggerModuleNameIndex));
                        block.setFilePath(rs.getString(traceBlockIndexes.filePathIndex));
                        block.setFileName(rs.getString(traceBlockIndexes.fileNameIndex));
                        block.setFileSize(rs.getLong(traceBlockIndexes.fileSizeIndex));
                        if (hasDataSizeColumn) {
                            block.setDataSize(rs.getLong(traceBlockIndexes.dataSizeIndex));
                        }
                        block.setStartTime(rs.getLong(traceBlockIndexes.startTimeIndex));
                        block.setEndTime(rs.getLong(traceBlockIndexes.endTimeIndex));
                        block.setBlockNr(rs.getLong(traceBlockIndexes.blockNrIndex));
                        block.setTimezone(rs.getString(traceBlockIndexes.timezoneIndex));
                        block.setCfgBackup(rs.getString(traceBlockIndexes.cfgBackupIndex));

                        block.setCANData(rs.getString(traceBlockIndexes.cAN_CANextDataIndex));
                        block.setMOST25Data(rs.getString(traceBlockIndexes.mOST25DataIndex));
                        block.setSerialData(rs.getString(traceBlockIndexes.serialDataIndex));
                        block.setEthernetData(rs.getString(traceBlockIndexes.ethernetDataIndex));
                        block.setFlexRayData(rs.getString(traceBlockIndexes.flexrayDataIndex));
                        block.setLINData(rs.getString(traceBlockIndexes.lINDataIndex));
                        block.setMOST150Data(rs.getString(traceBlockIndexes.most150DataIndex));
                        block.setCameraData(rs.getString(traceBlockIndexes.cameraDataIndex));
                        block.setAnalogData(rs.getString(traceBlockIndexes.analogDataIndex));
                        block.setGpioData(rs.getString(traceBlockIndexes.gpioDataIndex));
                        if (hasAudioColumn) {
                            block.setAudioData(rs.getString(traceBlockIndexes.audioDataIndex));
                        }
                        if (hasCCPXCPandDiagColumn) {
                            block.setCcpXcpData(rs.getString(traceBlockIndexes.ccpXcpDataIndex));
                            block.setDiagData(rs.getString(traceBlockIndexes.diagDataIndex));
                        }
                        if (hasGPSColumn) {
                            block.setGpsData(rs.getString(traceBlockIndexes.gpsDataIndex));
                        }
                        if (hasECLColumn) {
                            block.setEclData(rs.getString(traceBlockIndexes.eclDataIndex));
                        }
                        if (hasComplexFilterandCLASSColum) {
                            block.setComplexFilterData(rs.getString(traceBlockIndexes.complexFilterDataIndex));
                            block.setCLASSData(rs.getString(traceBlockIndexes.classDataIndex));
                        }
                        if (hasTTYColumn) {
                            block.setTTYData(rs.getString(traceBlockIndexes.ttyIndex));
                        }
                        if (hasCommentColumn) {
                            block.setComment(rs.getString(traceBlockIndexes.commentIndex));
                        }
                    } catch (final SQLException sqlex) {
                        Logger.getLogger("").severe(sqlex.getMessage());
                    }
                    blockList.add(block);
                }
            }
            Collections.sort(blockList, bcompare);
        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return blockList;
    }

    /**
     * Covers the whole id range 0..Long.MAX_VALUE. TSL databases use the per-mainboard variant.
     */
    public synchronized Set<ConversionChannel> getDataChannels() {
        if (isTSLReferenceDb) {
            return getTSLDataChannels(0, Long.MAX_VALUE);
        } else {
            return getDataChannels(0, Long.MAX_VALUE);
        }
    }

    /**
     * Returns null when there is no connection, no summary table, or no valid summary row linked
     * to startupId. Otherwise the first such row is read for each column in dataColumnMap: "n/a"
     * cells are skipped, and the others are split on commas, trimmed and converted into channels.
     * The column names come from the trace block table, so the summary row must have the same
     * names.
     */
    public synchronized Set<ConversionChannel> getDataChannelsFromSummary(final long startupId) {
        try {
            if (connection == null || !hasSummaryTable) {
                return null;
            }

            final String summaryQuery = "SELECT * FROM \"" + RdbTraceSummaryTbl.getTableName() + "\" WHERE StartUpDbIdLink LIKE " + startupId + " AND Valid LIKE 1";
            final PreparedStatement summaryPs = connection.prepareStatement(summaryQuery);
            final ResultSet summaryRs = summaryPs.executeQuery();
            if (!summaryRs.next()) {
                return null;
            }

            final Set<ConversionChannel> channels = new HashSet<>();
            for (final String col : dataColumnMap.keySet()) {
                final Set<String> indices = new HashSet<>();

                final String dataChannels = summaryRs.getString(col);
                if (dataChannels.equals("n/a")) {
                    continue;
                }

                final String[] split = dataChannels.split(",");
                for (final String sub : split) {
                    indices.add(sub.trim());
                }
                final Set<ConversionChannel> colChannels = createChannelsFromRdbColumnValue(col, indices);
                if (colChannels != null) {
                    channels.addAll(colChannels);
                }
            }
            return channels;
        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return null;
    }

    /**
     * Runs one query per channel column. SQL removes "n/a" cells; the loop then drops empty
     * strings and rows whose module name yields mainboard -1. Distinct raw cell texts are grouped
     * per mainboard, split into trimmed tokens, and converted with that mainboard's offsets.
     * Returns null when closed or on error.
     */
    public synchronized Set<ConversionChannel> getTSLDataChannels(final long startId, final long endId) {
        try {
            if (connection == null) {
                return null;
            }
            final HashSet<ConversionChannel> colChannels = new HashSet<>();

            for (final String col : dataColumnMap.keySet()) {
                final String query = "SELECT " + col + ", LoggerModuleName FROM \""
                        + RdbTraceBlockTbl.getTableName() + "\" WHERE DataBaseEntryId >= " + startId + " AND DataBaseEntryId <= " + endId + " AND "
                        + col + " NOT LIKE 'n/a'";
                final PreparedStatement ps = connection.prepareStatement(query);

                final ResultSet rs = ps.executeQuery();
                final Map<Integer, Set<String>> differentRows = new HashMap<>();
                while (rs.next()) {
                    final String result = rs.getString(col);
                    final int mbnr = RdbTraceBlockEntry.getMainboardnumber(rs.getString("LoggerModuleName"));
                    if (result.isEmpty() || mbnr == -1) {
                        // filter out empty columns and ones with invalid mainboard number
                        continue;
                    }
                    if (!differentRows.containsKey(mbnr)) {
                        differentRows.put(mbnr, new HashSet<String>());
                    }
                    differentRows.get(mbnr).add(result);
                }

                for (final Map.Entry<Integer, Set<String>> set : differentRows.entrySet()) {
                    final Set<String> indices = new HashSet<>();
                    for (final String s : set.getValue()) {
                        final String[] split = s.split(",");
                        for (String sub : split) {
                            sub = sub.trim(); // handle "x, y" case additionally
                            indices.add(sub);
                        }
                    }
                    final Set<ConversionChannel> result = createChannelsFromTSLRdbColumnValue(col, indices, set.getKey());
                    if (result != null) {
                        colChannels.addAll(result);
                    }
                }
            }
            return colChannels;
        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return null;
    }

    /**
     * Runs one query per channel column over ids in [startId, endId]. Distinct cell texts are
     * split into one set of trimmed tokens per column. Example: cells "1,2" and "2, 3" give the
     * tokens {1, 2, 3}, so three channels of that column's type. Returns null when closed or on
     * error.
     */
    public synchronized Set<ConversionChannel> getDataChannels(final long startId, final long endId) {

        try {
            if (connection == null) {
                return null;
            }
            final Set<ConversionChannel> channels = new HashSet<>();

            for (final String col : dataColumnMap.keySet()) {
                final String query = "SELECT " + col + " FROM \"" + RdbTraceBlockTbl.getTableName()
                        + "\" WHERE DataBaseEntryId >= " + startId + " AND DataBaseEntryId <= " + endId + " AND " + col + " NOT LIKE 'n/a'";
                final PreparedStatement ps = connection.prepareStatement(query);

                final ResultSet rs = ps.executeQuery();
                final Set<String> differentRows = new HashSet<>();
                while (rs.next()) {
                    final String result = rs.getString(col);
                    if (result.isEmpty()) {
                        continue;
                    }
                    differentRows.add(result);
                }

                final Set<String> indices = new HashSet<>();
                for (final String result : differentRows) {
                    final String[] split = result.split(",");
                    for (String sub : split) {
                        sub = sub.trim(); // handle "x, y" case additionally
                        indices.add(sub);
                    }
                }
                final Set<ConversionChannel> colChannels = createChannelsFromRdbColumnValue(col, indices);
                if (colChannels != null) {
                    channels.addAll(colChannels);
                }
            }
            return channels;
        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return null;
    }

    public List<TimeSpan> getDataTimeSpansForMarkerEvents(final ConversionChannel channel) {

        final List<TimeSpan> spans = new ArrayList<>();

        try {
            if (this.connection == null) {
                return spans;
            }
            // The index is matched as text inside the column, padded to two digits: index 3
            // becomes "03" and 12 stays "12". MOST types use their keyword instead. The LIKE test
            // is a substring match on the column text.
            final String dataColumn = getDataColumn(channel.getType());
            String indexColumn = ((channel.getIndex() < 10) ? "0" : "") + channel.getIndex();
            if (null != channel.getType()) {
                switch (channel.getType()) {
                    case CH_MOST25_CTRL:
                    case CH_MOST150_CTRL:
                        indexColumn = "Ctr";
                        break;
                    case CH_MOST25_MDP:
                        indexColumn = "Async";
                        break;
                    case CH_MOST150_MDP:
                        indexColumn = "MDP";
                        break;
                    case CH_MOST150_MEP:
                        indexColumn = "MEP";
                        break;
                    case CH_MOST25_SYNC:
                    case CH_MOST150_STREAM:
                        indexColumn = "Sync";
                        break;
                }
            }

            // Walks the id-sorted events, remembering the last section start. When a section end
            // (or the last event) is reached and a MARKER or INFO was seen since the previous
            // query, it queries that section's blocks. Ids are bounded strictly by the start event
            // and the end event; the upper bound is open when the list simply ran out. Every
            // matching block adds one time span.
            final List<EventListEntry> events = getEvents();
            EventListEntry prevStartup = null;
            boolean markerFound = false;
            for (int i = 0; i < events.size(); i++) {
                final EventListEntry event = events.get(i);
                if (event.isSectionStartType()) {
                    prevStartup = event;
                }
                if ((event.getType() == EventListEntryBase.EventType.MARKER) || (event.getType() == EventListEntryBase.EventType.INFO)) {
                    markerFound = true;
                }

                final boolean endEvent = event.isSectionEndType() || i == events.size() - 1;
                if (endEvent && markerFound) {

                    long startId = 0;
                    if (null != prevStartup) {
                        startId = prevStartup.getUniqueId();
                    }
                    long endId = Long.MAX_VALUE;
                    if (event.isSectionEndType()) {
                        endId = event.getUniqueId();
                    }
                    String query = "SELECT * FROM \"" + RdbTraceBlockTbl.getTableName() + "\" WHERE \"" + dataColumn + "\" LIKE \"%" + indexColumn + "%\"";

                    // restrict the query to the trace blocks of the current section
                    query += " AND DataBaseEntryId > " + startId + " AND DataBaseEntryId < " + endId;

                    final PreparedStatement ps = this.connection.prepareStatement(query);

                    final ResultSet rs = ps.executeQuery();
                    while (rs.next()) {
                        final long start = rs.getLong("DataStartTimeUTC");
                        final long end = rs.getLong("DataEndTimeUTC");
                        final TimeSpan span = new TimeSpan(start, end);
                        spans.add(span);
                    }
                    // Only the marker flag is reset here. prevStartup stays until a new section
                    // start replaces it, so a later section without its own start event reuses the
                    // earlier start id.
                    markerFound = false;
                }
            }
        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());

        }
        return spans;
    }

    /**
     * Finds blocks whose AudioData begins with "00" and keys each one by its start time rounded
     * down to a multiple of 1,000,000. Example: 1234567890 becomes 1234000000. A later row with
     * the same key replaces the earlier one. The path joins FilePath and FileName directly, with
     * no separator added.
     */
    public synchronized Map<Long, RdbVoiceNote> getVoiceNotes() {
        final Map<Long, RdbVoiceNote> voiceNotes = new HashMap<>();

        try {
            if (connection == null) {
                return voiceNotes;
            }
            final String query = "SELECT * FROM \"" + RdbTraceBlockTbl.getTableName() + "\" WHERE \"AudioData\" LIKE \"00%\"";
            final PreparedStatement ps = connection.prepareStatement(query);
            try (final ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    final RdbVoiceNote vn = new RdbVoiceNote();
                    vn.path = rs.getString("FilePath") + rs.getString("FileName");
                    vn.startTime = rs.getLong("DataStartTimeUTC");
                    vn.endTime = rs.getLong("DataEndTimeUTC");

                    voiceNotes.put(vn.startTime / 1000000L * 1000000L, vn);
                }
            }
        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());

        }
        return voiceNotes;
    }

    /**
     * Groups blocks whose file name contains ".jpeg" by exact start time, then by the camera index
     * read from CameraData as an int. A repeated timestamp and camera pair keeps the last path
     * returned.
     */
    public synchronized Map<Long, HashMap<Integer, String>> getMarkerScreenshots() {
        final Map<Long, HashMap<Integer, String>> screenshots = new HashMap<>();

        try {
            if (connection == null) {
                return screenshots;
            }
            final String query = "SELECT * FROM \"" + RdbTraceBlockTbl.getTableName() + "\" WHERE \"FileName\" LIKE \"%.jpeg%\"";
            final PreparedStatement ps = connection.prepareStatement(query);
            try (final ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    final String screenshotPath = rs.getString("FilePath") + rs.getString("FileName");
                    final Long timestamp = rs.getLong("DataStartTimeUTC");
                    final Integer camIndex = rs.getInt("CameraData");

                    if (!screenshots.containsKey(timestamp)) {
                        screenshots.put(timestamp, new HashMap<Integer, String>());
                    }
                    screenshots.get(timestamp).put(camIndex, screenshotPath);
                }
            }
        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());

        }
        return screenshots;
    }

    /**
     * Returns the id of the first row the query yields with an id above from and type SHUTDOWN or
     * SUDDEN_DEATH, or -1 when there is none or on error. The query has no ORDER BY, so "first" is
     * SQLite's row order.
     */
    public synchronized long getNextSectionEndId(final long from) {

        try {
            if (connection == null) {
                return -1;
            }
            final String query = "SELECT DataBaseEntryId FROM " + EventListEntry.getTableName() + " WHERE DataBaseEntryId > " + from
                    + " AND (Type LIKE \"SHUTDOWN\" OR Type LIKE \"SUDDEN_DEATH\")";
            final PreparedStatement ps = connection.prepareStatement(query);

            long id = -1;
            final ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                id = rs.getLong("DataBaseEntryId");
            }
            return id;

        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
            return -1;
        }
    }

    /**
     * Same pattern as getNextSectionEndId, but for MARKER or INFO events.
     */
    public synchronized long getNextMarkerId(final long from) {
        try {
            if (connection == null) {
                return -1;
            }
            final String query = "SELECT DataBaseEntryId FROM " + EventListEntry.getTableName() + " WHERE DataBaseEntryId > " + from
                    + " AND (Type LIKE \"MARKER\" OR Type LIKE \"INFO\")";
            final PreparedStatement ps = connection.prepareStatement(query);

            long id = -1;
            final ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                id = rs.getLong("DataBaseEntryId");
            }
            return id;

        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
            return -1;
        }
    }

    /**
     * markerText is bound as a parameter with a trailing %, so it is a prefix match. Example:
     * "Brake" matches the comment "Brake test". SQLite's default LIKE ignores ASCII case, and a %
     * or _ inside markerText still acts as a wildcard.
     */
    public long getNextMarkerWithTextId(final long from, final String markerText) {
        try {
            if (connection == null) {
                return -1;
            }
            final String query = "SELECT DataBaseEntryId FROM " + EventListEntry.getTableName() + " WHERE DataBaseEntryId > " + from
                    + " AND (Type LIKE \"MARKER\" OR Type LIKE \"INFO\") AND (Comment LIKE ?)";
            final PreparedStatement ps = connection.prepareStatement(query);
            ps.setString(1, markerText + "%");

            long id = -1;
            final ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                id = rs.getLong("DataBaseEntryId");
            }
            return id;
        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
            return -1;
        }
    }

    /**
     * Looks in the event table first. Only if no event has this id does it read the matching
     * block's end time or start time. The result is -1 when neither table has the id or a query
     * fails. An id present in both tables returns the event time.
     */
    public long getTimeStampOfID(final long id, final boolean useEndTimeForBlocks) {

        try {
            if (connection == null) {
                return -1;
            }
            // Try event table first
            String query = "SELECT EventTimeUTC FROM " + EventListEntry.getTableName() + " WHERE DataBaseEntryId LIKE " + id;
            PreparedStatement ps = connection.prepareStatement(query);

            long time = -1;
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                time = rs.getLong("EventTimeUTC");
            } else {
                // Try TraceBlockTable if previous query had no match
                final String timeStampString = useEndTimeForBlocks ? "DataEndTimeUTC" : "DataStartTimeUTC";
                query = "SELECT " + timeStampString + " FROM " + RdbTraceBlockTbl.getTableName() + " WHERE DataBaseEntryId LIKE " + id;
                ps = connection.prepareStatement(query);

                rs = ps.executeQuery();
                if (rs.next()) {
                    time = rs.getLong(timeStampString);
                }
            }
            return time;

        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
            return -1;
        }
    }

    /**
     * Returns the latest block end time among ids in [startID, endID]. An empty range still
     * returns one row with a NULL maximum, which getLong reads as 0, so -1 comes only from a
     * missing connection or an error.
     */
    public long getHighestTimeStampInIDRange(final long startID, final long endID) {
        try {
            if (connection == null) {
                return -1;
            }

            final StringBuilder query = new StringBuilder();
            query.append("SELECT MAX(DataEndTimeUTC) FROM ").append(RdbTraceBlockTbl.getTableName());
            query.append(" WHERE DataBaseEntryId >= ").append(startID);
            query.append(" AND DataBaseEntryId <= ").append(endID);
            final PreparedStatement ps = connection.prepareStatement(query.toString());

            long time = -1;
            final ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                time = rs.getLong("MAX(DataEndTimeUTC)");
            }
            return time;

        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
            return -1;
        }
    }

    /**
     * Uses the event time zone when an event has this id, otherwise the block's TimeZone. The
     * result is an empty string when neither table has the id, when there is no connection, or on
     * error.
     */
    public String getTimeZoneOfEntry(final long dataBaseEntryId) {

        try {
            if (connection == null) {
                return "";
            }
            String query = "SELECT EventTimeZone FROM " + EventListEntry.getTableName() + " WHERE DataBaseEntryId LIKE " + dataBaseEntryId;
            PreparedStatement ps = connection.prepareStatement(query);

            String tz = "";
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                tz = rs.getString("EventTimeZone");
            } else {
                query = "SELECT TimeZone FROM " + RdbTraceBlockTbl.getTableName() + " WHERE DataBaseEntryId LIKE " + dataBaseEntryId;
                ps = connection.prepareStatement(query);

                rs = ps.executeQuery();
                if (rs.next()) {
                    tz = rs.getString("TimeZone");
                }
            }
            return tz;

        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
            return "";
        }
    }

    /**
     * Returns the lowest block id of the run of blocks reaching back preTime before the marker,
     * within the marker's section. Returns -1 when there are no events, no connection, or an
     * error, and markerId when no block qualifies. The marker must be in the event table for
     * markerIndex to point at it.
     */
    public long getLowerIDBoundOfMarkerEvent(final long preTime, final long markerId, final long markerTimeStamp) {
        final RdbEventTbl allEvents = getEventTbl();

        if (null == allEvents || allEvents.isEmpty()) {
            return -1;
        }

        try {
            if (connection == null) {
                return -1;
            }
            allEvents.sortEventsById();
            int markerIndex = 0;
            for (final RdbEvent ev : allEvents) {
                if (ev.getUniqueId() == markerId) {
                    break;
                }
                markerIndex++;
            }
            long prevSectionStartId = 0;
            // Scans back from the marker to the nearest NEW_TIME, TIME_SET or STARTUP event, whose
            // id opens the marker's section; the default is 0.
            for (int i = markerIndex; i >= 0; i--) {

                final RdbEvent ev = allEvents.get(i);
                if (ev.getType().equals(RdbEvent.EventId.EVID_NEW_TIME)
                        || ev.getType().equals(RdbEvent.EventId.EVID_TIME_SET)
                        || ev.getType().equals(RdbEvent.EventId.EVID_STARTUP)) {

                    prevSectionStartId = ev.getUniqueId();
                    break;
                }
            }

            // get id of next section end
            long nextSectionEndId = Long.MAX_VALUE;
            // Scans forward to the nearest NEW_TIME, TIME_SET, SHUTDOWN or SUDDEN_DEATH event,
            // whose id closes the section; the default is unbounded.
            for (int i = markerIndex; i < allEvents.size(); i++) {

                final RdbEvent ev = allEvents.get(i);
                if (ev.getType().equals(RdbEvent.EventId.EVID_NEW_TIME)
                        || ev.getType().equals(RdbEvent.EventId.EVID_TIME_SET)
                        || ev.getType().equals(RdbEvent.EventId.EVID_SHUTDOWN)
                        || ev.getType().equals(RdbEvent.EventId.EVID_SUDDEN_DEATH)) {
                    nextSectionEndId = ev.getUniqueId();
                    break;
                }
            }

            final long lowerBound = markerTimeStamp - preTime;

            // first get blocks respect the constraint that they are in the same section as the marker
            // then fill list containing only ids of blocks within preTime before the marker

            final StringBuilder sb = new StringBuilder();
            sb.append("SELECT DataBaseEntryId, DataStartTimeUTC, DataEndTimeUTC FROM ");
            sb.append(RdbTraceBlockTbl.getTableName());

            // A block qualifies if it ends after lowerBound and lies before the marker, or if its
            // time range contains the marker timestamp whatever its id. Rows at or past the
            // section end id are dropped below.
            sb.append(" WHERE (DataEndTimeUTC > ").append(lowerBound);
            sb.append(" AND DataBaseEntryId < ").append(markerId).append(")");
            sb.append(" OR (DataStartTimeUTC <= ").append(markerTimeStamp);
            sb.append(" AND DataEndTimeUTC >= ").append(markerTimeStamp).append(")");

            final RdbTraceBlockTbl blocks = new RdbTraceBlockTbl();
            final PreparedStatement ps = connection.prepareStatement(sb.toString());
            final ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                final RdbTraceBlockEntry block = new RdbTraceBlockEntry();
                block.setDataBaseEntryId(rs.getLong("DataBaseEntryId"));
                block.setStartTime(rs.getLong("DataStartTimeUTC"));
                block.setEndTime(rs.getLong("DataEndTimeUTC"));
                if (block.getDataBaseEntryId() < nextSectionEndId) {
                    blocks.add(block);
                }
            }
            long lowerBoundID = 0;
            if (blocks.isEmpty()) {
                lowerBoundID = markerId;
                return lowerBoundID;
            }
            // if no block between markerId and preTime, return markerId

            blocks.sortTraceBlocksById();
            // now check for continuous block sequence of blocks overlaping with time interval
            for (int i = blocks.size() - 1; i >= 0; i--) {
                final RdbTraceBlockEntry block = blocks.get(i);
                if (block.getEndTime() < lowerBound || block.getDataBaseEntryId() < prevSectionStartId) {
                    return lowerBoundID;
                }
                // else continuous, set reference block id
                lowerBoundID = block.getDataBaseEntryId();
            }
            return lowerBoundID;
        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
            return -1;
        }
    }

    /**
     * Returns the highest block id that starts before markerTimeStamp + postTime, lies after the
     * marker and lies before the section end. It returns markerId when no block qualifies, and -1
     * when there are no events, no connection, or an error.
     */
    public long getUpperIDBoundOfMarkerEvent(final long postTime, final long markerId, final long markerTimeStamp) {
        final RdbEventTbl allEvents = getEventTbl();

        if (null == allEvents || allEvents.isEmpty()) {
            return -1;
        }

        try {
            if (connection == null) {
                return -1;
            }
            allEvents.sortEventsById();
            int markerIndex = 0;
            for (final RdbEvent ev : allEvents) {
                if (ev.getUniqueId() == markerId) {
                    break;
                }
                markerIndex++;
            }
            // get id of next section end
            long nextSectionEndId = Long.MAX_VALUE;
            // a NEW_TIME event earlier than the preceding TIME_SET event ends the section at that TIME_SET event
            long timeSetTS = 0;
            long timeSetID = 0;
            // SHUTDOWN or SUDDEN_DEATH ends the section at its own id. A NEW_TIME stamped earlier
            // than the last TIME_SET ends it at that TIME_SET's id. Example: TIME_SET id 60 at
            // t=5000 then NEW_TIME at t=4000 gives -1000, so the end is 60. Before any TIME_SET,
            // timeSetTS is 0, so a NEW_TIME with a non-negative time never ends the section.
            for (int i = markerIndex; i < allEvents.size(); i++) {

                final RdbEvent ev = allEvents.get(i);
                if (ev.getType().equals(RdbEvent.EventId.EVID_SHUTDOWN) || ev.getType().equals(RdbEvent.EventId.EVID_SUDDEN_DEATH)) {
                    nextSectionEndId = ev.getUniqueId();
                    break;
                } else if (ev.getType().equals(RdbEvent.EventId.EVID_TIME_SET)) {
                    timeSetTS = ev.getTimeStamp();
                    timeSetID = ev.getUniqueId();
                } else if (ev.getType().equals(RdbEvent.EventId.EVID_NEW_TIME)) {
                    final long newTimeTS = ev.getTimeStamp();
                    final long newDiff = newTimeTS - timeSetTS;
                    if (newDiff < 0) {
                        nextSectionEndId = timeSetID;
                        break;
                    }
                }
            }
            // Example: marker 50 at t=1000 with postTime 500 gives 1500. Blocks 51 (starting 1000)
            // and 52 (starting 1400) qualify, block 53 starting 1800 does not, so the result is
            // 52.
            final long upperBound = markerTimeStamp + postTime;

            // first get blocks respect the constraint that they are in the same section as the marker
            // then fill list containing only ids of blocks within postTime after the marker
            final StringBuilder sb = new StringBuilder();
            sb.append("SELECT DataBaseEntryId, DataStartTimeUTC, DataEndTimeUTC FROM ");
            sb.append(RdbTraceBlockTbl.getTableName());
            sb.append(" WHERE DataStartTimeUTC < ").append(upperBound);
            sb.append(" AND DataBaseEntryId > ").append(markerId);
            sb.append(" AND DataBaseEntryId < ").append(nextSectionEndId);

            final RdbTraceBlockTbl blocks = new RdbTraceBlockTbl();
            final PreparedStatement ps = connection.prepareStatement(sb.toString());
            final ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                final RdbTraceBlockEntry block = new RdbTraceBlockEntry();
                block.setDataBaseEntryId(rs.getLong("DataBaseEntryId"));
                block.setStartTime(rs.getLong("DataStartTimeUTC"));
                block.setEndTime(rs.getLong("DataEndTimeUTC"));
                blocks.add(block);
            }
            long upperBoundID = 0;
            if (blocks.isEmpty()) {
                upperBoundID = markerId;
                return upperBoundID;
            }
            blocks.sortTraceBlocksById();
            upperBoundID = blocks.get(blocks.size() - 1).getDataBaseEntryId();
            return upperBoundID;

        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
            return -1;
        }
    }

    boolean hasSummaryTable() {
        return hasSummaryTable;
    }

    /**
     * Parses each index as a decimal int and adds a channel with an empty name. The first index
     * that fails to parse ends the loop through the catch; channels added before it are kept.
     */
    private void addChannelsToSet(final ChannelType channelType, final Set<String> indices, final Set<ConversionChannel> channels) {

        try {
            for (final String index : indices) {
                channels.add(new ConversionChannel(channelType, Integer.parseInt(index), ""));
            }
        } catch (final NumberFormatException e) {
        }
    }

    /**
     * Gives the trace block column that holds a channel type's indices, used as the LIKE target in
     * getDataTimeSpansForMarkerEvents. Types that have a key use it. MOST25 SYNC and MDP fall back
     * to MOST25Data, and MOST150 MEP, MDP and STREAM fall back to MOST150Data. Any other type
     * without a key gives an empty string.
     */
    private String getDataColumn(final ChannelType channelType) {

        final RdbTraceblockChannelColumnKeys key = RdbTraceblockChannelColumnKeys.getForChannelType(channelType);
        if (null != key) {
            return key.value();
        } else if (channelType == ChannelType.CH_MOST25_SYNC || channelType == ChannelType.CH_MOST25_MDP) {
            return "MOST25Data";
        } else if (channelType == ChannelType.CH_MOST150_MEP || channelType == ChannelType.CH_MOST150_MDP || channelType == ChannelType.CH_MOST150_STREAM) {
            return "MOST150Data";
        }
        return "";
    }

    /**
     * Copies only the DataSize and summary-table flags from rdb. The connection, the other flags
     * and the column maps of this instance stay as they were.
     */
    public void copyData(final ReferenceDb rdb) {
        this.hasDataSizeColumn = rdb.hasDataSizeColumn;
        this.hasSummaryTable = rdb.hasSummaryTable;
    }
    /**
     * Maps each channel column name present in the trace block table to its ChannelType. It is
     * built and filtered by open() and drives every per-column channel query.
     */
    private Map<String, ChannelType> dataColumnMap;
    private final TraceBlockTableIndexes traceBlockIndexes;

    /**
     * Takes the highest DataBaseEntryId of the block table and of the event table, and keeps the
     * larger in maxDataBaseEntryId. Unlike getHighestUniqueId, corrupt modules are not excluded.
     * Empty tables read as 0, and an SQLException is swallowed, leaving the earlier values.
     */
    private void getMaxDataBaseEntryId() {
        if (!isOpen()) {
            return;
        }
        String query = "SELECT MAX(\"DataBaseEntryId\") FROM " + RdbTraceBlockTbl.getTableName();
        try {
            final PreparedStatement pStatement = connection.prepareStatement(query);
            ResultSet rs = pStatement.executeQuery();
            if (rs.next()) {
                maxDataBaseEntryIdTBTbl = rs.getInt(1);
            }
            query = "SELECT MAX (\"DataBaseEntryId\") FROM " + EventListEntry.getTableName();
            rs = connection.prepareStatement(query).executeQuery();
            if (rs.next()) {
                maxDataBaseEntryIdEventTbl = rs.getInt(1);
            }
            if (maxDataBaseEntryIdEventTbl > maxDataBaseEntryIdTBTbl) {
                maxDataBaseEntryId = maxDataBaseEntryIdEventTbl;
            } else {
                maxDataBaseEntryId = maxDataBaseEntryIdTBTbl;
            }
        } catch (final SQLException e) {
        }
    }
/////////////////////////////////////////////////////////
//// BEGIN OF WRITE OPERATIONS
	/////////////////////////////////////////////////////
    public synchronized boolean insert(final RdbEventTbl pTable, final boolean bSetAutomaticDbId) {
        // Inserts each event in table order. With bSetAutomaticDbId, ids continue from
        // maxDataBaseEntryId: with max 120, two events get 121 and 122 and the max becomes 122.
        // The first failure stops the loop and returns false; rows already inserted remain, since
        // no transaction is opened. Returns false when closed.
        if (!isOpen()) {
            return false;
        }
        try {
            for (final RdbEvent e : pTable) {
                final StringBuilder pBuilder = new StringBuilder(INSERT_BEGIN);
                pBuilder.append(RdbEventTbl.getTableName());
                pBuilder.append(VALUES_MIDDLE);
                // The value order follows the event table: EventEntryId as SQL NULL,
                // DataBaseEntryId, Type, EventTimeUTC, EventTimeZone, GPSPos, TypeIndex, Comment.
                // Numbers are inlined, and the four text columns are placeholders.
                pBuilder.append("null");
                pBuilder.append(COMMA);
                pBuilder.append(bSetAutomaticDbId ? maxDataBaseEntryId + 1 : e.m_iDataBaseEntryId);
                pBuilder.append(",?,");
                pBuilder.append(e.m_iEventTimeUTC);
                pBuilder.append(",?,?,");
                pBuilder.append(e.m_iTypeIndex);
                pBuilder.append(",?);");

                try (final PreparedStatement ps = connection.prepareStatement(pBuilder.toString())) {
                    bindText(ps, e.m_pRdbEventType.toString(), e.m_sEventTimeZone, e.m_sGPSPos, e.m_sComment);
                    ps.executeUpdate();
                }
                // The counter advances only after a successful insert, so a failed row does not
                // use up an id.
                if (bSetAutomaticDbId) {
                    maxDataBaseEntryId += 1;
                }
            }
        } catch (final SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Writes each block in the 35-column layout of createDataBase, with TraceEntryId as NULL. An
     * automatic id is maxDataBaseEntryId + 1, after which the counter is advanced. Fails and stops
     * like the event insert.
     */
    @Deprecated
    public synchronized boolean insert(final RdbTraceBlockTbl pTable, final boolean bSetAutomaticDbId) {
        if (!isOpen()) {
            return false;
        }
        try {
            for (final RdbTraceBlockEntry e : pTable) {
                final StringBuilder pBuilder = new StringBuilder(INSERT_BEGIN);
                pBuilder.append(RdbTraceBlockTbl.getTableName());
                pBuilder.append(VALUES_MIDDLE);
                pBuilder.append("null");
                pBuilder.append(COMMA);
                pBuilder.append(bSetAutomaticDbId ? maxDataBaseEntryId + 1 : e.getDataBaseEntryId());
                pBuilder.append(",?,?,?,");
                pBuilder.append(e.getFileSize());
                pBuilder.append(COMMA);
                pBuilder.append(e.getDataSize());
                pBuilder.append(COMMA);
                pBuilder.append(e.getStartTime());
                pBuilder.append(COMMA);
                pBuilder.append(e.getEndTime());
                // The two 'n/a' values fill DataStartGPS and DataEndGPS (positions 10 and 11)
                // before BlockNumber.
                pBuilder.append(",'n/a','n/a',");
                pBuilder.append(e.getBlockNr());
                // Positions 13-20 are TimeZone through LINData, then 'n/a' fills ApixData (21).
                // Positions 22-32 run from MOST150Data to ComplexFilterData, and 'n/a' fills
                // TTYData and MIIData (33, 34) before Comment. That makes 23 placeholders, bound
                // below in the same order, with CLASS before ComplexFilter.
                pBuilder.append(",?,?,?,?,?,?,?,?,'n/a',?,?,?,?,?,?,?,?,?,?,?,'n/a','n/a',?);");
                try (final PreparedStatement ps = connection.prepareStatement(pBuilder.toString())) {
                    bindText(ps, e.getLoggerModuleName(), e.getFilePath(), e.getFileName(),
                            e.getTimezone(), e.getCfgBackup(), e.getCANDataString(), e.getMOST25DataString(),
                            e.getSerialDataString(), e.getEthernetDataString(), e.getFlexRayDataString(), e.getLINDataString(),
                            e.getMOST150DataString(), e.getCameraDataString(), e.getAnalogDataString(), e.getGpioDataString(),
                            e.getAudioDataString(), e.getCcpXcpDataString(), e.getDiagDataString(), e.getGpsDataString(),
                            e.getEclDataString(), e.getCLASSDataString(), e.getComplexFilterDataString(), e.getComment());
                    ps.executeUpdate();
                }
                if (bSetAutomaticDbId) {
                    maxDataBaseEntryId++;
                }
            }
        } catch (final SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Writes each summary row in the 24-column summary layout. With automatic ids, the current
     * maxDataBaseEntryId is used as it stands, not plus one, and then incremented: with max 120,
     * two rows get 120 and 121.
     */
    @Deprecated
    public synchronized boolean insert(final RdbTraceSummaryTbl pTable, final boolean bSetAutomaticDbId) {
        if (!isOpen()) {
            return false;
        }
        try {
            for (final SummaryEntry e : pTable) {
                final StringBuilder pBuilder = new StringBuilder(INSERT_BEGIN);
                pBuilder.append(RdbTraceSummaryTbl.getTableName());
                pBuilder.append(VALUES_MIDDLE);
                pBuilder.append(e.getEntryId());
                pBuilder.append(COMMA);
                pBuilder.append(bSetAutomaticDbId ? maxDataBaseEntryId : e.getDataBaseEntryId());
                pBuilder.append(COMMA);
                pBuilder.append(e.isIsValid() ? 1 : 0);
                pBuilder.append(COMMA);
                pBuilder.append(e.getStartUpDbIdLink());
                pBuilder.append(COMMA);
                pBuilder.append(e.getAllDataFileSize());
                pBuilder.append(COMMA);
                pBuilder.append(e.getAllDataSize());
                // Six placeholders cover CAN through LIN; the empty literal fills ApixData; eleven
                // more cover MOST150 through CLASS. That matches the 17 values bound below.
                pBuilder.append(",?,?,?,?,?,?,'',?,?,?,?,?,?,?,?,?,?,?);");
                try (final PreparedStatement ps = connection.prepareStatement(pBuilder.toString())) {
                    bindText(ps, e.getCANDataString(), e.getMOST25DataString(), e.getSerialDataString(),
                            e.getEthernetDataString(), e.getFlexRayDataString(), e.getLINDataString(),
                            e.getMOST150DataString(), e.getCameraDataString(), e.getAnalogDataString(), e.getGPIODataString(),
                            e.getAudioDataString(), e.getCcpxcpDataString(), e.getDiagDataString(), e.getGpsDataString(),
                            e.getEclDataString(), e.getComplexFilterData(), e.getCLASSDataString());
                    ps.executeUpdate();
                }
                if (bSetAutomaticDbId) {
                    maxDataBaseEntryId++;
                }
            }
        } catch (final SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Uses the event's own EventEntryId and DataBaseEntryId and leaves maxDataBaseEntryId
     * unchanged, so automatic-id inserts that follow do not take this row into account.
     */
    @Deprecated
    public boolean insert(final RdbEvent pEvent) {

        if (!isOpen()) {
            return false;
        }
        try {
            final StringBuilder pBuilder = new StringBuilder(INSERT_BEGIN);
            pBuilder.append(RdbEventTbl.getTableName());
            pBuilder.append(VALUES_MIDDLE);
            pBuilder.append(pEvent.m_iEventEntryId);
            pBuilder.append(COMMA);
            pBuilder.append(pEvent.m_iDataBaseEntryId);
            pBuilder.append(",?,");
            pBuilder.append(pEvent.m_iEventTimeUTC);
            pBuilder.append(",?,?,");
            pBuilder.append(pEvent.m_iTypeIndex);
            pBuilder.append(",?);");

            try (final PreparedStatement ps = connection.prepareStatement(pBuilder.toString())) {
                bindText(ps, pEvent.m_pRdbEventType.toString(), pEvent.m_sEventTimeZone, pEvent.m_sGPSPos, pEvent.m_sComment);
                ps.executeUpdate();
            }
        } catch (final SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Same column layout as the table insert, but uses the block's own TraceEntryID and
     * DataBaseEntryId, and leaves maxDataBaseEntryId unchanged.
     */
    @Deprecated
    public boolean insert(final RdbTraceBlockEntry pBlock) {
        if (!isOpen()) {
            return false;
        }
        try {
            final StringBuilder pBuilder = new StringBuilder(INSERT_BEGIN);
            pBuilder.append(RdbTraceBlockTbl.getTableName());
            pBuilder.append(VALUES_MIDDLE);
            pBuilder.append(pBlock.getTraceEntryID());
            pBuilder.append(COMMA);
            pBuilder.append(pBlock.getDataBaseEntryId());
            pBuilder.append(",?,?,?,");
            pBuilder.append(pBlock.getFileSize());
            pBuilder.append(COMMA);
            pBuilder.append(pBlock.getDataSize());
            pBuilder.append(COMMA);
            pBuilder.append(pBlock.getStartTime());
            pBuilder.append(COMMA);
            pBuilder.append(pBlock.getEndTime());
            pBuilder.append(",'n/a','n/a',");
            pBuilder.append(pBlock.getBlockNr());
            pBuilder.append(",?,?,?,?,?,?,?,?,'n/a',?,?,?,?,?,?,?,?,?,?,?,'n/a','n/a',?);");
            try (final PreparedStatement ps = connection.prepareStatement(pBuilder.toString())) {
                bindText(ps, pBlock.getLoggerModuleName(), pBlock.getFilePath(), pBlock.getFileName(),
                        pBlock.getTimezone(), pBlock.getCfgBackup(), pBlock.getCANDataString(), pBlock.getMOST25DataString(),
                        pBlock.getSerialDataString(), pBlock.getEthernetDataString(), pBlock.getFlexRayDataString(),
                        pBlock.getLINDataString(), pBlock.getMOST150DataString(), pBlock.getCameraDataString(),
                        pBlock.getAnalogDataString(), pBlock.getGpioDataString(), pBlock.getAudioDataString(),
                        pBlock.getCcpXcpDataString(), pBlock.getDiagDataString(), pBlock.getGpsDataString(),
                        pBlock.getEclDataString(), pBlock.getCLASSDataString(), pBlock.getComplexFilterDataString(),
                        pBlock.getComment());
                ps.executeUpdate();
            }
        } catch (final SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Binds values to parameters 1..n in the order given, always as text. String.valueOf turns a
     * null into the four-letter text "null" and numbers into their decimal form.
     */
    private static void bindText(final PreparedStatement ps, final Object... values) throws SQLException {
        for (int i = 0; i < values.length; i++) {
            ps.setString(i + 1, String.valueOf(values[i]));
        }
    }

    /**
     * Deletes blocks with ids in [iDbIdStart, iDbIdEnd], both ends included. Returns 0 after the
     * statement runs, whatever the number of rows deleted, and -1 when closed or on error.
     * maxDataBaseEntryId is not lowered.
     */
    public int deleteTraceBlocksByDbId(final long iDbIdStart, final long iDbIdEnd) {
        if (!isOpen()) {
            return -1;
        }
        try {
            final Statement st = connection.createStatement();
            final String query = "DELETE FROM \"" + RdbTraceBlockTbl.getTableName() + "\" WHERE \"DataBaseEntryId\" >=" + iDbIdStart + " AND \"DataBaseEntryId\" <=" + iDbIdEnd;
            st.execute(query);
        } catch (final SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return -1;
        }
        return 0;
    }

    /**
     * Turns the indices found for one mainboard and channel type into ConversionChannels carrying
     * that mainboard's channel offset. A mainboard other than 0 that is missing from m_mTslMap
     * yields nothing. For mainboard 0 the offset is fixed at 1, so its TSL entry is never read.
     * m_mTslMap is filled only when open() finds a TSL table, and this method is reached from the
     * TSL paths.
     */
    private Set<ConversionChannel> createChannelsFromTSLRdbColumnValue(final ChannelType type, final Set<String> indices, final int mainboardnumber) {

        final Set<ConversionChannel> channels = new HashSet<>();

        if (mainboardnumber != 0 && !m_mTslMap.containsKey(mainboardnumber)) {
            return channels;
        }
        final RdbTslTblEntry entry = m_mTslMap.get(mainboardnumber);

        // Every MOST type in a group checks the whole group's keywords, so a set holding "Sync"
        // gives a STREAM (MOST150) or SYNC (MOST25) channel whichever type was passed. Complex
        // filter values become channel names with index 0.
        switch (type) {
            case CH_MOST150_CTRL:
            case CH_MOST150_MDP:
            case CH_MOST150_MEP:
            case CH_MOST150_STREAM:
                if (indices.contains("Ctr")) {
                    channels.add(new ConversionChannel(ChannelType.CH_MOST150_CTRL, 0, "", mainboardnumber, lookup));
                }
                if (indices.contains("MDP")) {
                    channels.add(new ConversionChannel(ChannelType.CH_MOST150_MDP, 0, "", mainboardnumber, lookup));
                }
                if (indices.contains("MEP")) {
                    channels.add(new ConversionChannel(ChannelType.CH_MOST150_MEP, 0, "", mainboardnumber, lookup));
                }
                if (indices.contains("Sync")) {
                    channels.add(new ConversionChannel(ChannelType.CH_MOST150_STREAM, 0, "", mainboardnumber, lookup));
                }
                break;
            case CH_MOST25_CTRL:
            case CH_MOST25_MDP:
            case CH_MOST25_SYNC:
                if (indices.contains("Ctr")) {
                    channels.add(new ConversionChannel(ChannelType.CH_MOST25_CTRL, 0, "", mainboardnumber, lookup));
                }

                if (indices.contains("Async")) {
                    channels.add(new ConversionChannel(ChannelType.CH_MOST25_MDP, 0, "", mainboardnumber, lookup));
                }
                if (indices.contains("Sync")) {
                    channels.add(new ConversionChannel(ChannelType.CH_MOST25_SYNC, 0, "", mainboardnumber, lookup));
                }
                break;
            case CH_COMPLEXFILTER:
                for (final String s : indices) {
                    channels.add(new ConversionChannel(ChannelType.CH_COMPLEXFILTER, 0, s, mainboardnumber, lookup));
                }
                break;
            // Numeric indices get the per-type offset. The first token that is not a decimal int
            // ends the loop; channels added before it are kept.
            default:
                try {
                    for (final String index : indices) {
                        final int indx = Integer.parseInt(index);
                        final int offset = (mainboardnumber == 0) ? 1 : getOffsetForChannelType(type, entry, indx);
                        channels.add(new ConversionChannel(type, indx, "", mainboardnumber, offset, lookup));
                    }
                } catch (final NumberFormatException e) {
                }
                break;
        }

        return channels;
    }

    /**
     * Maps a column name to the type that selects the right branch of the typed overload. Both
     * MOST columns go through their CTRL type, the complex filter column through CH_COMPLEXFILTER,
     * and any other column through dataColumnMap.
     */
    private Set<ConversionChannel> createChannelsFromTSLRdbColumnValue(final String col, final Set<String> indices, final int mainboardnumber) {
        if (col.equals(RdbTraceblockChannelColumnKeys.MOST25_COLUMN_KEY.value())) {
            return createChannelsFromTSLRdbColumnValue(ChannelType.CH_MOST25_CTRL, indices, mainboardnumber);
        } else if (col.equals(RdbTraceblockChannelColumnKeys.MOST150_COLUMN_KEY.value())) {
            return createChannelsFromTSLRdbColumnValue(ChannelType.CH_MOST150_CTRL, indices, mainboardnumber);
        } else if (col.equals(RdbTraceblockChannelColumnKeys.COMPLEXFILTER_COLUMN_KEY.value())) {
            return createChannelsFromTSLRdbColumnValue(ChannelType.CH_COMPLEXFILTER, indices, mainboardnumber);
        } else {
            return createChannelsFromTSLRdbColumnValue(dataColumnMap.get(col), indices, mainboardnumber);
        }
    }

    /**
     * Picks the TSL offset for a channel type. Ethernet indices below 99 use the Ethernet offset
     * and 99 or above use the FPGAE one: index 98 gives getEthernetOffset, 99 gives
     * getEthernetFPGAEOffset. Types not listed get 1.
     */
    private int getOffsetForChannelType(final ChannelType type, final RdbTslTblEntry entry, final int index) {

        switch (type) {
            case CH_ANALOG_IN:
                return entry.getAnalogOffset();
            case CH_CAMERA:
                return entry.getCameraOffset();
            case CH_CAN:
                return entry.getCanOffset();
            case CH_DIGITAL_IN:
                return entry.getGpioOffset();
            case CH_ETHERNET:
                if (index < 99) {
                    return entry.getEthernetOffset();
                } else {
                    return entry.getEthernetFPGAEOffset();
                }
            case CH_FLEXRAY:
                return entry.getFlexRayOffset();
            case CH_LIN:
                return entry.getLinOffset();
            case CH_SERIAL:
                return entry.getSerialOffset();
            case CH_CCPXCP:
                return entry.getCcpxcpOffset();
        }
        return 1;
    }

    /**
     * Non-TSL version of the channel creation. MOST keywords become fixed-index channels, complex
     * filter values become named channels, and other columns' numeric indices go through
     * addChannelsToSet with the column's mapped type.
     */
    private Set<ConversionChannel> createChannelsFromRdbColumnValue(final String col, final Set<String> indices) {
        final Set<ConversionChannel> channels = new HashSet<>();

        if (col.equals(RdbTraceblockChannelColumnKeys.MOST25_COLUMN_KEY.value())) {
            if (indices.contains("Ctr")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST25_CTRL, 0, ""));
            }
            if (indices.contains("Async")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST25_MDP, 0, ""));
            }
            if (indices.contains("Sync")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST25_SYNC, 0, ""));
            }
        } else if (col.equals(RdbTraceblockChannelColumnKeys.MOST150_COLUMN_KEY.value())) {
            if (indices.contains("Ctr")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_CTRL, 0, ""));
            }
            if (indices.contains("MDP")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_MDP, 0, ""));
            }
            if (indices.contains("MEP")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_MEP, 0, ""));
            }
            if (indices.contains("Sync")) {
                channels.add(new ConversionChannel(ChannelType.CH_MOST150_STREAM, 0, ""));
            }
        } else if (col.equals(RdbTraceblockChannelColumnKeys.COMPLEXFILTER_COLUMN_KEY.value())) {
            for (final String s : indices) {
                channels.add(new ConversionChannel(ChannelType.CH_COMPLEXFILTER, 0, s));
            }
        } else {
            addChannelsToSet(dataColumnMap.get(col), indices, channels);
        }
        return channels;
    }
    /**
     * The single JDBC connection; null means closed. Every query method checks it, and open(),
     * close() and createDataBase replace it.
     */
    private Connection connection;
    /**
     * Maps mainboard number to TSL entry. It is rebuilt by open() only when the TSL table can be
     * read, and stays null on a database that never had one.
     */
    private Map<Integer, RdbTslTblEntry> m_mTslMap;
    private final Lookup lookup;
    private final String path;
    private boolean hasDataSizeColumn;
    private boolean hasSummaryTable;
    private boolean hasECLColumn;
    private boolean hasGPSColumn;
    private boolean hasCCPXCPandDiagColumn;
    private boolean hasComplexFilterandCLASSColum;
    private boolean hasTTYColumn;
    private boolean hasTTYTSLColumn;
    private boolean hasCommentColumn;
    private boolean hasAudioColumn;
    private boolean isTSLReferenceDb;
    /**
     * The highest DataBaseEntryId over both tables as of the last open(), advanced by each
     * automatic-id insert.
     */
    private int maxDataBaseEntryId;
    private int maxDataBaseEntryIdEventTbl;
    private int maxDataBaseEntryIdTBTbl;

    /**
     * Lists every mapped channel column followed by LoggerModuleName, which the TSL parser needs
     * for the mainboard number. The trailing space lets the caller append "FROM ...". Example:
     * {CAN_CANextData, LINData} gives "SELECT CAN_CANextData, LINData, LoggerModuleName ", in
     * HashMap key order. Returns an empty string when closed.
     */
    private String getSelectQueryForDataColumns() {

        if (connection == null) {
            return "";
        }
        final StringBuilder queryBuilder = new StringBuilder("SELECT ");
        final Object[] colArray = dataColumnMap.keySet().toArray();
        for (int i = 0; i < colArray.length; i++) {
            final String col = (String) colArray[i];
            if (col != null) {
                queryBuilder.append(col);
                queryBuilder.append(", ");
            }
        }
        queryBuilder.append("LoggerModuleName ");
        return queryBuilder.toString();
    }

    /**
     * Returns the highest block id in the table, including corrupt modules. An empty table gives 0
     * through the NULL maximum; -1 comes only from a missing connection or an error.
     */
    public long getLastInsertedTraceBlockId() {
        try {
            if (connection == null) {
                return -1;
            }
            final String query = "SELECT MAX(DataBaseEntryId) FROM \"" + RdbTraceBlockTbl.getTableName() + "\"";
            final PreparedStatement ps = connection.prepareStatement(query);

            long maxId = -1;
            try (final ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    maxId = rs.getLong(1);
                }
            }
            return maxId;

        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
            return -1;
        }
    }

    /**
     * Collects the ids of both tables into one set, so an id used by a block and an event appears
     * once. Without a connection the set is empty. On an error the ids gathered so far are
     * returned.
     */
    public Set<Long> getAllDataBaseEntryIDs() {
        final HashSet<Long> ids = new HashSet<>();
        try {
            if (connection == null) {
                return ids;
            }
            String query = "SELECT DataBaseEntryId FROM \"" + RdbTraceBlockTbl.getTableName() + "\"";
            PreparedStatement ps = connection.prepareStatement(query);

            try (final ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    ids.add(rs.getLong("DataBaseEntryId"));
                }
            }
            query = "SELECT DataBaseEntryId FROM \"" + RdbEventTbl.getTableName() + "\"";
            ps = connection.prepareStatement(query);
            try (final ResultSet eventRs = ps.executeQuery()) {
                while (eventRs.next()) {
                    ids.add(eventRs.getLong("DataBaseEntryId"));
                }
            }
        } catch (final SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
            return ids;
        }
        return ids;
    }
}
