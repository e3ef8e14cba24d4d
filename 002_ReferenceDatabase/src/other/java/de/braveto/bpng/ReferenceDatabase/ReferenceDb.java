/*
 * Keeps one SQLite JDBC connection to a reference database file and reads and writes its trace
 * block, event, per-startup summary and version tables, plus an optional TSL table that maps
 * mainboard numbers to channel offsets. open() must run first: it builds the map from data column
 * names to channel types, trims it to the columns the file really has, records optional columns in
 * has-flags, loads the TSL map and caches the highest DataBaseEntryId. Readers turn rows into
 * entry objects sorted ascending by id, or into ConversionChannel sets parsed from comma-separated
 * channel lists in the data columns. Insert methods build SQL text and can number new rows from
 * the cached maximum. Methods catch SQLException and report it through logging or ErrorHandler,
 * returning an empty, null or sentinel result instead.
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
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Logger;

import javax.xml.ws.Holder;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;

public class ReferenceDb {

    /**
     * A null connection means closed: isOpen tests only this, and most readers return an empty,
     * null, 0 or -1 result when it is null.
     */
    private Connection connection = null;
    /**
     * Holds the 1-based JDBC positions that getTraceBlocks reads by. The defaults describe a
     * 34-column layout. open() re-reads every position by name when the table has any other column
     * count.
     */
    private final TraceBlockTableIndexes traceBlockIndexes = new TraceBlockTableIndexes();
    /**
     * Built fresh in open(), then cut down by matchColumnsForCompatibility to the columns the
     * trace block table really has. Its key set decides which data columns the channel queries
     * select and parse.
     */
    private HashMap<String, ChannelType> dataColumnMap;
    /**
     * Maps a mainboard number to its TSL row. It is only built in open() when the TSL table can be
     * queried, and it supplies the per-type channel offsets in
     * createChannelsFromTSLRdbColumnValue.
     */
    private HashMap<Integer, RdbTslTblEntry> m_mTslMap;

    /**
     * These flags start false and are set by open() from JDBC column metadata. The readers use
     * them to leave out optional columns that older files lack, because asking a ResultSet for an
     * absent column throws.
     */
    private boolean hasDataSizeColumn = false;
    private boolean hasSummaryTable = false;
    private boolean hasECLColumn = false;
    private boolean hasGPSColumn = false;
    /**
     * Only DiagData is probed, but the flag guards reading both the CCPXCPData and DiagData
     * columns.
     */
    private boolean hasCCPXCPandDiagColumn = false;
    /**
     * Only CLASSData is probed, but the flag guards both ComplexFilterData and CLASSData, so a
     * file is expected to have both or neither.
     */
    private boolean hasComplexFilterandCLASSColum = false;
    private boolean hasTTYColumn = false;
    /**
     * Refers to the TTYOffset column of the TSL table, not to the trace block table.
     */
    private boolean hasTTYTSLColumn = false;
    private boolean hasCommentColumn = false;
    private boolean hasAudioColumn = false;
    /**
     * open() sets this to true once a SELECT on the TSL table succeeds. It routes the channel
     * methods to their per-mainboard TSL variants.
     */
    private boolean isTSLReferenceDb = false;

    private final String canColumnKeyWord = "CAN_CANextData";
    /**
     * The two MOST column names are skipped in the generic column loops because their values hold
     * sub-channel words (Ctr, Async, MEP, MDP, Sync) instead of numeric indices.
     */
    private final String most25ColumnKeyWord = "MOST25Data";
    private final String most150ColumnKeyWord = "MOST150Data";
    private final String complexFilterColumnKeyWord = "ComplexFilterData";
    private final String ttyColumnKeyWord = "TTYData";

    /**
     * The highest DataBaseEntryId across the trace block and event tables, cached by
     * getMaxDataBaseEntryId during open(). Bulk inserts with automatic ids count up from it, so it
     * must be current before such an insert.
     */
    private int maxDataBaseEntryId;
    private int maxDataBaseEntryIdEventTbl;
    private int maxDataBaseEntryIdTBTbl;

    /**
     * Fragments for building positional INSERT statements. COMMA_NEXT_STRING opens a quoted value,
     * COMMA_PREV_STRING closes one, and COMMA_PREV_NEXT_STRING closes one and opens the next. For
     * example, appending 5, COMMA_NEXT_STRING, X, COMMA_PREV_STRING and 7 yields 5,'X',7.
     */
    private final static String INSERT_BEGIN = "INSERT INTO ";
    private final static String VALUES_MIDDLE = " VALUES (";
    private final static char COMMA = ',';
    private final static String COMMA_NEXT_STRING = ",'";
    private final static String COMMA_PREV_STRING = "',";
    private final static String COMMA_PREV_NEXT_STRING = "','";
    private final static String INSERT_END_PREV_STRING = "');";

    /**
     * NetBeans Lookup passed to every EventListEntry and TSL ConversionChannel this class creates.
     */
    private final Lookup lookup;

    /**
     * Orders events by unique id, ascending. Used by getEvents, whose result
     * getDataTimeSpansForMarkerEvents walks in id order.
     */
    class EventCompare implements Comparator<EventListEntry> {

        @Override
        public int compare(EventListEntry e1, EventListEntry e2) {
            return e1.getUniqueId() <= e2.getUniqueId() ? -1 : 1;
        }
    }

    /**
     * Orders trace blocks by DataBaseEntryId, ascending, for getTraceBlocks.
     */
    class BlockCompare implements Comparator<RdbTraceBlockEntry> {

        @Override
        public int compare(RdbTraceBlockEntry b1, RdbTraceBlockEntry b2) {
            return b1.getDataBaseEntryId() <= b2.getDataBaseEntryId() ? -1 : 1;
        }
    }

    /**
     * Orders summary rows by DataBaseEntryId, ascending, for getSummary.
     */
    class SummaryCompare implements Comparator<SummaryEntry> {

        @Override
        public int compare(SummaryEntry o1, SummaryEntry o2) {
            return o1.getDataBaseEntryId() <= o2.getDataBaseEntryId() ? -1 : 1;
        }
    }

    /**
     * Same ordering as SummaryCompare, but for the TSL summary rows returned by getTSLSummary.
     */
    class TSLSummaryCompare implements Comparator<TSLSummaryEntry> {

        @Override
        public int compare(TSLSummaryEntry o1, TSLSummaryEntry o2) {
            return o1.getDataBaseEntryId() <= o2.getDataBaseEntryId() ? -1 : 1;
        }
    }

    /**
     * Orders TSL rows by mainboard number, ascending, for getTSLTbl.
     */
    class TSLTblCompare implements Comparator<RdbTslTblEntry> {

        @Override
        public int compare(RdbTslTblEntry o1, RdbTslTblEntry o2) {
            return o1.getMainboardnumber() <= o2.getMainboardnumber() ? -1 : 1;
        }
    }

    /**
     * Comparator instances are kept stateless and are shared by the read methods, so one instance
     * serves every sort.
     */
    EventCompare compare = new EventCompare();
    BlockCompare bCompare = new BlockCompare();
    SummaryCompare sCompare = new SummaryCompare();
    TSLSummaryCompare sTSLCompare = new TSLSummaryCompare();
    TSLTblCompare tCompare = new TSLTblCompare();

    /**
     * Only stores the lookup. No database is opened until open() or createDataBase is called.
     */
    public ReferenceDb(Lookup lookup) {
        this.lookup = lookup;
    }

    /**
     * Opens an existing file only. A missing file yields false.
     */
    public synchronized boolean open(String path) {
        return open(path, false);
    }

    /**
     * Returns true only when the file exists (or was just created), its trace block table can be
     * queried and setup finished. With bCreate set, a missing file is created with the default
     * schema and then reopened.
     */
    public synchronized boolean open(String path, boolean bCreate) {
        try {
            // Null or empty path is rejected before any connection is touched.
            if (path == null || path.isEmpty()) {
                return false;
            }
            File f = new File(path);
            // createDataBase leaves its own connection open without running the setup below. The
            // close and then a reopen with bCreate false runs that setup once on the new file.
            // Inside createDataBase, open(sPath) returns false for the missing file, so the calls
            // do not loop.
            if (!f.exists()) {
                if (bCreate) {
                    createDataBase(path, false);
                    close();
                    return open(path, false);
                } else {
                    return false;
                }
            }

            // Rebuilt on every open because matchColumnsForCompatibility replaces the map with a
            // subset, and a previous file may have dropped entries that this file has.
            dataColumnMap = new HashMap<>();
            dataColumnMap.put("CAN_CANextData", ChannelType.CH_CAN);
            dataColumnMap.put("MOST25Data", ChannelType.CH_MOST25_CTRL);
            dataColumnMap.put("SerialData", ChannelType.CH_SERIAL);
            dataColumnMap.put("EthernetData", ChannelType.CH_ETHERNET);
            dataColumnMap.put("FlexRayData", ChannelType.CH_FLEXRAY);
            dataColumnMap.put("LINData", ChannelType.CH_LIN);
            dataColumnMap.put("MOST150Data", ChannelType.CH_MOST150_CTRL);
            dataColumnMap.put("AnalogData", ChannelType.CH_ANALOG_IN);
            dataColumnMap.put("GpioData", ChannelType.CH_DIGITAL_IN);
            dataColumnMap.put("CameraData", ChannelType.CH_CAMERA);
            dataColumnMap.put("DiagData", ChannelType.CH_DIAG);
            dataColumnMap.put("CCPXCPData", ChannelType.CH_CCPXCP);
            dataColumnMap.put("GPSData", ChannelType.CH_GPS);
            dataColumnMap.put("ECLData", ChannelType.CH_ECL);
            dataColumnMap.put("ComplexFilterData", ChannelType.CH_COMPLEXFILTER);
            dataColumnMap.put("TTYData", ChannelType.CH_TTY);

            // Any earlier connection is closed before the new one replaces it, so reopening does
            // not leave the old handle behind.
            String url = "jdbc:sqlite:" + path;
            if (connection != null) {
                connection.close();
            }
            this.connection = DriverManager.getConnection(url);

            // Reading one trace block row gives the table's result metadata. A file without this
            // table throws here, and open returns false from the catch below.
            String query = "SELECT * FROM " + RdbTraceBlockTbl.getTableName() + " ORDER BY " + "TraceEntryId LIMIT 1";
            PreparedStatement ps = connection.prepareStatement(query);
            ps.executeQuery();
            // Must run after dataColumnMap is filled and the new connection is assigned, since it
            // reads both.
            matchColumnsForCompatibility();

            // A table with exactly MAX_COL_COUNT columns keeps the default positions. Any other
            // count, such as the 33 columns createDataBase writes, has every position looked up by
            // name.
            int colCount = ps.getMetaData().getColumnCount();
            if (colCount != TraceBlockTableIndexes.MAX_COL_COUNT) {
                initTraceBlockTableIndexes(ps.getMetaData());
            }

            //check which columns the RDB has
            DatabaseMetaData metaData = connection.getMetaData();
            // getColumns(...).next() is true when the metadata returns at least one row for that
            // table and column name, so each flag records only whether the column exists.
            this.hasDataSizeColumn = metaData.getColumns(null, null, RdbTraceBlockTbl.getTableName(), "DataSize").next();
            this.hasCCPXCPandDiagColumn = metaData.getColumns(null, null, RdbTraceBlockTbl.getTableName(), "DiagData").next();
            this.hasGPSColumn = metaData.getColumns(null, null, RdbTraceBlockTbl.getTableName(), "GPSData").next();
            this.hasECLColumn = metaData.getColumns(null, null, RdbTraceBlockTbl.getTableName(), "ECLData").next();
            this.hasComplexFilterandCLASSColum = metaData.getColumns(null, null, RdbTraceBlockTbl.getTableName(), "CLASSData").next();
            this.hasTTYColumn = metaData.getColumns(null, null, RdbTraceBlockTbl.getTableName(), "TTYData").next();
            this.hasAudioColumn = metaData.getColumns(null, null, RdbTraceBlockTbl.getTableName(), "AudioData").next();
            this.hasCommentColumn = metaData.getColumns(null, null, RdbTraceBlockTbl.getTableName(), "Comment").next();
            // Probes the TSL table, so it stays false for files without one. getTSLTbl reads
            // TTYOffset only when it is set.
            this.hasTTYTSLColumn = metaData.getColumns(null, null, RdbTSLTbl.getTableName(), "TTYOffset").next();
            this.hasSummaryTable = metaData.getTables(null, null, RdbTraceSummaryTbl.getTableName(), null).next();
            // if there is a TSL-table, load MBNr map
            query = "SELECT * FROM " + RdbTSLTbl.getTableName();
            try {
                ps = connection.prepareStatement(query);
                ps.executeQuery();
                isTSLReferenceDb = true;
                m_mTslMap = new HashMap<>();
                // getTSLTbl returns rows sorted by mainboard number. If two rows share a number,
                // the later row in that order replaces the earlier one in the map.
                for (RdbTslTblEntry e : getTSLTbl()) {
                    m_mTslMap.put(e.getMainboardnumber(), e);
                }
            } catch (SQLException e) {
                // Don't need to handle it here, as basic RDB file has no TSL-table
            }
            // Caches the id maximum that bulk inserts with automatic ids count up from.
            getMaxDataBaseEntryId();
            return true;

        } catch (SQLException ex) {
            // Any SQL failure during setup makes open return false after logging the message.
            Logger.getLogger("").severe(ex.getMessage());
            return false;
        }
    }

    public boolean isTSLReferenceDb() {
        return isTSLReferenceDb;
    }

    /**
     * Returns an empty table unless this is a TSL file with an open connection. Each row is read
     * by column name and the result is sorted by mainboard number. On an SQL error, the rows read
     * so far are returned after a critical report.
     */
    public RdbTSLTbl getTSLTbl() {
        RdbTSLTbl retTbl = new RdbTSLTbl();
        if (!isTSLReferenceDb) {
            return retTbl;
        }
        try {
            if (connection == null) {
                return retTbl;
            }

            String query = "SELECT * FROM " + RdbTSLTbl.getTableName();
            PreparedStatement ps = connection.prepareStatement(query);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    RdbTslTblEntry entry = new RdbTslTblEntry();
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
                    //Last Col
                    if (hasTTYTSLColumn) {
                        entry.setTtyOffset(rs.getInt(RdbTSLTbl.getTTYOFFSET_COLUMN_NAME()));
                    }
                    retTbl.add(entry);
                }
            }
            Collections.sort(retTbl, tCompare);
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return retTbl;
    }

    /**
     * Records the 1-based position of each known column name. Unknown names are ignored, and an
     * absent column keeps its default position. For the 33-column table that createDataBase
     * writes, this sets ComplexFilterData to 31, CLASSData to 32 and Comment to 33, where the
     * defaults say 32, 31 and 34.
     */
    private void initTraceBlockTableIndexes(ResultSetMetaData pTraceBlockTableMetaData) {
        try {
            for (int i = 1; i <= pTraceBlockTableMetaData.getColumnCount(); ++i) {
                String columnName = pTraceBlockTableMetaData.getColumnName(i);
                switch (columnName) {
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
                    case "Comment":
                        traceBlockIndexes.commentIndex = i;
                        break;
                    default:
                        break;
                }
            }
        } catch (SQLException sqlEx) {
            // A metadata failure leaves any positions not yet reached at their defaults.
            Logger.getLogger("").severe(sqlEx.getMessage());
        }
    }

    /**
     * Keeps only the map entries whose column exists in TraceBlockTbl. For example, a file without
     * TTYData loses the CH_TTY entry, so channel queries never select that column. On an SQL error
     * the map keeps all 16 entries.
     */
    private void matchColumnsForCompatibility() {
        try {
            HashMap<String, ChannelType> newMap = new HashMap<>();
            ResultSet columns = connection.getMetaData().getColumns(null, null, "TraceBlockTbl", null);
            while (columns.next()) {
                String columnName = columns.getString("COLUMN_NAME");
                if (dataColumnMap.containsKey(columnName)) {
                    newMap.put(columnName, dataColumnMap.get(columnName));
                }
            }
            dataColumnMap = newMap;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Creates the file with empty trace block, event and summary tables and a version table
     * holding FormatVersion 1.1.0. It returns false when the file already opens and
     * bOverwriteExisting is false, or when creation fails. On success the connection stays open,
     * but the flags and column map are not set up, so open(path, true) closes and reopens.
     */
    public boolean createDataBase(String sPath, boolean bOverwriteExisting) {
        // close if open
        close();

        // if exists, delete or return false
        if (this.open(sPath)) {
            close();
            if (!bOverwriteExisting) {
                return false;
            } else {
                removeDataBase(sPath);
            }
        }

        File f = new File(sPath);
        String url;
        Statement pStatement;

        try {
            f.createNewFile();
            url = "jdbc:sqlite:" + sPath;
            connection = DriverManager.getConnection(url);
            pStatement = connection.createStatement();
            // The trace block table gets 33 columns and no TTYData. The insert methods write
            // values positionally without a column list, so their value order must follow this
            // column order exactly.
            pStatement.executeUpdate("create table " + RdbTraceBlockTbl.getTableName() + " (TraceEntryId integer, DataBaseEntryId integer, LoggerModuleName varchar, FilePath varchar, FileName varchar, DataFileSize integer, DataSize integer, DataStartTimeUTC integer, DataEndTimeUTC integer, DataStartGPS varchar, DataEndGPS varchar, BlockNumber integer, TimeZone varchar, CfgBackupFile varchar, CAN_CANextData varchar, MOST25Data varchar, SerialData varchar, EthernetData varchar, FlexRayData varchar, LINData varchar, ApixData varchar, MOST150Data varchar, CameraData varchar, AnalogData varchar, GpioData varchar, AudioData varchar, CCPXCPData varchar, DiagData varchar, GPSData varchar, ECLData varchar, ComplexFilterData varchar, CLASSData varchar, Comment varchar);");
            // The event table has eight columns, matching the eight values both event insert
            // methods write.
            pStatement.executeUpdate("CREATE TABLE " + RdbEventTbl.getTableName() + " (EventEntryId INTEGER, DataBaseEntryId INTEGER, Type VARCHAR, EventTimeUTC INTEGER, EventTimeZone VARCHAR, GPSPos VARCHAR, TypeIndex INTEGER, Comment VARCHAR)");
            // The summary table has 24 columns. insert(RdbTraceSummaryTbl) writes its values in
            // this order, with an empty string for ApixData.
            pStatement.executeUpdate("CREATE TABLE " + RdbTraceSummaryTbl.getTableName() + " (EntryId INTEGER, DataBaseEntryId INTEGER, Valid INTEGER, StartUpDbIdLink INTEGER, AllDataFileSize INTEGER, AllDataSize INTEGER, CAN_CANextData VARCHAR, MOST25Data VARCHAR, SerialData VARCHAR, EthernetData VARCHAR, FlexRayData VARCHAR, LINData VARCHAR, ApixData VARCHAR, MOST150Data VARCHAR, CameraData VARCHAR, AnalogData VARCHAR, GpioData VARCHAR, AudioData VARCHAR, CCPXCPData VARCHAR, DiagData VARCHAR, GPSData varchar, ECLData varchar, ComplexFilterData varchar, CLASSData varchar)");
            pStatement.executeUpdate("CREATE TABLE " + RdbVersionTbl.getTableName() + " (VersionEntryId INTEGER, Component VARCHAR, Version VARCHAR )");
            Statement st = connection.createStatement();
            // This version row is what getFormatVersion later reads back by Component name.
            String query = INSERT_BEGIN + RdbVersionTbl.getTableName() + VALUES_MIDDLE + "1, 'FormatVersion', '1.1.0')";
            st.executeUpdate(query);

            return true;
        } catch (IOException | SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return false;
    }

    /**
     * Closes first so the connection no longer holds the file, then deletes it if it exists.
     */
    public void removeDataBase(String sPath) {
        close();

        File f = new File(sPath);
        if (f.exists()) {
            f.delete();
        }
    }

    public synchronized boolean isOpen() {
        return connection != null;
    }

    /**
     * The field is nulled only after a successful close. If close throws, the reference stays set
     * and isOpen still reports true.
     */
    public synchronized void close() {
        if (connection == null) {
            return;
        }

        try {
            connection.close();
            connection = null;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * True when at least one event row has type SLAVE_OFFSET. LIKE without wildcards compares the
     * whole value, ignoring ASCII case in SQLite. No column has that double-quoted name, so SQLite
     * reads it as a string literal.
     */
    public synchronized boolean hasSlaveOffset() {
        boolean hasSlaveOffset = false;
        try {
            if (connection == null) {
                return false;
            }

            String query = "SELECT DataBaseEntryId FROM " + RdbEventTbl.getTableName() + " WHERE Type LIKE \"SLAVE_OFFSET\"";

            PreparedStatement ps = connection.prepareStatement(query);

            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    hasSlaveOffset = true;
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return hasSlaveOffset;
    }

    /**
     * Reads every event and interprets Comment by type. For SLAVE_OFFSET it is a number, for
     * TSL_SLAVE_OFFSET it is text handed to a setter that parses it, and for every other type it
     * is kept as text. The list is sorted by unique id, and it is empty when closed or when the
     * query fails before any row.
     */
    public synchronized ArrayList<EventListEntry> getEvents() {
        ArrayList<EventListEntry> eventList = new ArrayList<>();
        try {
            if (connection == null) {
                return eventList;
            }

            String query = "SELECT DataBaseEntryId, Type, EventTimeUTC, EventTimeZone, TypeIndex, Comment FROM " + EventListEntry.getTableName();

            PreparedStatement ps = connection.prepareStatement(query);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    EventListEntry event = new EventListEntry(lookup);
                    event.setType(rs.getString("Type"));
                    event.setUniqueId(rs.getLong("DataBaseEntryId"));
                    event.setIndex(rs.getInt("TypeIndex"));
                    event.setTimestamp(rs.getLong("EventTimeUTC"));
                    event.setTimeZone(rs.getString("EventTimeZone"));

                    if (event.getType() == EventListEntryBase.EventType.SLAVE_OFFSET) {
                        event.setSlaveOffset(rs.getLong("Comment"));
                    } else if (event.getType() == EventListEntryBase.EventType.TSL_SLAVE_OFFSET) {
                        event.setSlaveOffsetFromTSLComment(rs.getString("Comment"));
                    } else if (event.getType().equals(EventListEntryBase.EventType.MARKER)) {
                        event.setComment(rs.getString("Comment"));
                        String comment = event.getComment();
                        // A marker comment starting with 0x is also stored as the unique marker
                        // id, while still being kept as the comment.
                        if (comment.startsWith("0x")) {
                            event.setUniqueMarkerID(comment);
                        }
                    } else {
                        event.setComment(rs.getString("Comment"));
                    }
                    eventList.add(event);
                }
            }

            Collections.sort(eventList, compare);
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return eventList;
    }

    /**
     * Returns the raw event rows in query order, including EventEntryId. GPSPos is set to an empty
     * string instead of the stored value. Callers that need id order, such as the marker bound
     * methods, sort it themselves.
     */
    public synchronized RdbEventTbl getEventTbl() {
        RdbEventTbl pTbl = new RdbEventTbl();
        if (!isOpen()) {
            return pTbl;
        }

        String query = "SELECT * FROM \"" + RdbEventTbl.getTableName() + "\"";
        try {
            PreparedStatement ps = connection.prepareStatement(query);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    RdbEvent pEvent = new RdbEvent();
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
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }

        return pTbl;
    }

    /**
     * Sets Valid to 0 on every summary row. After this, getSectionSizeFromSummary returns -1 and
     * getDataChannelsFromSummary returns null, because both read only rows with Valid 1, until
     * valid rows are written again.
     */
    public synchronized boolean invalidateSummaries() {
        if (!isOpen()) {
            return false;
        }

        String query = "UPDATE " + RdbTraceSummaryTbl.getTableName() + " SET Valid = 0";
        try {
            PreparedStatement ps = connection.prepareStatement(query);
            ps.executeUpdate();
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Returns -1 for no answer: closed, no summary table, no valid row for the startup, or an SQL
     * error. The two branches differ only in the column read. LIKE with a number and no wildcard
     * matches the whole value, so startupId 12 matches 12 but not 123, and the first matching row
     * is used.
     */
    public synchronized long getSectionSizeFromSummary(long startupId, boolean fileSize) {
        try {
            if (connection == null || !hasSummaryTable) {
                return -1;
            }

            String sizeQuery;
            final String column;
            if (fileSize) {
                column = "AllDataFileSize";
                sizeQuery = "SELECT " + column + " FROM " + RdbTraceSummaryTbl.getTableName() + " WHERE StartUpDbIdLink LIKE " + startupId + " AND Valid LIKE 1";
            } else {
                column = "AllDataSize";
                sizeQuery = "SELECT " + column + " FROM " + RdbTraceSummaryTbl.getTableName() + " WHERE StartUpDbIdLink LIKE " + startupId + " AND Valid LIKE 1";
            }

            PreparedStatement ps2 = connection.prepareStatement(sizeQuery);
            long size;

            try (ResultSet rs2 = ps2.executeQuery()) {
                if (rs2.next()) {
                    size = rs2.getLong(column);
                } else {
                    return -1;
                }
            }
            return size;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return -1;
    }

    /**
     * Adds up sizes over the inclusive id range, using DataFileSize when asked or when the file
     * has no DataSize column. For example, blocks 10, 11 and 12 with sizes 100, 200 and 300 give
     * 300 for the range 10 to 11. An empty range makes SUM return NULL, which getLong reads as 0.
     */
    public synchronized long getSectionSize(long sectionStartId, long sectionEndId, boolean fileSize) {
        try {
            if (connection == null) {
                return 0;
            }

            final String sizeQuery;
            if (fileSize || !hasDataSizeColumn) {
                sizeQuery = "SELECT sum(DataFileSize) AS totalSize FROM " + RdbTraceBlockTbl.getTableName() + " WHERE DataBaseEntryId >= " + sectionStartId + " AND DataBaseEntryId <= " + sectionEndId;
            } else {
                sizeQuery = "SELECT sum(DataSize) AS totalSize FROM " + RdbTraceBlockTbl.getTableName() + " WHERE DataBaseEntryId >= " + sectionStartId + " AND DataBaseEntryId <= " + sectionEndId;
            }

            PreparedStatement ps3 = connection.prepareStatement(sizeQuery);
            long totalSize = 0;

            try (ResultSet rs3 = ps3.executeQuery()) {
                while (rs3.next()) {
                    totalSize = rs3.getLong("totalSize");
                }
            }
            return totalSize;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return 0;
    }

    /**
     * Unlike getSummary, returns null instead of an empty list when closed or when there is no
     * summary table. It reads every data column by name and sorts the rows by DataBaseEntryId.
     * JDBC column labels are case-insensitive, so GPIOData and GpioData read the same column.
     */
    public ArrayList<TSLSummaryEntry> getTSLSummary() {
        ArrayList<TSLSummaryEntry> summary = new ArrayList<>();
        try {
            if (connection == null || !hasSummaryTable) {
                return null;
            }

            String query = "SELECT * FROM " + RdbTraceSummaryTbl.getTableName();

            PreparedStatement ps = connection.prepareStatement(query);

            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    TSLSummaryEntry entry = new TSLSummaryEntry();

                    entry.setAllDataFileSize(rs.getLong("AllDataFileSize"));
                    entry.setAllDataSize(rs.getLong("AllDataSize"));
                    entry.setAnalogData(rs.getString("AnalogData"));
                    entry.setCANData(rs.getString("CAN_CANextData"));
                    entry.setDataBaseEntryId(rs.getLong("DataBaseEntryId"));
                    entry.setEntryId(rs.getLong("EntryId"));
                    entry.setEthernetData(rs.getString("EthernetData"));
                    entry.setFlexRayData(rs.getString("FlexRayData"));
                    entry.setGPIOData(rs.getString("GPIOData"));
                    entry.setIsValid(rs.getBoolean("Valid"));
                    entry.setLINData(rs.getString("LINData"));
                    entry.setMOST150Data(rs.getString("MOST150Data"));
                    entry.setMOST25Data(rs.getString("MOST25Data"));
                    entry.setSerialData(rs.getString("SerialData"));
                    entry.setStartUpDbIdLink(rs.getLong("StartUpDbIdLink"));
                    entry.setCameraData(rs.getString("CameraData"));
                    entry.setGPIOData(rs.getString("GpioData"));
                    entry.setAudioData(rs.getString("AudioData"));
                    entry.setGpsData(rs.getString("GPSData"));
                    entry.setDiagData(rs.getString("DiagData"));
                    entry.setCcpXcpData(rs.getString("CCPXCPData"));
                    entry.setEclData(rs.getString("ECLData"));
                    entry.setComplexFilterData(rs.getString("ComplexFilterData"));
                    entry.setClassData(rs.getString("CLASSData"));
                    // TTYData is read only when the trace block table has that column, since the
                    // summary schema written by createDataBase has none.
                    if (hasTTYColumn) {
                        entry.setTTYData(rs.getString("TTYData"));
                    }
                    summary.add(entry);
                }
            }
            Collections.sort(summary, sTSLCompare);
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return summary;
    }

    /**
     * Builds the column list from the has-flags, so files lacking the optional columns can still
     * be read. The result is sorted by DataBaseEntryId, and it is empty when closed or when there
     * is no summary table.
     */
    public RdbTraceSummaryTbl getSummary() {
        RdbTraceSummaryTbl summary = new RdbTraceSummaryTbl();
        try {
            if (connection == null || !hasSummaryTable) {
                return summary;
            }
            String query = "SELECT EntryId, DataBaseEntryId, Valid, StartUpDbIdLink, AllDataFileSize, AllDataSize, ";
            query = query + "CAN_CANextData, MOST25Data, SerialData, EthernetData, FlexRayData, LINData, MOST150Data, CameraData, AnalogData, ";
            query = query + "GpioData, AudioData, CCPXCPData, DiagData";
            if (hasGPSColumn) {
                query = query + ", GPSData";
            }
            if (hasECLColumn) {
                query = query + ", ECLData";
            }
            if (hasComplexFilterandCLASSColum) {
                query = query + ", ComplexFilterData";
                query = query + ", CLASSData";
            }
            if (hasTTYColumn) {
                query = query + ", TTYData";
            }

            query = query + " FROM " + RdbTraceSummaryTbl.getTableName();

            PreparedStatement ps = connection.prepareStatement(query);

            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    SummaryEntry entry = new SummaryEntry();
                    entry.setAllDataFileSize(rs.getLong("AllDataFileSize"));
                    entry.setAllDataSize(rs.getLong("AllDataSize"));
                    entry.setAnalogData(rs.getString("AnalogData"));
                    entry.setAudioData(rs.getString("AudioData"));
                    entry.setCANData(rs.getString("CAN_CANextData"));
                    entry.setDataBaseEntryId(rs.getLong("DataBaseEntryId"));
                    entry.setEntryId(rs.getLong("EntryId"));
                    entry.setEthernetData(rs.getString("EthernetData"));
                    entry.setFlexRayData(rs.getString("FlexRayData"));
                    entry.setGPIOData(rs.getString("GPIOData"));
                    entry.setIsValid(rs.getBoolean("Valid"));
                    entry.setLINData(rs.getString("LINData"));
                    entry.setMOST150Data(rs.getString("MOST150Data"));
                    entry.setMOST25Data(rs.getString("MOST25Data"));
                    entry.setSerialData(rs.getString("SerialData"));
                    entry.setStartUpDbIdLink(rs.getLong("StartUpDbIdLink"));
                    if (hasGPSColumn) {
                        entry.setGPSData(rs.getString("GPSData"));
                    }
                    if (hasECLColumn) {
                        entry.setECLData(rs.getString("ECLData"));
                    }
                    entry.setCameraData(rs.getString("CameraData"));
                    entry.setCCPXCPData(rs.getString("CCPXCPData"));
                    entry.setDiagData(rs.getString("DiagData"));
                    entry.setGPIOData(rs.getString("GpioData"));
                    if (hasComplexFilterandCLASSColum) {
                        entry.setComplexFilterData(rs.getString("ComplexFilterData"));
                        entry.setCLASSData(rs.getString("CLASSData"));
                    }
                    if (hasTTYColumn) {
                        entry.setTTYData(rs.getString("TTYData"));
                    }
                    summary.add(entry);
                }
            }
            Collections.sort(summary, sCompare);
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }

        return summary;
    }

    /**
     * Returns the highest DataBaseEntryId among trace blocks whose module name does not match
     * '%_corrupt', or the event table's maximum if that is strictly larger. isEvent is set to true
     * only in that case and is never set to false, so the caller must preset it. In LIKE, '_'
     * matches any one character, so names like Xcorrupt are excluded too. Empty tables give MAX
     * NULL, read as 0.
     */
    public synchronized long getHighestUniqueId(Holder<Boolean> isEvent) {
        try {
            if (connection == null) {
                return 0;
            }

            String query = "SELECT MAX(DataBaseEntryId) FROM " + RdbTraceBlockTbl.getTableName() + " WHERE LoggerModuleName NOT LIKE '%_corrupt'";
            PreparedStatement ps = connection.prepareStatement(query);

            long max = 0;
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                max = rs.getLong("MAX(DataBaseEntryId)");
            }
            rs.close();

            query = "SELECT MAX(DataBaseEntryId) FROM " + EventListEntry.getTableName();
            ps = connection.prepareStatement(query);

            rs = ps.executeQuery();
            while (rs.next()) {
                long id = rs.getLong("MAX(DataBaseEntryId)");
                if (id > max) {
                    max = id;
                    isEvent.value = true;
                }
            }
            rs.close();
            return max;
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return 0;
    }

    /**
     * Estimates the latest time stored in the file without scanning everything. For example, with
     * highest id 500 and 3 distinct logger modules, it takes the latest event time among ids from
     * 499 and the latest block end time among ids from 497, and returns the larger. Returns 0 when
     * closed or on error.
     */
    public synchronized long getMaxRdbTimeStamp() {
        try {
            if (connection == null) {
                return 0;
            }

            Holder<Boolean> isEvent = new Holder<>();
            isEvent.value = false;
            long highestId = getHighestUniqueId(isEvent);

            String query = "SELECT DISTINCT LoggerModuleName FROM " + RdbTraceBlockTbl.getTableName();
            PreparedStatement ps = connection.prepareStatement(query);

            ResultSet rs = ps.executeQuery();

            int numModules = 0;
            while (rs.next()) {
                numModules++;
            }
            rs.close();

            // The id bound is written as a quoted string. SQLite's INTEGER affinity on
            // DataBaseEntryId turns it back into a number for the comparison.
            query = "SELECT MAX(EventTimeUTC) FROM " + EventListEntry.getTableName() + " WHERE DataBaseEntryId >= '" + (highestId - 1) + "'";
            ps = connection.prepareStatement(query);

            rs = ps.executeQuery();
            long maxEventTS = 0;
            while (rs.next()) {
                maxEventTS = rs.getLong("MAX(EventTimeUTC)");
            }
            rs.close();

            query = "SELECT MAX(DataEndTimeUTC) FROM " + RdbTraceBlockTbl.getTableName() + " WHERE DataBaseEntryId >= '" + (highestId - numModules) + "'";
            ps = connection.prepareStatement(query);

            rs = ps.executeQuery();
            long maxBlockEndTime = 0;
            while (rs.next()) {
                maxBlockEndTime = rs.getLong("MAX(DataEndTimeUTC)");
            }
            long max = maxEventTS;
            if (maxBlockEndTime > max) {
                max = maxBlockEndTime;
            }
            return max;
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return 0;
    }

    /**
     * Collects the distinct time zone strings that TimeZoneUtilities.convertFromPosixTZ can
     * convert, first from the trace blocks and only if none work from the events. Each string is
     * cut at its first newline and loses one trailing space, so 'X \nY' becomes 'X'. The zone read
     * last is moved to the end of the result. Returns null when closed or on an SQL error.
     */
    public synchronized ArrayList<String> readTimeZones() {

        try {

            ArrayList<String> availableTimeZones = new ArrayList<>();

            if (connection == null) {
                Logger.getLogger("ReferenceDb").info("SQL connectrion is null when trying to read time zones");
                return null;
            }

            ArrayList<String> tzList = new ArrayList<>();

            String query = "SELECT DISTINCT TimeZone FROM " + RdbTraceBlockTbl.getTableName();
            PreparedStatement ps = connection.prepareStatement(query);

            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String tz = rs.getString("TimeZone");

                int index;
                // cut off strings after first occurence of "\n"
                if ((index = tz.indexOf("\n")) != -1) {
                    tz = tz.substring(0, index);
                }
                // cut off space, if necessary
                if (tz.endsWith(" ")) {
                    tz = tz.substring(0, tz.length() - 1);
                }
                tzList.add(tz);
            }

            // clean up time zone list: only those which contain all necessary fields will be presented as available
            // otherwise, remove from list
            for (int i = 0; i < tzList.size(); ++i) {
                String x = tzList.get(i);
                TimeZone tz = TimeZoneUtilities.convertFromPosixTZ(x);
                if (!(tz == null)) {
                    if (!availableTimeZones.contains(x)) {
                        availableTimeZones.add(x);
                    }
                } else {
                    //conversion failed. Remove time zone from available list
                    tzList.remove(x);
                    --i;
                }
            }

            // Reached only when no trace block zone converted, which also leaves tzList empty, so
            // the event zones are checked on their own.
            if (availableTimeZones.isEmpty()) {
                query = "SELECT EventTimeZone FROM " + EventListEntry.getTableName();
                ps = connection.prepareStatement(query);
                rs = ps.executeQuery();
                while (rs.next()) {
                    String tz = rs.getString("EventTimeZone");

                    int index;
                    // cut off strings after first occurence of "\n"
                    if ((index = tz.indexOf("\n")) != -1) {
                        tz = tz.substring(0, index);
                    }
                    // cut off space, if necessary
                    if (tz.endsWith(" ")) {
                        tz = tz.substring(0, tz.length() - 1);
                    }
                    tzList.add(tz);
                }

                // clean up time zone list: only those which contain all necessary fields will be presented as available
                for (int i = 0; i < tzList.size(); ++i) {
                    String x = tzList.get(i);
                    TimeZone tz = TimeZoneUtilities.convertFromPosixTZ(x);
                    if (!(tz == null)) {
                        if (!availableTimeZones.contains(x)) {
                            availableTimeZones.add(x);
                        }
                    } else {
                        //conversion failed. Remove time zone from available list
                        tzList.remove(x);
                        --i;
                    }
                }
            }

            // Moves the last valid zone read to the end of the list, so the final element reflects
            // the latest row in query order.
            if (!tzList.isEmpty()) {
                String lastTZ = tzList.get(tzList.size() - 1);
                if (availableTimeZones.contains(lastTZ)) {
                    availableTimeZones.remove(lastTZ);
                }
                // move the last read time zone to the end of the list
                availableTimeZones.add(lastTZ);
            }

            return availableTimeZones;

        } catch (SQLException ex) {
            Logger.getLogger("ReferenceDb").info("SQLException catched when trying to read time zones");
            Logger.getLogger("").severe(ex.getMessage());
        }
        return null;
    }

    /**
     * Adds each part of a split channel list to the set for one channel type. Empty and "n/a"
     * parts are skipped before trimming, and kept parts are trimmed. For example, "01, 02,n/a"
     * adds 01 and 02. ChannelTypeMap fills in a set for every type except CH_UNDEFINED, so the get
     * never needs a null check for a real type.
     */
    public synchronized void addIndicesToChannelMap(ChannelTypeMap channelMap, String[] container, ChannelType type) {
        for (String sub : container) {
            if (!"".equals(sub) && !"n/a".equals(sub)) {
                sub = sub.trim();
                channelMap.get(type).add(sub);
            }
        }
    }

    /**
     * Merges the channels of every row into one ChannelTypeMap and converts it with
     * ConversionChannel.getFromBusMap. Numeric columns contribute their indices. Each MOST word
     * becomes index 0 of its sub-type, so MOST150Data "Ctr, Sync" adds CH_MOST150_CTRL and
     * CH_MOST150_STREAM. A row whose column read fails is logged, keeping what it added so far.
     */
    private HashSet<ConversionChannel> getChannelsFromQueryResult(String query) {
        final HashSet<ConversionChannel> channels = new HashSet<>();
        final ChannelTypeMap channelMap = new ChannelTypeMap();
        try {
            if (connection == null) {
                return channels;
            }

            PreparedStatement ps = connection.prepareStatement(query);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    try {
                        Iterator<String> iter = dataColumnMap.keySet().iterator();
                        while (iter.hasNext()) {
                            String colName = iter.next();
                            if (!colName.equals(most25ColumnKeyWord) && !colName.equals(most150ColumnKeyWord)) {
                                String[] container = rs.getString(colName).split(",");
                                addIndicesToChannelMap(channelMap, container, dataColumnMap.get(colName));
                            }
                        }
                        String[] container150 = rs.getString(most150ColumnKeyWord).split(",");
                        for (String s : container150) {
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
                                default:
                                    break;
                            }
                        }
                        container150 = rs.getString(most25ColumnKeyWord).split(",");
                        for (String s : container150) {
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
                                default:
                                    break;
                            }
                        }
                    } catch (SQLException sqlex) {
                        Logger.getLogger("").severe(sqlex.getMessage());
                        continue;
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        // Both the open and the closed path end up here or in the early return with an empty set.
        // The map is empty in the closed case, so both give no channels.
        return ConversionChannel.getFromBusMap(channelMap);
    }

    /**
     * Works like getChannelsFromQueryResult, but keeps one ChannelTypeMap per mainboard number
     * parsed from LoggerModuleName. MOST words are stored as the words themselves, because
     * createChannelsFromTSLRdbColumnValue matches on Ctr, Async, MEP, MDP and Sync. Each mainboard
     * and type pair is then turned into channels with that mainboard's offsets.
     */
    private HashSet<ConversionChannel> getTSLChannelsFromQueryResult(String query) {
        final HashSet<ConversionChannel> channels = new HashSet<>();
        final HashMap<Integer, ChannelTypeMap> tslChannelMap = new HashMap<>();
        try {
            if (connection == null) {
                return channels;
            }

            PreparedStatement ps = connection.prepareStatement(query);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    try {
                        // Rows are not filtered by mainboard number here. A number with no TSL
                        // row, other than 0, later yields no channels in
                        // createChannelsFromTSLRdbColumnValue.
                        int mbnr = RdbTraceBlockEntry.getMainboardnumber(rs.getString("LoggerModuleName"));
                        if (!tslChannelMap.containsKey(mbnr)) {
                            tslChannelMap.put(mbnr, new ChannelTypeMap());
                        }
                        Iterator<String> iter = dataColumnMap.keySet().iterator();
                        while (iter.hasNext()) {
                            String colName = iter.next();
                            if (!colName.equals(most25ColumnKeyWord) && !colName.equals(most150ColumnKeyWord)) {
                                String[] container = rs.getString(colName).split(",");
                                addIndicesToChannelMap(tslChannelMap.get(mbnr), container, dataColumnMap.get(colName));
                            }
                        }
                        String[] container150 = rs.getString(most150ColumnKeyWord).split(",");
                        for (String s : container150) {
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
                                default:
                                    break;
                            }
                        }
                        container150 = rs.getString(most25ColumnKeyWord).split(",");
                        for (String s : container150) {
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
                                default:
                                    break;
                            }
                        }
                    } catch (SQLException sqlex) {
                        Logger.getLogger("").severe(sqlex.getMessage());
                        continue;
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        HashSet<ConversionChannel> result = new HashSet<>();
        for (Map.Entry<Integer, ChannelTypeMap> entry : tslChannelMap.entrySet()) {
            for (Map.Entry<ChannelType, HashSet<String>> channelTypeEntry : entry.getValue().entrySet()) {
                result.addAll(createChannelsFromTSLRdbColumnValue(channelTypeEntry.getKey(), channelTypeEntry.getValue(), entry.getKey().intValue()));
            }
        }
        return result;
    }

    /**
     * Selects blocks overlapping the inclusive span: the block must end at or after its start and
     * begin at or before its end. For a span 100 to 200, a block 50 to 120 counts and a block 201
     * to 300 does not. A null bound is written as null, which makes the comparison false for every
     * row.
     */
    public synchronized HashSet<ConversionChannel> getChannelsInTimeSpan(Long dataStartTimeUTC, Long dataEndTimeUTC) {
        String query = getSelectQueryForDataColumns();
        query = query + "FROM " + RdbTraceBlockTbl.getTableName() + " WHERE (DataEndTimeUTC >= " + dataStartTimeUTC + " AND DataStartTimeUTC <= " + dataEndTimeUTC + ")";
        if (isTSLReferenceDb) {
            return getTSLChannelsFromQueryResult(query);
        } else {
            return getChannelsFromQueryResult(query);
        }
    }

    /**
     * Reads every trace block by position from traceBlockIndexes, so those positions must match
     * this file. Optional columns are read only when their flag is set. When a column read fails,
     * the message is logged and the block is still added with the fields read before the failure.
     * The list is sorted by DataBaseEntryId.
     */
    public synchronized ArrayList<RdbTraceBlockEntry> getTraceBlocks() {
        ArrayList<RdbTraceBlockEntry> blockList = new ArrayList<>();
        try {
            if (connection == null) {
                return blockList;
            }

            String query = "SELECT * FROM \"" + RdbTraceBlockTbl.getTableName() + "\"";

            PreparedStatement ps = connection.prepareStatement(query);

            RdbTraceBlockEntry block = null;
            try (ResultSet rs = ps.executeQuery()) {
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
                        //ApixData is not read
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
                    } catch (SQLException sqlex) {
                        Logger.getLogger("").severe(sqlex.getMessage());
                    }
                    blockList.add(block);

                }
            }
            Collections.sort(blockList, bCompare);
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return blockList;
    }

    /**
     * Asks for the whole id range, from 0 to Long.MAX_VALUE, through the TSL or plain variant.
     */
    public synchronized HashSet<ConversionChannel> getDataChannels() {
        if (isTSLReferenceDb) {
            return getTSLDataChannels(0, Long.MAX_VALUE);
        } else {
            return getDataChannels(0, Long.MAX_VALUE);
        }
    }

    /**
     * Uses the first valid summary row linked to the startup. It returns null, not an empty set,
     * when there is no such row or no summary table, or on an error, so callers can tell that the
     * summary gave no answer. Columns holding "n/a" are skipped, and for example CAN_CANextData
     * "01,03" yields CAN channels 1 and 3.
     */
    public synchronized HashSet<ConversionChannel> getDataChannelsFromSummary(long startupId) {
        try {
            if (connection == null || !hasSummaryTable) {
                return null;
            }

            String query1 = "SELECT * FROM \"" + RdbTraceSummaryTbl.getTableName() + "\" WHERE StartUpDbIdLink LIKE " + startupId + " AND Valid LIKE 1";
            PreparedStatement ps1 = connection.prepareStatement(query1);

            ResultSet rs1 = ps1.executeQuery();
            if (!rs1.next()) {
                // Also returns null if empty (empty table!)
                return null;
            }
            HashSet<ConversionChannel> channels = new HashSet<>();

            for (String col : dataColumnMap.keySet()) {
                HashSet<String> indices = new HashSet<>();
                String dataChannels = rs1.getString(col);
                if (dataChannels.equals("n/a")) {
                    continue;
                }
                String[] split = dataChannels.split(",");

                for (String sub : split) {
                    indices.add(sub.trim());
                }
                HashSet<ConversionChannel> colChannels = createChannelsFromRdbColumnValue(col, indices);
                if (colChannels != null) {
                    channels.addAll(colChannels);
                }
            }
            return channels;
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return null;
    }

    /**
     * For each mapped data column, selects the blocks in the inclusive id range whose value is not
     * 'n/a' (LIKE ignores ASCII case) and groups the distinct values per mainboard number. Rows
     * with an empty value or mainboard -1 are dropped. For example, mainboard 2 values "01,02" and
     * "02,05" merge into the tokens 01, 02 and 05, which are then turned into channels with that
     * mainboard's offsets. Returns null when closed or on an error.
     */
    public synchronized HashSet<ConversionChannel> getTSLDataChannels(long startId, long endId) {
        try {
            if (connection == null) {
                return null;
            }

            HashSet<ConversionChannel> colChannels = new HashSet<>();

            for (String col : dataColumnMap.keySet()) {
                // get results from each trace block in limited DATA ID range
                String query = "SELECT " + col + ", LoggerModuleName FROM \"" + RdbTraceBlockTbl.getTableName() + "\" WHERE DataBaseEntryId >= " + startId + " AND DataBaseEntryId <= " + endId + " AND " + col + " NOT LIKE 'n/a'";
                PreparedStatement ps = connection.prepareStatement(query);
                ResultSet rs = ps.executeQuery();

                // key = mbnr, value = results of trace blocks of one specific mbnr
                HashMap<Integer, HashSet<String>> differentRows = new HashMap<>();
                while (rs.next()) {
                    String result = rs.getString(col);
                    int mbnr = RdbTraceBlockEntry.getMainboardnumber(rs.getString("LoggerModuleName"));

                    if (!result.isEmpty() && mbnr != -1) {
                        if (!differentRows.containsKey(mbnr)) {
                            differentRows.put(mbnr, new HashSet<>());
                        }
                        differentRows.get(mbnr).add(result);
                    }
                }

                for (Map.Entry<Integer, HashSet<String>> set : differentRows.entrySet()) {
                    HashSet<String> indices = new HashSet<>();

                    // get all signal-types from given mbnr
                    for (String s : set.getValue()) {
                        String[] split = s.split(",");
                        for (String sub : split) {
                            sub = sub.trim();
                            indices.add(sub);
                        }
                    }
                    HashSet<ConversionChannel> result = createChannelsFromTSLRdbColumnValue(col, indices, set.getKey().intValue());
                    if (result != null) {
                        colChannels.addAll(result);
                    }
                }
            }

            return colChannels;
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return null;
    }

    /**
     * Same column-by-column scan as getTSLDataChannels, without grouping by mainboard. The
     * distinct non-empty values are split and trimmed into one token set per column, and that set
     * is turned into channels. Returns null when closed or on an error.
     */
    public synchronized HashSet<ConversionChannel> getDataChannels(long startId, long endId) {
        try {
            if (connection == null) {
                return null;
            }

            HashSet<ConversionChannel> channels = new HashSet<>();

            for (String col : dataColumnMap.keySet()) {
                String query = "SELECT " + col + " FROM \"" + RdbTraceBlockTbl.getTableName() + "\" WHERE DataBaseEntryId >= " + startId + " AND DataBaseEntryId <= " + endId + " AND " + col + " NOT LIKE 'n/a'";
                PreparedStatement ps = connection.prepareStatement(query);
                ResultSet rs = ps.executeQuery();
                HashSet<String> differentRows = new HashSet<>();
                while (rs.next()) {
                    String result = rs.getString(col);
                    if (result.isEmpty()) {
                        continue;
                    }
                    differentRows.add(result);
                }

                HashSet<String> indices = new HashSet<>();
                for (String result : differentRows) {
                    String[] split = result.split(",");
                    for (String sub : split) {
                        sub = sub.trim();
                        indices.add(sub);
                    }
                }

                HashSet<ConversionChannel> colChannels = createChannelsFromRdbColumnValue(col, indices);
                if (colChannels != null) {
                    channels.addAll(colChannels);
                }
            }

            return channels;
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return null;
    }

    /**
     * Returns the time spans of blocks that carry the channel, within each section that has a
     * MARKER or INFO event. Sections run from the last section-start event up to a section-end
     * event or the last event. A numeric channel is searched as a two-digit text with a leading
     * zero, so 5 becomes "05" and 12 stays "12". MOST sub-channels are searched by their word.
     */
    public ArrayList<TimeSpan> getDataTimeSpansForMarkerEvents(ConversionChannel channel) {
        ArrayList<TimeSpan> spans = new ArrayList<>();
        try {
            if (connection == null) {
                return spans;
            }

            String dataColumn = getDataColumn(channel.getType());

            String indexColumn = (channel.getIndex() < 10 ? "0" : "") + channel.getIndex();

            if (channel.getType() == ChannelType.CH_MOST150_CTRL || channel.getType() == ChannelType.CH_MOST25_CTRL) {
                indexColumn = "Ctr";
            } else if (channel.getType() == ChannelType.CH_MOST150_MDP) {
                indexColumn = "MDP";
            } else if (channel.getType() == ChannelType.CH_MOST25_MDP) {
                indexColumn = "Async";
            } else if (channel.getType() == ChannelType.CH_MOST150_MEP) {
                indexColumn = "MEP";
            } else if (channel.getType() == ChannelType.CH_MOST25_SYNC || channel.getType() == ChannelType.CH_MOST150_STREAM) {
                indexColumn = "Sync";
            }

            // If we find a MARKER event, we get all trace blocks from 
            // startup to shutdown, which contain the channel and add them to the spans list
            ArrayList<EventListEntry> events = getEvents();
            EventListEntry prevStartup = null;
            boolean markerFound = false;
            for (int i = 0; i < events.size(); ++i) {
                EventListEntry event = events.get(i);
                if (event.isSectionStartType()) {
                    prevStartup = event;
                }
                if (event.getType() == EventListEntryBase.EventType.MARKER || event.getType() == EventListEntryBase.EventType.INFO) {
                    markerFound = true;
                }
                // The last event also closes a section, so a marker after the final section start
                // still gets its blocks.
                final boolean endEvent = event.isSectionEndType() || i == events.size() - 1;
                if (endEvent && markerFound) {
                    // Ids are exclusive bounds. With no earlier section start the range begins
                    // after 0, and a section without an end event runs to Long.MAX_VALUE.
                    long startId = 0;
                    if (prevStartup != null) {
                        startId = prevStartup.getUniqueId();
                    }
                    long endId = Long.MAX_VALUE;
                    if (event.isSectionEndType()) {
                        endId = event.getUniqueId();
                    }

                    // LIKE with % on both sides matches anywhere in the column value, so "01" also
                    // matches a value that contains "101".
                    String query = "SELECT * FROM \"" + RdbTraceBlockTbl.getTableName() + "\" WHERE \"" + dataColumn + "\" LIKE \"%" + indexColumn + "%\"";
                    query = query + " AND DataBaseEntryId > " + startId + " AND DataBaseEntryId < " + endId;
                    PreparedStatement ps = connection.prepareStatement(query);
                    ResultSet rs = ps.executeQuery();

                    while (rs.next()) {
                        long start = rs.getLong("DataStartTimeUTC");
                        long end = rs.getLong("DataEndTimeUTC");
                        TimeSpan span = new TimeSpan(start, end);
                        spans.add(span);
                    }
                    // Resetting the flag makes only sections that contain their own marker produce
                    // spans.
                    markerFound = false;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return spans;
    }

    /**
     * Returns blocks whose AudioData starts with "00", keyed by start time rounded down to a
     * multiple of 1,000,000. For example, 1234567890 becomes 1234000000. A later row with the same
     * key replaces the earlier one. The path joins FilePath and FileName without adding a
     * separator.
     */
    public synchronized HashMap<Long, RdbVoiceNote> getVoiceNotes() {
        HashMap<Long, RdbVoiceNote> voiceNotes = new HashMap<>();
        try {
            if (connection == null) {
                return voiceNotes;
            }

            String query = "SELECT * FROM \"" + RdbTraceBlockTbl.getTableName() + "\" WHERE \"AudioData\" LIKE \"00%\"";
            PreparedStatement ps = connection.prepareStatement(query);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    RdbVoiceNote vn = new RdbVoiceNote();
                    vn.path = rs.getString("FilePath") + rs.getString("FileName");
                    vn.startTime = rs.getLong("DataStartTimeUTC");
                    vn.endTime = rs.getLong("DataEndTimeUTC");
                    voiceNotes.put(vn.startTime / 1000000 * 1000000, vn);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return voiceNotes;
    }

    /**
     * Groups blocks whose file name contains ".jpeg" by their exact start time, then by CameraData
     * read as an integer. A later row with the same time and camera replaces the earlier path.
     */
    public synchronized HashMap<Long, HashMap<Integer, String>> getMarkerScreenshots() {
        HashMap<Long, HashMap<Integer, String>> screenshots = new HashMap<>();
        try {
            if (connection == null) {
                return screenshots;
            }

            String query = "SELECT * FROM \"" + RdbTraceBlockTbl.getTableName() + "\" WHERE \"FileName\" LIKE \"%.jpeg%\"";
            PreparedStatement ps = connection.prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String screenshotPath = rs.getString("FilePath") + rs.getString("FileName");
                Long timestamp = rs.getLong("DataStartTimeUTC");
                Integer camIndex = rs.getInt("CameraData");
                if (!screenshots.containsKey(timestamp)) {
                    screenshots.put(timestamp, new HashMap<>());
                }
                screenshots.get(timestamp).put(camIndex, screenshotPath);
            }
            rs.close();
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return screenshots;
    }

    /**
     * Returns the id of the first SHUTDOWN or SUDDEN_DEATH event after from that the query
     * returns, or -1 when there is none or on an error. The query has no ORDER BY, so the row
     * comes in table order.
     */
    public synchronized long getNextSectionEndId(long from) {
        try {
            if (connection == null) {
                return -1;
            }

            String query = "SELECT DataBaseEntryId FROM " + EventListEntry.getTableName() + " WHERE DataBaseEntryId > " + from + " AND (Type LIKE \"SHUTDOWN\" OR Type LIKE \"SUDDEN_DEATH\")";
            PreparedStatement ps = connection.prepareStatement(query);
            long id = -1;
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                id = rs.getLong("DataBaseEntryId");
            }
            return id;
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
            return -1;
        }
    }

    /**
     * Same lookup as getNextSectionEndId, but for MARKER or INFO events.
     */
    public synchronized long getNextMarkerId(long from) {
        try {
            if (connection == null) {
                return -1;
            }

            String query = "SELECT DataBaseEntryId FROM " + EventListEntry.getTableName() + " WHERE DataBaseEntryId > " + from + " AND (Type LIKE \"MARKER\" OR Type LIKE \"INFO\")";
            PreparedStatement ps = connection.prepareStatement(query);
            long id = -1;
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                id = rs.getLong("DataBaseEntryId");
            }
            return id;
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
            return -1;
        }
    }

    /**
     * markerText is bound as the LIKE pattern, so any % or _ in it act as wildcards. Without them
     * it matches the whole comment, ignoring ASCII case.
     */
    public long getNextMarkerWithTextId(long from, String markerText) {
        try {
            if (connection == null) {
                return -1;
            }

            String query = "SELECT DataBaseEntryId FROM " + EventListEntry.getTableName() + " WHERE DataBaseEntryId > " + from + " AND (Type LIKE \"MARKER\" OR Type LIKE \"INFO\") AND (Comment LIKE ?)";
            PreparedStatement ps = connection.prepareStatement(query);
            ps.setString(1, markerText);
            long id = -1;
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                id = rs.getLong("DataBaseEntryId");
            }
            return id;
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
            return -1;
        }
    }

    /**
     * Looks for the id in the event table first. If it is not found, the block's end or start time
     * is used, depending on the flag. Returns -1 when neither table has the id.
     */
    public long getTimeStampOfID(long id, boolean useEndTimeForBlocks) {
        try {
            if (connection == null) {
                return -1;
            }

            String query = "SELECT EventTimeUTC FROM " + EventListEntry.getTableName() + " WHERE DataBaseEntryId LIKE " + id;
            PreparedStatement ps = connection.prepareStatement(query);
            long time = -1;
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                time = rs.getLong("EventTimeUTC");
            } else {
                String timeStampString = useEndTimeForBlocks ? "DataEndTimeUTC" : "DataStartTimeUTC";
                query = "SELECT " + timeStampString + " FROM " + RdbTraceBlockTbl.getTableName() + " WHERE DataBaseEntryId LIKE " + id;
                ps = connection.prepareStatement(query);
                rs = ps.executeQuery();
                if (rs.next()) {
                    time = rs.getLong(timeStampString);
                }
            }
            return time;
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
            return -1;
        }
    }

    /**
     * Latest block end time in the inclusive id range. An empty range makes MAX return NULL, which
     * is read as 0, not -1. -1 comes only from a closed connection or an error.
     */
    public long getHighestTimeStampInIDRange(long startID, long endID) {
        try {
            if (connection == null) {
                return -1;
            }

            StringBuilder query = new StringBuilder();
            query.append("SELECT MAX(DataEndTimeUTC) FROM ").append(RdbTraceBlockTbl.getTableName());
            query.append(" WHERE DataBaseEntryId >= ").append(startID);
            query.append(" AND DataBaseEntryId <= ").append(endID);

            PreparedStatement ps = connection.prepareStatement(query.toString());
            long time = -1;
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                time = rs.getLong("MAX(DataEndTimeUTC)");
            }
            return time;
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return -1;
    }

    /**
     * The event table is checked first, because an id found there is taken from that table. It
     * returns an empty string when the id is in neither table.
     */
    public String getTimeZoneOfEntry(long dataBaseEntryId) {
        try {
            if (connection == null) {
                return "";
            }

            // first look into event list
            String query = "SELECT EventTimeZone FROM " + EventListEntry.getTableName() + " WHERE DataBaseEntryId LIKE " + dataBaseEntryId;
            PreparedStatement ps = connection.prepareStatement(query);
            String tz = "";
            ResultSet rs = ps.executeQuery();

            if (rs.next()) {  // consider only the first one
                tz = rs.getString("EventTimeZone");
            } else {
                // entry not found. look into trace block table
                query = "SELECT TimeZone FROM " + RdbTraceBlockTbl.getTableName() + " WHERE DataBaseEntryId LIKE " + dataBaseEntryId;
                ps = connection.prepareStatement(query);
                rs = ps.executeQuery();

                if (rs.next()) {
                    // consider only the first one
                    tz = rs.getString("TimeZone");
                }
            }
            return tz;
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return "";
    }

    /**
     * Returns the lowest block id that still belongs to the marker's pre-time window. Walking down
     * from the highest candidate id, it stops at a block ending before markerTimeStamp minus
     * preTime or lying before the section start. For example, timestamp 1000 and preTime 300 give
     * bound 700, and with blocks 42 (end 950), 41 (end 800) and 40 (end 650) the result is 41.
     * With no candidates it returns markerId.
     */
    public long getLowerIDBoundOfMarkerEvent(long preTime, long markerId, long markerTimeStamp) {
        final RdbEventTbl allEvents = getEventTbl();
        if (allEvents == null || allEvents.isEmpty()) {
            return -1;
        }

        try {
            if (connection == null) {
                return -1;
            }

            allEvents.sortEventsById();

            // get index of the marker in event table
            int markerIndex = 0;
            for (RdbEvent ev : allEvents) {
                if (ev.getUniqueId() == markerId) {
                    break;
                }
                ++markerIndex;
            }

            // get startup or time set before marker and sudden death, shutdown or time set after corresponding marker
            long prevSectionStartId = 0;
            // The search starts at the marker itself and walks back to the nearest startup,
            // new-time or time-set event. Its id is used as the lower limit of the section.
            for (int i = markerIndex; i >= 0; --i) {
                RdbEvent ev = allEvents.get(i);
                if (ev.getType().equals(RdbEvent.EventId.EVID_NEW_TIME) || ev.getType().equals(RdbEvent.EventId.EVID_TIME_SET) || ev.getType().equals(RdbEvent.EventId.EVID_STARTUP)) {
                    prevSectionStartId = ev.getUniqueId();
                    break;
                }
            }

            long nextSectionEndId = Long.MAX_VALUE;
            // The nearest later new-time, time-set, shutdown or sudden-death event ends the
            // section. Blocks at or above its id are dropped below.
            for (int i = markerIndex; i < allEvents.size(); ++i) {
                RdbEvent ev = allEvents.get(i);
                if (ev.getType().equals(RdbEvent.EventId.EVID_NEW_TIME) || ev.getType().equals(RdbEvent.EventId.EVID_TIME_SET) || ev.getType().equals(RdbEvent.EventId.EVID_SHUTDOWN) || ev.getType().equals(RdbEvent.EventId.EVID_SUDDEN_DEATH)) {
                    nextSectionEndId = ev.getUniqueId();
                    break;
                }
            }

            //find first ID which ends after the start of the event
            long lowerBound = markerTimeStamp - preTime;
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT DataBaseEntryId, DataStartTimeUTC, DataEndTimeUTC FROM ");
            sb.append(RdbTraceBlockTbl.getTableName());
            sb.append(" WHERE (DataEndTimeUTC > ").append(lowerBound);
            sb.append(" AND DataBaseEntryId < ").append(markerId).append(")");
            // The second condition also takes in blocks that span the marker's own timestamp,
            // whatever their id.
            sb.append(" OR (DataStartTimeUTC <= ").append(markerTimeStamp);
            sb.append(" AND DataEndTimeUTC >= ").append(markerTimeStamp).append(")");

            RdbTraceBlockTbl blocks = new RdbTraceBlockTbl();

            PreparedStatement ps = connection.prepareStatement(sb.toString());
            ResultSet rs = ps.executeQuery();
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
            blocks.sortTraceBlocksById();
            for (int i = blocks.size() - 1; i >= 0; --i) {
                RdbTraceBlockEntry block = blocks.get(i);
                if (block.getEndTime() < lowerBound || block.getDataBaseEntryId() < prevSectionStartId) {
                    return lowerBoundID;
                } else {
                    lowerBoundID = block.getDataBaseEntryId();
                }
            }
            return lowerBoundID;

        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return -1;
    }

    /**
     * Returns the highest block id after the marker that starts before markerTimeStamp plus
     * postTime and lies before the section end. For example, a marker with id 100 at time 1000
     * with postTime 500 gives bound 1500. With blocks 101 (start 1100), 102 (start 1400) and 103
     * (start 1600) the result is 102. With no candidates it returns markerId.
     */
    public long getUpperIDBoundOfMarkerEvent(long postTime, long markerId, long markerTimeStamp) {
        final RdbEventTbl allEvents = getEventTbl();
        if (allEvents == null || allEvents.isEmpty()) {
            return -1;
        }

        try {
            if (connection == null) {
                return -1;
            }

            allEvents.sortEventsById();

            // get index of the marker in event table
            int markerIndex = 0;
            for (RdbEvent ev : allEvents) {
                if (ev.getUniqueId() == markerId) {
                    break;
                }
                ++markerIndex;
            }

            long timeSetTS = 0;
            long timeSetID = 0;
            long nextSectionEndId = Long.MAX_VALUE;
            for (int i = markerIndex; i < allEvents.size(); ++i) {
                RdbEvent ev = allEvents.get(i);
                if (ev.getType().equals(RdbEvent.EventId.EVID_SHUTDOWN) || ev.getType().equals(RdbEvent.EventId.EVID_SUDDEN_DEATH)) {
                    nextSectionEndId = ev.getUniqueId();
                    break;
                }
                // A new-time event whose time is earlier than the last time-set event's time ends
                // the section at that time-set event. Because timeSetTS starts at 0, a new-time
                // event before any time-set event ends the section only if its time is negative.
                if (ev.getType().equals(RdbEvent.EventId.EVID_TIME_SET)) {
                    timeSetTS = ev.getTimeStamp();
                    timeSetID = ev.getUniqueId();
                } else if (ev.getType().equals(RdbEvent.EventId.EVID_NEW_TIME)) {
                    long newTimeTS = ev.getTimeStamp();
                    if (newTimeTS - timeSetTS < 0) {
                        nextSectionEndId = timeSetID;
                        break;
                    }
                }
            }

            long upperBound = markerTimeStamp + postTime;
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT DataBaseEntryId, DataStartTimeUTC, DataEndTimeUTC FROM ");
            sb.append(RdbTraceBlockTbl.getTableName());
            sb.append(" WHERE DataStartTimeUTC < ").append(upperBound);
            sb.append(" AND DataBaseEntryId > ").append(markerId);
            sb.append(" AND DataBaseEntryId < ").append(nextSectionEndId);

            RdbTraceBlockTbl blocks = new RdbTraceBlockTbl();

            PreparedStatement ps = connection.prepareStatement(sb.toString());
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                RdbTraceBlockEntry block = new RdbTraceBlockEntry();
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

        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return -1;
    }

    boolean hasSummaryTable() {
        return hasSummaryTable;
    }

    /**
     * Parses each index into a channel with no name. HashSet order is unspecified, so which
     * numeric indices get added before a non-numeric one stops the loop depends on that order.
     */
    private void addChannelsToSet(ChannelType channelType, HashSet<String> indices, HashSet<ConversionChannel> channels) {
        try {
            for (String index : indices) {
                channels.add(new ConversionChannel(channelType, Integer.parseInt(index), ""));
            }
        } catch (NumberFormatException nfEx) {
            //stop at the first non-numeric index
        }
    }

    /**
     * Maps a channel type to the trace block column holding its list, with every MOST sub-type
     * sharing its MOST column. Null and unlisted types, such as CH_TTY, give an empty string.
     */
    private String getDataColumn(ChannelType channelType) {
        String dataColumn = "";
        if (channelType == null) {
            return dataColumn;
        }
        switch (channelType) {
            case CH_CAN:
                dataColumn = "CAN_CANextData";
                break;
            case CH_ANALOG_IN:
                dataColumn = "AnalogData";
                break;
            case CH_ETHERNET:
                dataColumn = "EthernetData";
                break;
            case CH_CCPXCP:
                dataColumn = "CCPXCPData";
                break;
            case CH_FLEXRAY:
                dataColumn = "FlexRayData";
                break;
            case CH_LIN:
                dataColumn = "LINData";
                break;
            case CH_MOST150_CTRL:
            case CH_MOST150_MEP:
            case CH_MOST150_MDP:
            case CH_MOST150_STREAM:
                dataColumn = "MOST150Data";
                break;
            case CH_MOST25_CTRL:
            case CH_MOST25_SYNC:
            case CH_MOST25_MDP:
                dataColumn = "MOST25Data";
                break;
            case CH_SERIAL:
                dataColumn = "SerialData";
                break;
            case CH_CAMERA:
                dataColumn = "CameraData";
                break;
            case CH_DIGITAL_IN:
                dataColumn = "GpioData";
                break;
            case CH_DIAG:
                dataColumn = "DiagData";
                break;
            case CH_ECL:
                dataColumn = "ECLData";
                break;
            case CH_GPS:
                dataColumn = "GPSData";
                break;
            case CH_COMPLEXFILTER:
                dataColumn = "ComplexFilterData";
                break;
            default:
                break;
        }
        return dataColumn;
    }

    /**
     * Copies only the DataSize and summary-table flags from another instance. The connection and
     * the other flags are left as they are.
     */
    public void copyData(ReferenceDb rdb) {
        hasDataSizeColumn = rdb.hasDataSizeColumn;
        hasSummaryTable = rdb.hasSummaryTable;
    }

    /**
     * Reads the FormatVersion row that createDataBase writes. When the file is closed, a default
     * RdbVersion is returned. On an SQL error it reports a critical error and returns whatever
     * fields were set.
     */
    public RdbWrapper.RdbVersion getFormatVersion() {
        RdbWrapper.RdbVersion pVersion = new RdbWrapper.RdbVersion();
        if (!isOpen()) {
            return pVersion;
        }

        String versionQuery = "SELECT * FROM " + RdbVersionTbl.getTableName() + " WHERE Component='FormatVersion'";
        try {
            PreparedStatement ps = connection.prepareStatement(versionQuery);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs != null) {
                    pVersion.versionEntryId = rs.getLong("VersionEntryId");
                    pVersion.component = rs.getString("Component");
                    pVersion.version = rs.getString("Version");
                }
            }
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return pVersion;
    }

    /**
     * Stores each table's MAX(DataBaseEntryId) and the larger of the two. An empty table gives
     * NULL, read as 0. Values are read as int. After an SQL error, the fields not yet assigned
     * keep their earlier values.
     */
    private void getMaxDataBaseEntryId() {
        if (!isOpen()) {
            return;
        }

        String query = "SELECT MAX(\"DataBaseEntryId\") FROM " + RdbTraceBlockTbl.getTableName();
        try {
            ResultSet rs = connection.prepareStatement(query).executeQuery();
            if (rs != null && rs.next()) {
                maxDataBaseEntryIdTBTbl = rs.getInt(1);
            }

            query = "SELECT MAX (\"DataBaseEntryId\") FROM " + EventListEntry.getTableName();
            rs = connection.prepareStatement(query).executeQuery();
            if (rs != null && rs.next()) {
                maxDataBaseEntryIdEventTbl = rs.getInt(1);
            }

            if (maxDataBaseEntryIdEventTbl > maxDataBaseEntryIdTBTbl) {
                maxDataBaseEntryId = maxDataBaseEntryIdEventTbl;
            } else {
                maxDataBaseEntryId = maxDataBaseEntryIdTBTbl;
            }
        } catch (SQLException e) {
            // leave the current maximum untouched
        }
    }

    /**
     * Writes one INSERT per event, with EventEntryId NULL. With automatic ids, each row takes the
     * cached maximum plus one and then raises it, so a maximum of 41 gives rows 42, 43 and 44. The
     * comment has its quotes doubled, and String.valueOf writes a null comment as the text null.
     * On the first failure it returns false, and the rows already written stay, since JDBC
     * connections start in auto-commit mode.
     */
    public synchronized boolean insert(RdbEventTbl pTable, boolean bSetAutomaticDbId) {
        if (!isOpen()) {
            return false;
        }

        try {
            Statement st = connection.createStatement();
            for (RdbEvent e : pTable) {
                StringBuilder pBuilder = new StringBuilder(INSERT_BEGIN);
                pBuilder.append(RdbEventTbl.getTableName());
                pBuilder.append(VALUES_MIDDLE);
                pBuilder.append("null");
                pBuilder.append(COMMA);
                pBuilder.append(bSetAutomaticDbId ? maxDataBaseEntryId + 1 : e.m_iDataBaseEntryId);
                pBuilder.append(COMMA_NEXT_STRING);
                pBuilder.append(e.m_pRdbEventType.toString());
                pBuilder.append(COMMA_PREV_STRING);
                pBuilder.append(e.m_iEventTimeUTC);
                pBuilder.append(COMMA_NEXT_STRING);
                pBuilder.append(e.m_sEventTimeZone);
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.m_sGPSPos);
                pBuilder.append(COMMA_PREV_STRING);
                pBuilder.append(e.m_iTypeIndex);
                pBuilder.append(COMMA_NEXT_STRING);
                pBuilder.append(String.valueOf(e.m_sComment).replace("'", "''"));
                pBuilder.append(INSERT_END_PREV_STRING);
                st.executeUpdate(pBuilder.toString());
                if (bSetAutomaticDbId) {
                    maxDataBaseEntryId++;
                }
            }
            return true;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return false;
        }
    }

    /**
     * Writes 33 values in the order of the table built by createDataBase: TraceEntryId is NULL,
     * both GPS position columns and ApixData are written as "n/a", and the rest come from the
     * entry. Automatic ids are numbered from the cached maximum plus one, in the same way as event
     * inserts.
     */
    public synchronized boolean insert(RdbTraceBlockTbl pTable, boolean bSetAutomaticDbId) {
        if (!isOpen()) {
            return false;
        }

        try {
            Statement st = connection.createStatement();
            for (RdbTraceBlockEntry e : pTable) {
                StringBuilder pBuilder = new StringBuilder(INSERT_BEGIN);
                pBuilder.append(RdbTraceBlockTbl.getTableName());
                pBuilder.append(VALUES_MIDDLE);
                pBuilder.append("null");
                pBuilder.append(COMMA);
                pBuilder.append(bSetAutomaticDbId ? maxDataBaseEntryId + 1 : e.getDataBaseEntryId());
                pBuilder.append(COMMA_NEXT_STRING);
                pBuilder.append(e.getLoggerModuleName());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getFilePath());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getFileName());
                pBuilder.append(COMMA_PREV_STRING);
                pBuilder.append(e.getFileSize());
                pBuilder.append(COMMA);
                pBuilder.append(e.getDataSize());
                pBuilder.append(COMMA);
                pBuilder.append(e.getStartTime());
                pBuilder.append(COMMA);
                pBuilder.append(e.getEndTime());
                pBuilder.append(COMMA_NEXT_STRING);
                pBuilder.append("n/a");
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append("n/a");
                pBuilder.append(COMMA_PREV_STRING);
                pBuilder.append(e.getBlockNr());
                pBuilder.append(COMMA_NEXT_STRING);
                pBuilder.append(e.getTimezone());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getCfgBackup());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getCANDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getMOST25DataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getSerialDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getEthernetDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getFlexRayDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getLINDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append("n/a");
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getMOST150DataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getCameraDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getAnalogDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getGpioDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getAudioDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getCcpXcpDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getDiagDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getGpsDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getEclDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getComplexFilterDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getCLASSDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getComment());
                pBuilder.append(INSERT_END_PREV_STRING);
                st.executeUpdate(pBuilder.toString());
                if (bSetAutomaticDbId) {
                    maxDataBaseEntryId++;
                }
            }
            return true;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return false;
        }
    }

    /**
     * Writes 24 values in summary table order, with ApixData as an empty string and EntryId taken
     * from the entry. With automatic ids, the first row gets the cached maximum itself, not plus
     * one, so a maximum of 41 gives 41, 42 and so on.
     */
    public synchronized boolean insert(RdbTraceSummaryTbl pTable, boolean bSetAutomaticDbId) {
        if (!isOpen()) {
            return false;
        }

        try {
            Statement st = connection.createStatement();
            for (SummaryEntry e : pTable) {
                StringBuilder pBuilder = new StringBuilder(INSERT_BEGIN);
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
                pBuilder.append(COMMA_NEXT_STRING);
                pBuilder.append(e.getCANDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getMOST25DataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getSerialDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getEthernetDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getFlexRayDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getLINDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append("");
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getMOST150DataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getCameraDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getAnalogDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getGPIODataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getAudioDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getCcpxcpDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getDiagDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getGpsDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getEclDataString());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getComplexFilterData());
                pBuilder.append(COMMA_PREV_NEXT_STRING);
                pBuilder.append(e.getCLASSDataString());
                pBuilder.append(INSERT_END_PREV_STRING);
                st.executeUpdate(pBuilder.toString());
                if (bSetAutomaticDbId) {
                    maxDataBaseEntryId++;
                }
            }
            return true;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return false;
        }
    }

    /**
     * Inserts one event with its own EventEntryId and DataBaseEntryId. The cached maximum is not
     * read or changed.
     */
    public boolean insert(RdbEvent pEvent) {
        if (!isOpen()) {
            return false;
        }

        try {
            Statement st = connection.createStatement();
            StringBuilder pBuilder = new StringBuilder(INSERT_BEGIN);
            pBuilder.append(RdbEventTbl.getTableName());
            pBuilder.append(VALUES_MIDDLE);
            pBuilder.append(pEvent.m_iEventEntryId);
            pBuilder.append(COMMA);
            pBuilder.append(pEvent.m_iDataBaseEntryId);
            pBuilder.append(COMMA_NEXT_STRING);
            pBuilder.append(pEvent.m_pRdbEventType.toString());
            pBuilder.append(COMMA_PREV_STRING);
            pBuilder.append(pEvent.m_iEventTimeUTC);
            pBuilder.append(COMMA_NEXT_STRING);
            pBuilder.append(pEvent.m_sEventTimeZone);
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pEvent.m_sGPSPos);
            pBuilder.append(COMMA_PREV_STRING);
            pBuilder.append(pEvent.m_iTypeIndex);
            pBuilder.append(COMMA_NEXT_STRING);
            pBuilder.append(String.valueOf(pEvent.m_sComment).replace("'", "''"));
            pBuilder.append(INSERT_END_PREV_STRING);
            st.executeUpdate(pBuilder.toString());
            return true;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return false;
        }
    }

    /**
     * Inserts one block with its own TraceEntryId and DataBaseEntryId, in the same value layout as
     * the bulk block insert. The cached maximum is not changed.
     */
    public boolean insert(RdbTraceBlockEntry pBlock) {
        if (!isOpen()) {
            return false;
        }

        try {
            Statement st = connection.createStatement();
            StringBuilder pBuilder = new StringBuilder(INSERT_BEGIN);
            pBuilder.append(RdbTraceBlockTbl.getTableName());
            pBuilder.append(VALUES_MIDDLE);
            pBuilder.append(pBlock.getTraceEntryID());
            pBuilder.append(COMMA);
            pBuilder.append(pBlock.getDataBaseEntryId());
            pBuilder.append(COMMA_NEXT_STRING);
            pBuilder.append(pBlock.getLoggerModuleName());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getFilePath());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getFileName());
            pBuilder.append(COMMA_PREV_STRING);
            pBuilder.append(pBlock.getFileSize());
            pBuilder.append(COMMA);
            pBuilder.append(pBlock.getDataSize());
            pBuilder.append(COMMA);
            pBuilder.append(pBlock.getStartTime());
            pBuilder.append(COMMA);
            pBuilder.append(pBlock.getEndTime());
            pBuilder.append(COMMA_NEXT_STRING);
            pBuilder.append("n/a");
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append("n/a");
            pBuilder.append(COMMA_PREV_STRING);
            pBuilder.append(pBlock.getBlockNr());
            pBuilder.append(COMMA_NEXT_STRING);
            pBuilder.append(pBlock.getTimezone());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getCfgBackup());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getCANDataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getMOST25DataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getSerialDataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getEthernetDataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getFlexRayDataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getLINDataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append("n/a");
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getMOST150DataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getCameraDataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getAnalogDataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getGpioDataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getAudioDataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getCcpXcpDataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getDiagDataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getGpsDataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getEclDataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getComplexFilterDataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getCLASSDataString());
            pBuilder.append(COMMA_PREV_NEXT_STRING);
            pBuilder.append(pBlock.getComment());
            pBuilder.append(INSERT_END_PREV_STRING);
            st.executeUpdate(pBuilder.toString());
            return true;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return false;
        }
    }

    /**
     * Deletes trace blocks with ids in the inclusive range. It returns 0 on success, even when no
     * row matched, and -1 when closed or on an error. Events and summaries are not touched.
     */
    public int deleteTraceBlocksByDbId(long iDbIdStart, long iDbIdEnd) {
        if (!isOpen()) {
            return -1;
        }

        try {
            Statement st = connection.createStatement();
            String query = "DELETE FROM \"" + RdbTraceBlockTbl.getTableName() + "\" WHERE \"DataBaseEntryId\" >=" + iDbIdStart + " AND \"DataBaseEntryId\" <=" + iDbIdEnd;
            st.execute(query);
            return 0;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return -1;
        }
    }

    /**
     * Mainboard 0 is accepted without a TSL row. Any other mainboard needs one, or no channels
     * come back. MOST types produce index-0 sub-channels for the words present. Complex filter
     * tokens become channel names. Other tokens are parsed as indices with their offset, so
     * mainboard 3 with CanOffset 16 and CAN token "02" gives CAN index 2 with offset 16.
     */
    private HashSet<ConversionChannel> createChannelsFromTSLRdbColumnValue(ChannelType type, HashSet<String> indices, int mainboardnumber) {
        HashSet<ConversionChannel> channels = new HashSet<>();
        if (mainboardnumber != 0 && !m_mTslMap.containsKey(mainboardnumber)) {
            return channels;
        }
        // entry is null for mainboard 0 without a row, but the offset lookup below reads it only
        // for nonzero mainboards, which passed the check above.
        RdbTslTblEntry entry = m_mTslMap.get(mainboardnumber);
        switch (type) {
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
            case CH_COMPLEXFILTER:
                for (String s : indices) {
                    channels.add(new ConversionChannel(ChannelType.CH_COMPLEXFILTER, 0, s, mainboardnumber, lookup));
                }
                break;
            default:
                try {
                    for (String index : indices) {
                        int indx = Integer.parseInt(index);
                        // mainboard 0 always uses an offset of 1
                        int offset = mainboardnumber == 0 ? 1 : getOffsetForChannelType(type, entry, indx);
                        channels.add(new ConversionChannel(type, indx, "", mainboardnumber, offset, lookup));
                    }
                } catch (NumberFormatException e) {
                    // stop at the first non-numeric index
                }
                break;
        }
        return channels;
    }

    /**
     * Turns a column name into the type that drives the switch of the other overload. Both MOST
     * columns use their CTRL type, because that switch groups all sub-types of each MOST column
     * together.
     */
    private HashSet<ConversionChannel> createChannelsFromTSLRdbColumnValue(String col, HashSet<String> indices, int mainboardnumber) {
        switch (col) {
            case "MOST25Data":
                return createChannelsFromTSLRdbColumnValue(ChannelType.CH_MOST25_CTRL, indices, mainboardnumber);
            case "MOST150Data":
                return createChannelsFromTSLRdbColumnValue(ChannelType.CH_MOST150_CTRL, indices, mainboardnumber);
            case "ComplexFilterData":
                return createChannelsFromTSLRdbColumnValue(ChannelType.CH_COMPLEXFILTER, indices, mainboardnumber);
            default:
                ChannelType channelType = dataColumnMap.get(col);
                return createChannelsFromTSLRdbColumnValue(channelType, indices, mainboardnumber);
        }
    }

    /**
     * Picks the TSL row's offset for the channel type. Ethernet index 98 uses the Ethernet offset
     * and 99 the FPGA one. Types without their own column, such as GPS or DIAG, get 1.
     */
    private int getOffsetForChannelType(ChannelType type, RdbTslTblEntry entry, int index) {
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
                // indices from 99 on belong to the FPGA ethernet ports
                if (index < 99) {
                    return entry.getEthernetOffset();
                }
                return entry.getEthernetFPGAEOffset();
            case CH_FLEXRAY:
                return entry.getFlexRayOffset();
            case CH_LIN:
                return entry.getLinOffset();
            case CH_SERIAL:
                return entry.getSerialOffset();
            case CH_CCPXCP:
                return entry.getCcpxcpOffset();
            default:
                return 1;
        }
    }

    /**
     * Same column decoding as the TSL variant, but the channels carry no mainboard number or
     * offset, and numeric columns go through addChannelsToSet.
     */
    private HashSet<ConversionChannel> createChannelsFromRdbColumnValue(String col, HashSet<String> indices) {
        HashSet<ConversionChannel> channels = new HashSet<>();
        switch (col) {
            case "MOST25Data":
                if (indices.contains("Ctr")) {
                    channels.add(new ConversionChannel(ChannelType.CH_MOST25_CTRL, 0, ""));
                }
                if (indices.contains("Async")) {
                    channels.add(new ConversionChannel(ChannelType.CH_MOST25_MDP, 0, ""));
                }
                if (indices.contains("Sync")) {
                    channels.add(new ConversionChannel(ChannelType.CH_MOST25_SYNC, 0, ""));
                }
                break;
            case "MOST150Data":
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
                break;
            case "ComplexFilterData":
                for (String s : indices) {
                    channels.add(new ConversionChannel(ChannelType.CH_COMPLEXFILTER, 0, s));
                }
                break;
            default:
                ChannelType channelType = dataColumnMap.get(col);
                addChannelsToSet(channelType, indices, channels);
                break;
        }
        return channels;
    }

    /**
     * Starts with an empty set for every channel type except CH_UNDEFINED, so callers can add to
     * get(type) directly. get(CH_UNDEFINED) returns null.
     */
    public static class ChannelTypeMap extends HashMap<ChannelType, HashSet<String>> {

        public ChannelTypeMap() {
            for (ChannelType c : ChannelType.values()) {
                if (!c.equals(ChannelType.CH_UNDEFINED)) {
                    put(c, new HashSet<>());
                }
            }

        }
    }

    /**
     * Default 1-based positions for a 34-column trace block layout. Positions 10 and 11 have no
     * field because getTraceBlocks does not read them. open() compares MAX_COL_COUNT with the real
     * column count to decide whether to re-read positions by name.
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
        int commentIndex = 34;
        int ttyIndex = 33;

        public static final int MAX_COL_COUNT = 34;
    }

    /**
     * Builds "SELECT a, b, ..., LoggerModuleName " with a trailing space so the caller can append
     * FROM directly. Column order follows the HashMap's key order. Returns an empty string when
     * closed.
     */
    private String getSelectQueryForDataColumns() {
        if (connection == null) {
            return "";
        }

        StringBuilder queryBuilder = new StringBuilder("SELECT ");

        Object[] colArray = dataColumnMap.keySet().toArray();
        for (int i = 0; i < colArray.length; i++) {
            String col = (String) colArray[i];
            if (col == null) {
                continue;
            }
            queryBuilder.append(col).append(", ");
        }
        queryBuilder.append("LoggerModuleName ");

        return queryBuilder.toString();
    }

    /**
     * Unlike getHighestUniqueId, includes blocks from corrupt modules. An empty table gives NULL,
     * read as 0. -1 comes only from a closed connection or an error.
     */
    public long getLastInsertedTraceBlockId() {
        try {
            if (connection == null) {
                return -1;
            }

            String query = "SELECT MAX(DataBaseEntryId) FROM \"" + RdbTraceBlockTbl.getTableName() + "\"";
            PreparedStatement ps = connection.prepareStatement(query);
            long maxId = -1;
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    maxId = rs.getLong(1);
                }
            }
            return maxId;

        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return -1;
    }

    /**
     * Collects the union of ids from both tables, and the set keeps an id that appears in both
     * only once. After an error, the ids gathered so far are returned.
     */
    public Set<Long> getAllDataBaseEntryIDs() {
        Set<Long> ids = new HashSet<>();
        try {
            if (connection == null) {
                return ids;
            }

            String query = "SELECT DataBaseEntryId FROM \"" + RdbTraceBlockTbl.getTableName() + "\"";

            PreparedStatement ps = connection.prepareStatement(query);

            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    ids.add(rs.getLong("DataBaseEntryId"));
                }
            }

            query = "SELECT DataBaseEntryId FROM \"" + RdbEventTbl.getTableName() + "\"";

            ps = connection.prepareStatement(query);

            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    ids.add(rs.getLong("DataBaseEntryId"));
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return ids;
    }
}
