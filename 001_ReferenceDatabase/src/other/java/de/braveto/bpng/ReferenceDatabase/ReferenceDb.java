/*
 * Reads and writes an SQLite reference database that indexes trace blocks, events, summaries and a
 * version row, and turns the comma-separated channel columns into ConversionChannel sets. open
 * sets up the JDBC connection, detects the column layout and format version, builds the
 * column-to-channel-type map and, if a TSL device table exists, loads per-mainboard offsets. Most
 * other methods rely on that state and return an empty, zero, -1 or null result while no
 * connection is open. Readers map rows onto entry objects and sort them by database entry id;
 * writers build INSERT text, optionally numbering rows from the highest id found at open.
 */
package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.TimeFunctions;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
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
import java.util.TimeZone;
import java.util.logging.Logger;

import javax.xml.ws.Holder;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;

/**
 * Handles a rdb file
 *
 */
public class ReferenceDb {

    /**
     * The single JDBC connection shared by every query; null means no file is open, which the
     * readers check before touching it. open replaces it and close sets it back to null.
     */
    private Connection connection = null;

    /**
     * Column positions used by getTraceBlocks. They start at the layout createDataBase writes and
     * are resolved again by name in open when a file has another column count.
     */
    private final TraceBlockTableIndexes traceBlockIndexes = new TraceBlockTableIndexes();

    /**
     * Version-derived capability flag, cleared and recomputed on every open from the Version
     * table, so it describes the file most recently opened on this object. The flags below work
     * the same way, and readers consult them to leave out columns that older files lack.
     */
    private boolean hasDataSizeColumn = false;

    private boolean hasSummaryTable = false;

    /**
     * Maps each trace block data column name to the channel type it holds. open rebuilds it,
     * adding the diagnostic, GPS, ECL and complex filter entries only when the version flags
     * allow. Its key set drives the per-column queries in the channel readers, so any key added
     * here must name a column that exists in the opened table.
     */
    private HashMap<String, ChannelType> dataColumnMap;
 
    //<MainboardNumber, RdbTSLTblEntry>
    private HashMap<Integer, RdbTslTblEntry> m_mTslMap;

    private boolean hasECLColumn = false;
    
    private boolean hasGPSColumn = false;
    
    private boolean hasCCPXCPandDiagColumn = false;
    
    private boolean hasComplexFilterandCLASSColum = false;
    
    /**
     * True only when open found the TSL device table; it selects the per-mainboard channel paths
     * and gates getTSLTbl.
     */
    private boolean isTSLReferenceDb = false;
    
    /**
     * Holds 1-based JDBC column positions for the trace block table. The defaults follow the
     * 33-column order written by createDataBase, where positions 10 and 11 hold DataStartGPS and
     * DataEndGPS, which are not read. initTraceBlockTableIndexes overwrites each position whose
     * column name it recognizes; names it does not find keep their defaults.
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
        int complexFilterDataIndex = 31;
        int classDataIndex = 32;
        int commentIndex = 33;
        
        /**
         * Column count of the layout createDataBase writes; open compares the opened table against
         * it to decide whether positions must be resolved by name.
         */
        public static final int MAX_COL_COUNT = 33;
    }

    /**
     * Column names shared by the channel map, the MOST special cases and the switch labels.
     * Because they are final and set from literals they are constant variables, which the switch
     * statements in the createChannels methods need for their case labels.
     */
    final String canColumnKeyWord = "CAN_CANextData";
    final String most25ColumnKeyWord = "MOST25Data";
    final String most150ColumnKeyWord = "MOST150Data";
    final String complexFilterColumnKeyWord = "complexFilterData";

    /**
     * Highest DataBaseEntryId over the block and event tables, filled by getMaxDataBaseEntryId
     * during open. The batch insert methods number rows from it when automatic ids are requested
     * and advance it per inserted row; the other two fields keep the per-table maxima it was
     * computed from.
     */
    private int maxDataBaseEntryId;
    private int maxDataBaseEntryIdEventTbl;
    private int maxDataBaseEntryIdTBTbl;

    /**
     * Passed to each EventListEntry and to the TSL ConversionChannel constructors.
     */
    private final Lookup lookup;
    

    /**
     * Orders events ascending by unique id; used by getEvents.
     */
    class EventCompare implements Comparator<EventListEntry> {

        @Override
        public int compare(EventListEntry e1, EventListEntry e2) {
            return e1.getUniqueId() <= e2.getUniqueId() ? -1 : 1;
        }
    }

    /**
     * Orders trace blocks ascending by DataBaseEntryId; used by getTraceBlocks.
     */
    class BlockCompare implements Comparator<RdbTraceBlockEntry> {

        @Override
        public int compare(RdbTraceBlockEntry b1, RdbTraceBlockEntry b2) {
            return b1.getDataBaseEntryId() <= b2.getDataBaseEntryId() ? -1 : 1;
        }
    }

    /**
     * Orders summary entries ascending by DataBaseEntryId; used by getSummary.
     */
    class SummaryCompare implements Comparator<SummaryEntry> {

        @Override
        public int compare(SummaryEntry o1, SummaryEntry o2) {
            return o1.getDataBaseEntryId() <= o2.getDataBaseEntryId() ? -1 : 1;
        }
    }
    
    class TSLSummaryCompare implements Comparator<TSLSummaryEntry> {

        @Override
        public int compare(TSLSummaryEntry o1, TSLSummaryEntry o2) {
            return o1.getDataBaseEntryId() <= o2.getDataBaseEntryId() ? -1 : 1;
        }
    }

    /**
     * Orders TSL device rows ascending by mainboard number; used by getTSLTbl.
     */
    class TSLTblCompare implements Comparator<RdbTslTblEntry> {

        @Override
        public int compare(RdbTslTblEntry o1, RdbTslTblEntry o2) {
            return o1.getMainboardnumber() <= o2.getMainboardnumber() ? -1 : 1;
        }
    }

    /**
     * Shared comparator instances used by the sort calls in the readers.
     */
    EventCompare compare = new ReferenceDb.EventCompare();
    BlockCompare bCompare = new ReferenceDb.BlockCompare();
    SummaryCompare sCompare = new ReferenceDb.SummaryCompare();
    TSLSummaryCompare sTSLCompare = new ReferenceDb.TSLSummaryCompare();
    TSLTblCompare tCompare = new ReferenceDb.TSLTblCompare();

    /**
     * Constructor
     * @param lookup
     */
    public ReferenceDb(Lookup lookup) {
        this.lookup = lookup;
    }

    /**
     * Try to open rdb file
     *
     * @param path path of rdb file
     * @return true, if rdb file exists and has valid content
     */
    public synchronized boolean open(String path) {
        // Opens without creating, so a missing file yields false.
        return open(path, false);
    }

    /**
     * Opens the given rdb file or creates it
     * @param path path to rdb file
     * @param bCreate creates rdb if it does not exist yet, if set to true
     * @return true if database file has correct format
     */
    public synchronized boolean open(String path, boolean bCreate) {
        // Returns false for a null or empty path, and for a missing file unless bCreate is set.
        // With bCreate the file is created with the current schema, the connection createDataBase
        // left open is closed, and the method calls itself once with bCreate false. That call ends
        // the recursion: either the file now exists, or creation wrote no file and it returns
        // false.
        try {
            //Check file
            if (path == null || path.isEmpty()) {
                return false;
            }
            File f = new File(path);
            if (!f.exists()) {
                if (bCreate) {
                    this.createDataBase(path, false);
                    this.close();
                    return open(path, false);
                } else {
                    return false;
                }
            }
            //Create connection
            String url = "jdbc:sqlite:" + path;
            // Closes a previous connection so that reopening this object on another file does not
            // keep the old connection open.
            if (connection != null) {
                connection.close();
            }
            connection = DriverManager.getConnection(url);
            //Check TraceDb Table format
            String query = "SELECT * FROM " + RdbTraceBlockTbl.getTableName() + " ORDER BY TraceEntryId LIMIT 1";
            PreparedStatement ps = connection.prepareStatement(query);
            ps.executeQuery();
            int colCount = ps.getMetaData().getColumnCount();
            // A different column count means a different layout; then the indices are resolved by column name
            if (colCount != TraceBlockTableIndexes.MAX_COL_COUNT) {
                // Example: if a table lacks the two GPS position columns, DataStartTimeUTC stays
                // at 8 but BlockNumber moves from 12 to 10, and the later columns shift by two in
                // the same way.
                this.initTraceBlockTableIndexes(ps.getMetaData());
            }
            //Read version
            query = "SELECT Version FROM " + RdbVersionTbl.getTableName();
            ps = connection.prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            // Only the first row of the Version table is read.
            String version = "";
            if (rs.next()) {
                version = rs.getString("Version");
            }
            // Every flag is cleared before the checks so no value survives from a file opened
            // earlier on this object; each threshold below is then tested on its own.
            hasDataSizeColumn = false;
            hasSummaryTable = false;
            hasCCPXCPandDiagColumn = false;
            hasGPSColumn = false;
            hasECLColumn = false;
            hasComplexFilterandCLASSColum = false;
            isTSLReferenceDb = false;
            if (CommonFunctions.compareVersions(version, "1.0.0") != 2) {
                hasDataSizeColumn = true;
            }
            if (CommonFunctions.compareVersions(version, "1.0.1") != 2) {
                hasSummaryTable = true;
            }
            if (CommonFunctions.compareVersions(version, "1.0.2") != 2) {
                hasCCPXCPandDiagColumn = true;
            }
            if (CommonFunctions.compareVersions(version, "1.0.3") != 2) {
                hasGPSColumn = true;
            }
            if (CommonFunctions.compareVersions(version, "1.0.5") != 2) {
                hasECLColumn = true;
            }
            if (CommonFunctions.compareVersions(version, "1.1.0") != 2) {
                hasComplexFilterandCLASSColum = true;
            }
            // A fresh map per open. The base columns are always present and later columns are
            // added only under their flags, so queries built from the key set name only the
            // columns the file's version is expected to have.
            dataColumnMap = new HashMap<>();
            dataColumnMap.put(canColumnKeyWord, ChannelType.CH_CAN);
            dataColumnMap.put(most25ColumnKeyWord, ChannelType.CH_MOST25_CTRL);
            dataColumnMap.put("SerialData", ChannelType.CH_SERIAL);
            dataColumnMap.put("EthernetData", ChannelType.CH_ETHERNET);
            dataColumnMap.put("FlexRayData", ChannelType.CH_FLEXRAY);
            dataColumnMap.put("LINData", ChannelType.CH_LIN);
            dataColumnMap.put(most150ColumnKeyWord, ChannelType.CH_MOST150_CTRL);
            dataColumnMap.put("AnalogData", ChannelType.CH_ANALOG_IN);
            dataColumnMap.put("GpioData", ChannelType.CH_DIGITAL_IN);
            dataColumnMap.put("CameraData", ChannelType.CH_CAMERA);
            // The diagnostic and CCP/XCP columns share one flag and are added together.
            if (hasCCPXCPandDiagColumn) {
                dataColumnMap.put("DiagData", ChannelType.CH_DIAG);
                dataColumnMap.put("CCPXCPData", ChannelType.CH_CCPXCP);
            }
            if(hasGPSColumn)
                dataColumnMap.put("GPSData", ChannelType.CH_GPS);
            if (hasECLColumn) {
                dataColumnMap.put("ECLData", ChannelType.CH_ECL);
            }
            if (hasComplexFilterandCLASSColum) {
                dataColumnMap.put(complexFilterColumnKeyWord, ChannelType.CH_COMPLEXFILTER);
            }
            // The TSL table's presence is probed by querying it. A missing table throws, and the
            // empty catch leaves isTSLReferenceDb false. The flag is set before getTSLTbl is
            // called because getTSLTbl returns an empty table while the flag is false. Entries are
            // keyed by mainboard number, so a repeated number keeps the entry that comes last
            // after sorting.
            query = "SELECT * FROM "+ RdbTSLTbl.getTableName();
            try {
                ps = connection.prepareStatement(query);
                ps.executeQuery();
                isTSLReferenceDb = true;
                m_mTslMap =  new HashMap<>();
                for(RdbTslTblEntry e: getTSLTbl()){
                    m_mTslMap.put(e.getMainboardnumber(), e);
                }
            } catch(SQLException ex){
            }

            // Seeds maxDataBaseEntryId for the insert methods. Its own failures are swallowed, so
            // open still returns true.
            getMaxDataBaseEntryId();
            return true;
        } catch (SQLException ex) {
            //Logging of exception
            Logger.getLogger("").severe(ex.getMessage());
            return false;
        }
    }
    
    public boolean isTSLReferenceDb(){
        return isTSLReferenceDb;
    }
    
    public RdbTSLTbl getTSLTbl(){
        // Reads every TSL device row into a table sorted by mainboard number. Returns an empty
        // table when the file has no TSL table or no connection. SQL errors go to the critical
        // error handler, and the rows read before the failure are returned unsorted.
        RdbTSLTbl retTbl = new RdbTSLTbl();
        if(!isTSLReferenceDb){
            return retTbl;
        }
        try {
            if (connection == null) {
                return retTbl;
            }
            String query = "SELECT * FROM " + RdbTSLTbl.getTableName();
            PreparedStatement ps = connection.prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            try {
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
                    retTbl.add(entry);
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
            }
            Collections.sort(retTbl,  tCompare);
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return retTbl;

    }

    private void initTraceBlockTableIndexes(final ResultSetMetaData pTraceBlockTableMetaData) {
        // Walks the metadata columns 1 to n and records the position of each known column name.
        // Unknown names are ignored and absent names keep their defaults. An SQL error while
        // reading metadata is logged and keeps the positions resolved up to that point.
        try {
            for (int i = 1; i <= pTraceBlockTableMetaData.getColumnCount(); ++i) {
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
                    case "complexFilterData":
                        traceBlockIndexes.complexFilterDataIndex = i;
                        break;
                    case "CLASSData":
                        traceBlockIndexes.classDataIndex = i;
                        break;
                    case "Comment":
                        traceBlockIndexes.commentIndex = i;
                        break;
                    default:
                        break;
                }
            }
        } catch (SQLException sqlEx) {
            Logger.getLogger("").severe(sqlEx.getMessage());
        }
    }

    /**
     * Creates an rdb file at the given path
     *
     * @param sPath path of rdb file
     * @param bOverwriteExisting
     * <dl>
     * <dt><code>true</code></dt><dd>Deletes an existing RDB at the given position</dd>
     * <dt><code>false</code></dt><dd>Does nothing if RDB already exists</dd>
     * </dl>
     * @return true if created successfully
     */
    public boolean createDataBase(String sPath, boolean bOverwriteExisting) {
        // Closes first and then probes with open: a successful open means a valid file already
        // exists, which is either deleted or makes the method return false. A path that exists but
        // fails to open is not deleted, and createNewFile leaves an existing file as it is.
        this.close();
        
        if (this.open(sPath)) {  // check if db already exists
            this.close();
            if (bOverwriteExisting) {
                this.removeDataBase(sPath);
            } else
                return false;
        }

        File f = new File(sPath);
        try {
            f.createNewFile();
            //Create connection
            String url = "jdbc:sqlite:" + sPath;
            // The connection stays open after creation, so callers that only want the file, such
            // as open with bCreate, close it themselves.
            connection = DriverManager.getConnection(url);
            //create TraceDb table
            Statement pStatement = connection.createStatement();
            // This column order fixes the default positions in TraceBlockTableIndexes and the
            // value order of the trace block INSERT statements; all three must change together.
            pStatement.executeUpdate(
                    "create table " + RdbTraceBlockTbl.getTableName() + " ("
                    + "TraceEntryId integer, "
                    + "DataBaseEntryId integer, "
                    + "LoggerModuleName varchar, "
                    + "FilePath varchar, "
                    + "FileName varchar, "
                    + "DataFileSize integer, "
                    + "DataSize integer, "
                    + "DataStartTimeUTC integer, "
                    + "DataEndTimeUTC integer, "
                    + "DataStartGPS varchar, "
                    + "DataEndGPS varchar, "
                    + "BlockNumber integer, "
                    + "TimeZone varchar, "
                    + "CfgBackupFile varchar, "
                    + "CAN_CANextData varchar, "
                    + "MOST25Data varchar, "
                    + "SerialData varchar, "
                    + "EthernetData varchar, "
                    + "FlexRayData varchar, "
                    + "LINData varchar, "
                    + "ApixData varchar, "
                    + "MOST150Data varchar, "
                    + "CameraData varchar, "
                    + "AnalogData varchar, "
                    + "GpioData varchar, "
                    + "AudioData varchar, "
                    + "CCPXCPData varchar, "
                    + "DiagData varchar, "
                    + "GPSData varchar, "
                    + "ECLData varchar, "
                    + "ComplexFilterData varchar, "
                    + "CLASSData varchar, "
                    + "Comment varchar"
                    + ");");

            //Event Table
            pStatement.executeUpdate(
                    "CREATE TABLE " + RdbEventTbl.getTableName() + " ("
                    + "EventEntryId INTEGER, "
                    + "DataBaseEntryId INTEGER, "
                    + "Type VARCHAR, "
                    + "EventTimeUTC INTEGER, "
                    + "EventTimeZone VARCHAR, "
                    + "GPSPos VARCHAR, "
                    + "TypeIndex INTEGER, "
                    + "Comment VARCHAR"
                    + ")");

            //Summary Table
            pStatement.executeUpdate(
                    "CREATE TABLE " + RdbTraceSummaryTbl.getTableName() + " ("
                    + "EntryId INTEGER, "
                    + "DataBaseEntryId INTEGER, "
                    + "Valid INTEGER, "
                    + "StartUpDbIdLink INTEGER, "
                    + "AllDataFileSize INTEGER, "
                    + "AllDataSize INTEGER, "
                    + "CAN_CANextData VARCHAR, "
                    + "MOST25Data VARCHAR, "
                    + "SerialData VARCHAR, "
                    + "EthernetData VARCHAR, "
                    + "FlexRayData VARCHAR, "
                    + "LINData VARCHAR, "
                    + "ApixData VARCHAR, "
                    + "MOST150Data VARCHAR, "
                    + "CameraData VARCHAR, "
                    + "AnalogData VARCHAR, "
                    + "GpioData VARCHAR, "
                    + "AudioData VARCHAR, "
                    + "CCPXCPData VARCHAR, "
                    + "DiagData VARCHAR, "
                    + "GPSData varchar, "
                    + "ECLData varchar, "
                    + "ComplexFilterData varchar, "
                    + "CLASSData varchar"
                    + ")");

            //Version
            pStatement.executeUpdate(
                    "CREATE TABLE " + RdbVersionTbl.getTableName() + " ("
                    + "VersionEntryId INTEGER, "
                    + "Component VARCHAR, "
                    + "Version VARCHAR "
                    + ")");

            // open reads this version row to derive the column flags, so the version written here
            // must match the columns created above.
            Statement st = connection.createStatement();
            String query = "INSERT INTO " + RdbVersionTbl.getTableName() + " VALUES (1, 'FormatVersion', '1.1.0')";
            st.executeUpdate(query);
            return true;
        } catch (IOException | SQLException ex) {
            // On failure the stack trace is printed and false is returned; the connection opened
            // above may remain open.
            Exceptions.printStackTrace(ex);
        }
        return false;
    }

    /**
     * Deletes the rdb file at the given path
     * @param sPath
     */
    public void removeDataBase(String sPath) {
        // Closes the connection before deleting. The boolean result of delete is ignored, so the
        // caller cannot tell whether the file was removed.
        this.close();
        File f = new File(sPath);
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * @return true, if the database file is opened and ready to be used
     */
    public synchronized boolean isOpen() {
        // Only reports whether a connection object is held; it does not query the file.
        return connection != null;
    }

    /**
     * Closes the database file
     */
    public synchronized void close() {
        // A second call returns at once because the field is already null. If closing throws, the
        // field keeps the old connection.
        if(connection == null)
            return;
        
        try {
            this.connection.close();
            this.connection = null;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public synchronized boolean hasSlaveOffset() {
        // Becomes true as soon as one event row of type SLAVE_OFFSET exists. Returns false when
        // closed, when no such row exists, or after an SQL error, which is only printed.
        boolean hasSlaveOffset = false;
        try {
            if (connection == null) {
                return false;
            }

            String query = "SELECT DataBaseEntryId FROM " + RdbEventTbl.getTableName() + " WHERE Type LIKE \"SLAVE_OFFSET\"";
            PreparedStatement ps = connection.prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            try {
                if (rs.next()) {
                    hasSlaveOffset = true;
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return hasSlaveOffset;
    }

    /**
     * Buffers event-list from rdb, sorted by unique id
     * @return ArrayList<EventListEntry> event list
     */
    public synchronized ArrayList<EventListEntry> getEvents() {
        // Builds EventListEntry objects from the event table and sorts them ascending by
        // DataBaseEntryId. How the Comment column is read depends on the parsed type, so setType
        // must run before the branch below.
        ArrayList<EventListEntry> eventList = new ArrayList<>();
        try {
            if (connection == null) {
                return eventList;
            }

            String query = "SELECT DataBaseEntryId, Type, EventTimeUTC, EventTimeZone, TypeIndex, Comment FROM " + EventListEntry.getTableName();
            PreparedStatement ps = connection.prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    EventListEntry event = new EventListEntry(this.lookup);
                    event.setType(rs.getString("Type"));
                    event.setUniqueId(rs.getLong("DataBaseEntryId"));
                    event.setIndex(rs.getInt("TypeIndex"));
                    event.setTimestamp(rs.getLong("EventTimeUTC"));
                    event.setTimeZone(rs.getString("EventTimeZone"));
                    // SLAVE_OFFSET events keep their offset as a number in Comment and TSL ones as
                    // text that the entry parses; for every other type the comment is kept as
                    // plain text.
                    if (event.getType() == EventListEntry.EventType.SLAVE_OFFSET) {
                        event.setSlaveOffset(rs.getLong("Comment"));
                    } else if (event.getType() == EventListEntry.EventType.TSL_SLAVE_OFFSET) {
                        event.setSlaveOffsetFromTSLComment(rs.getString("Comment"));
                    } else {
                        event.setComment(rs.getString("Comment"));
                    }
                    eventList.add(event);
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
            }
            Collections.sort(eventList, compare);
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }

        return eventList;
    }

    /**
     * buffers event list from rdb
     * RDB-EventTable will be compieled to plain event table for RdbWrapper
     *
     * @return RdbEventTbl of opened RDB
     */
    public synchronized RdbEventTbl getEventTbl() {
        // Unlike getEvents, this keeps the columns as stored, including EventEntryId and the type
        // parsed by RdbEvent.EventId.fromString, and leaves the rows in table order. GPSPos is not
        // read; every event gets an empty position.
        RdbEventTbl pTbl = new RdbEventTbl();
        if (!this.isOpen()) {
            return pTbl;
        }
        String query = "SELECT * FROM \"" + RdbEventTbl.getTableName() + "\"";
        try {
            ResultSet rs = this.connection.prepareStatement(query).executeQuery();
            try {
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
            } finally {
                if (rs != null) {
                    rs.close();
                }
            }
            return pTbl;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return pTbl;
    }

    /**
     * Invalidates all summaries
     * @return true if the summaries could be invalidated
     */
    public synchronized boolean invalidateSummaries() {
        // Marks every summary row invalid. The summary lookups require Valid LIKE 1, so afterwards
        // they find nothing until valid rows are written again.
        if (!this.isOpen()) {
            return false;
        }
        String query = "UPDATE " + RdbTraceSummaryTbl.getTableName() + " SET Valid = 0";
        try {
            this.connection.prepareStatement(query).executeUpdate();
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Reads the section size recorded in the summary table
     * @param startupId first id of section
     * @param fileSize Indicates if the requested data is complete file size
     * @return <code>-1</code> if section was not saved
     */
    public synchronized long getSectionSizeFromSummary(long startupId, boolean fileSize) {
        // Looks up the first valid summary row whose StartUpDbIdLink equals startupId and returns
        // its total file size or total data size. Returns -1 when closed, when the file has no
        // summary table, when no valid row matches, and after an SQL error. Example: startupId 42
        // with fileSize true selects AllDataFileSize WHERE StartUpDbIdLink LIKE 42 AND Valid LIKE
        // 1.
        try {
            if (connection == null) {
                return -1;
            }
            if (!hasSummaryTable) {
                return -1;
            }
            String column;
            String sizeQuery;
            if (fileSize) {
                column = "AllDataFileSize";
                sizeQuery = "SELECT " + column + " FROM " + RdbTraceSummaryTbl.getTableName()
                        + " WHERE StartUpDbIdLink LIKE " + startupId + " AND Valid LIKE 1";
            } else {
                column = "AllDataSize";
                sizeQuery = "SELECT " + column + " FROM " + RdbTraceSummaryTbl.getTableName()
                        + " WHERE StartUpDbIdLink LIKE " + startupId + " AND Valid LIKE 1";
            }
            PreparedStatement ps2 = connection.prepareStatement(sizeQuery);
            ResultSet rs2 = ps2.executeQuery();
            try {
                if (rs2.next()) {
                    long size = rs2.getLong(column);
                    return size;
                } else {
                    return -1;
                }

            } finally {
                if (rs2 != null) {
                    rs2.close();
                }

            }
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return -1;
    }

    /**
     * Buffers the section size from an rdb within the given startup section.
     *
     * @param sectionStartId Id of startup event
     * @param sectionEndId Id of end event
     * @param fileSize Indicates if the requested data is complete file size
     * @return size of section, <code>0</code> if no rdb was opened before
     */
    public synchronized long getSectionSize(long sectionStartId, long sectionEndId, boolean fileSize) {
        // Sums the sizes of blocks whose DataBaseEntryId lies in the inclusive range. DataSize is
        // summed only when requested and the file has that column; otherwise file sizes are used.
        // When no block matches, SUM yields SQL NULL, which getLong reads as 0. Example: blocks
        // 10, 11 and 12 with file sizes 100, 200 and 300, range 11 to 12, fileSize true, gives
        // 500.
        try {
            if (connection == null) {
                return 0;
            }
            String sizeQuery;
            if (!fileSize && hasDataSizeColumn) {
                sizeQuery = "SELECT sum(DataSize) AS totalSize FROM " + RdbTraceBlockTbl.getTableName()
                        + " WHERE DataBaseEntryId >= " + sectionStartId
                        + " AND DataBaseEntryId <= " + sectionEndId;
            } else {
                sizeQuery = "SELECT sum(DataFileSize) AS totalSize FROM " + RdbTraceBlockTbl.getTableName()
                        + " WHERE DataBaseEntryId >= " + sectionStartId
                        + " AND DataBaseEntryId <= " + sectionEndId;
            }
            PreparedStatement ps3 = connection.prepareStatement(sizeQuery);
            long size = 0;
            ResultSet rs3 = ps3.executeQuery();
            try {
                while (rs3.next()) {
                    size = rs3.getLong("totalSize");
                }
            } finally {
                if (rs3 != null) {
                    rs3.close();
                }
            }
            return size;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return 0;
    }
    
    public ArrayList<TSLSummaryEntry> getTSLSummary() {
        // Like getSummary but builds TSLSummaryEntry objects and always selects the GPS, ECL,
        // complex filter and CLASS columns, so it needs a file of the newest layout. On an older
        // file the query fails, the failure is reported, and an empty list is returned. When
        // closed or without a summary table it returns null, not an empty list.
        ArrayList<TSLSummaryEntry> summary = new ArrayList<>();
        try {
            if (connection == null) {
                return null;
            }
            if (!hasSummaryTable) {
                return null;
            }
            String query = "SELECT EntryId, DataBaseEntryId, Valid, StartUpDbIdLink, AllDataFileSize, AllDataSize, ";
            query = query + "CAN_CANextData, MOST25Data, SerialData, EthernetData, FlexRayData, LINData, MOST150Data, CameraData, AnalogData, ";
            query = query + "GpioData, AudioData, CCPXCPData, DiagData, GPSData, ECLData, ComplexFilterData, CLASSData" + " FROM " + RdbTraceSummaryTbl.getTableName();
            PreparedStatement ps = connection.prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            try {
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
                    
                    summary.add(entry);
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
            }
            Collections.sort(summary, sTSLCompare);
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return summary;
    }

    /**
     * Buffers summary table from rdb
     * If rdb doesn't have a summary table, an empty summary table is returned.
     *
     * RDB-SummaryTable will be compiled to plain summary table for RdbWrapper
     *
     * @return RdbTraceSummaryTbl
     */
    public RdbTraceSummaryTbl getSummary() {
        // Returns an empty table when closed or when the file has no summary table. The optional
        // columns are appended to the SELECT under the same flags that guard their getString calls
        // below, so every column read has been selected.
        RdbTraceSummaryTbl summary = new RdbTraceSummaryTbl();
        try {
            if (connection == null) {
                return summary;
            }
            if (!hasSummaryTable) {
                return summary;
            }
            //Query
            String query = "SELECT EntryId, DataBaseEntryId, Valid, StartUpDbIdLink, AllDataFileSize, AllDataSize, ";
            query = query + "CAN_CANextData, MOST25Data, SerialData, EthernetData, FlexRayData, LINData, MOST150Data, CameraData, AnalogData, ";
            query = query + "GpioData, AudioData, CCPXCPData, DiagData";
            if(hasGPSColumn)
                query = query + ", GPSData";
      
            if(hasECLColumn)
                query = query + ", ECLData";
      
            if(hasComplexFilterandCLASSColum)
            {
                query = query + ", ComplexFilterData";
                query = query + ", CLASSData";
            }

            query = query + " FROM " + RdbTraceSummaryTbl.getTableName();
            PreparedStatement ps = connection.prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            try {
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
                    if(hasGPSColumn)
                        entry.setGPSData(rs.getString("GPSData"));
                    if(hasECLColumn)
                        entry.setECLData(rs.getString("ECLData"));
                    entry.setCameraData(rs.getString("CameraData"));
                    entry.setCCPXCPData(rs.getString("CCPXCPData"));
                    entry.setDiagData(rs.getString("DiagData"));
                    entry.setGPIOData(rs.getString("GpioData"));
                    if(hasComplexFilterandCLASSColum)
                    {
                        entry.setComplexFilterData(rs.getString("complexFilterData"));
                        entry.setCLASSData(rs.getString("CLASSData"));
                    }
                    summary.add(entry);
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
            }
            // Sorted ascending by DataBaseEntryId.
            Collections.sort(summary, sCompare);
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return summary;
    }

    /**
     * Gets highest id from entries of Block table AND event table.
     * Doesn't consider blocks of corrupt modules.
     *
     * @param isEvent set to true if the highest id belongs to an event
     * @return highest id found
     */
    public synchronized long getHighestUniqueId(Holder<Boolean> isEvent) {
        // Returns the larger of the maximum block id and the maximum event id; blocks whose module
        // name ends in _corrupt are ignored. isEvent is only ever set to true, and only when the
        // event maximum is strictly greater, so the caller must set it to false first. Example:
        // block max 120 and event max 125 give 125 with isEvent true; a tie at 120 leaves isEvent
        // unchanged.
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
            //get eventlist highest value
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
     * Calculates the highest available timestamp
     * It uses the highest Id to find out the candidates
     *
     * @return highest timestamp or value <code>0</code> in case of errors
     */
    public synchronized long getMaxRdbTimeStamp() {
        // Finds the latest timestamp near the end of the file without scanning every row. It takes
        // the highest id, then the maximum event time among events with id at least highestId - 1
        // and the maximum block end time among blocks with id at least highestId minus the number
        // of distinct modules, and returns the larger. Example: highestId 500 with 3 modules looks
        // at events from id 499 and blocks from id 497.
        try {
            if (connection == null) {
                return 0;
            }
            Holder<Boolean> isEvent = new Holder<>();
            isEvent.value = false;
            long highestId = this.getHighestUniqueId(isEvent);

            //Get amount of modules
            String query = "SELECT DISTINCT LoggerModuleName FROM " + RdbTraceBlockTbl.getTableName();
            PreparedStatement ps = connection.prepareStatement(query);
            int numModules = 0;
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                numModules++;
            }
            rs.close();
            //Get highest time candidate
            query = "SELECT MAX(EventTimeUTC) FROM " + EventListEntry.getTableName() +
                    " WHERE DataBaseEntryId >= '" + (highestId - 1) + "'";
            ps = connection.prepareStatement(query);
            rs = ps.executeQuery();
            long maxEventTS = 0;
            while (rs.next()) {
                maxEventTS = rs.getLong("MAX(EventTimeUTC)");
            }
            rs.close();

            query = "SELECT MAX(DataEndTimeUTC) FROM " + RdbTraceBlockTbl.getTableName() +
                    " WHERE DataBaseEntryId >= '" + (highestId - numModules) + "'";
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
     * Reads every available timezone
     * The priority lies on block timezones; event timezones are only read
     * if no valid block timezone was found.
     * @return ArrayList<String> with the timezone definitions
     */
    public synchronized ArrayList<String> readTimeZones() {
        // Collects the block time zone strings, cut at the first newline with one trailing space
        // removed, and keeps those TimeFunctions.convertFromPosixTZ can parse, without duplicates.
        // Returns null when closed or on an SQL error.
        try {
            ArrayList<String> availableTimeZones = new ArrayList<>();
            if (connection == null) {
                Logger.getLogger("ReferenceDb").info("SQL connectrion is null when trying to read time zones");
                return null;
            }
            ArrayList<String> tzList = new ArrayList<>();
            //Read from block table
            String query = "SELECT DISTINCT TimeZone FROM " + RdbTraceBlockTbl.getTableName();
            PreparedStatement ps = connection.prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String tz = rs.getString("TimeZone");
                int index = tz.indexOf("\n");
                if (index != -1) {
                    tz = tz.substring(0, index);
                }
                if (tz.endsWith(" ")) {
                    tz = tz.substring(0, tz.length() - 1);
                }
                tzList.add(tz);
            }

            // Unparseable entries are removed from tzList too, and the index steps back so the
            // element that moves into slot i is examined next. Example: rows A, B, A where only B
            // fails to parse leave tzList as A, A and availableTimeZones as A.
            for (int i = 0; i < tzList.size(); ++i) {
                String x = tzList.get(i);
                TimeZone tz = TimeFunctions.convertFromPosixTZ(x);
                if (tz == null) {
                    tzList.remove(x);
                    --i;
                } else if (!availableTimeZones.contains(x)) {
                    availableTimeZones.add(x);
                }
            }
            if (availableTimeZones.isEmpty()) { //When no timezone found, read from event-list

                // tzList is empty here because every block entry failed to parse and was removed,
                // so the last-entry step below sees only event zones.
                query = "SELECT EventTimeZone FROM " + EventListEntry.getTableName();
                ps = connection.prepareStatement(query);
                rs = ps.executeQuery();
                while (rs.next()) {
                    String tz = rs.getString("EventTimeZone");
                    int index = tz.indexOf("\n");
                    if (index != -1) {
                        tz = tz.substring(0, index);
                    }
                    if (tz.endsWith(" ")) {
                        tz = tz.substring(0, tz.length() - 1);
                    }
                    tzList.add(tz);
                }

                for (int i = 0; i < tzList.size(); ++i) {
                    String x = tzList.get(i);
                    TimeZone tz = TimeFunctions.convertFromPosixTZ(x);
                    if (tz == null) {
                        tzList.remove(x);
                        --i;
                    } else if (!availableTimeZones.contains(x)) {
                        availableTimeZones.add(x);
                    }
                }
            }

            //Keep the last timezone def as last one
            if (!tzList.isEmpty()) {
                // The last parseable zone read is moved to the end of the result even if it first
                // appeared earlier. Example: block rows A, C, A give the result C, A.
                String lastTZ = tzList.get(tzList.size() - 1);
                if (availableTimeZones.contains(lastTZ)) {
                    availableTimeZones.remove(lastTZ);
                }
                availableTimeZones.add(lastTZ);
            }
            return availableTimeZones;
        } catch (SQLException ex) {
            Logger.getLogger("ReferenceDb").info("SQLException catched when trying to read time zones");
            Logger.getLogger("").severe(ex.getMessage());
        }
        return null;
    }

    public synchronized void addIndicesToChannelMap(ChannelTypeMap channelMap,
            String[] container, ChannelType type) {
        // Adds each trimmed entry of container to the set for type. The check for empty and n/a
        // runs before trimming, so only exact matches are skipped. Example: the split of "0,
        // 3,n/a" adds 0 and 3. Relies on ChannelTypeMap holding a set for every type.
        for (String sub : container) {
            if ("".equals(sub) || "n/a".equals(sub)) {
                continue;
            }
            sub = sub.trim();
            channelMap.get(type).add(sub);
        }
    }

    /**
     * Reads the trace block entries selected by the given query. All channels found will be returned as hashset.
     *
     * @param query Query to filter traceblock entries by time
     * @return HashSet containing unique channels in timeframe
     */
    private HashSet<ConversionChannel> getChannelsFromQueryResult(String query) {
        // Gathers the channels of every block row the query returns into one ChannelTypeMap and
        // converts it with ConversionChannel.getFromBusMap. The query must select every key of
        // dataColumnMap, which getSelectQueryForDataColumns provides. An SQL error on one row is
        // logged and ends only that row; the loop continues with the next row.
        HashSet<ConversionChannel> channels = new HashSet<>();
        ChannelTypeMap channelMap = new ChannelTypeMap();
        try {
            if (connection == null) {
                return channels;
            }
            PreparedStatement ps = connection.prepareStatement(query);
            ResultSet rs = ps.executeQuery();

            try {
                while (rs.next()) {  // iterating over filtered TraceBlockEntries

                    try {
                        Iterator<String> iter = dataColumnMap.keySet().iterator();
                        while (iter.hasNext()) {
                            String colName = iter.next();
                            if(colName.equals(most25ColumnKeyWord) || colName.equals(most150ColumnKeyWord))  // skip MOST sync &control channel data, will be processed below
                                continue;
                            String[] container = rs.getString(colName).split(",");
                            addIndicesToChannelMap(channelMap, container, dataColumnMap.get(colName));
                        }

                        // create sub-container for comparison with MOST types
                        for (String s : rs.getString(most150ColumnKeyWord).split(",")) {

                            // MOST columns hold tokens rather than numeric indices. Each
                            // recognized token marks its MOST sub-type with index 0, and unknown
                            // tokens are dropped. Example: MOST150Data "Ctr, MDP" marks
                            // CH_MOST150_CTRL and CH_MOST150_MDP.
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

                        // MOST25 uses Async where MOST150 uses MDP, and has no MEP token.
                        for (String s : rs.getString(most25ColumnKeyWord).split(",")) {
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
                    }

                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        // The converted map is returned even when a query failed, so rows read before the failure
        // still count.
        return ConversionChannel.getFromBusMap(channelMap);
    }
    // Collects the channels per mainboard number: <MainBoardnumber , ChannelTypeMap>
    private HashSet<ConversionChannel> getTSLChannelsFromQueryResult(String query) {
        // TSL variant. Rows are grouped by the mainboard number derived from LoggerModuleName,
        // each group with its own ChannelTypeMap, and each group's sets become channels carrying
        // that mainboard's offsets. Unlike the plain path, the MOST sub-types store the tokens
        // themselves, because createChannelsFromTSLRdbColumnValue recognizes MOST channels by
        // those tokens.
        HashSet<ConversionChannel> channels = new HashSet<>();
        HashMap<Integer, ChannelTypeMap> tslChannelMap = new HashMap<>();
        try {
            if (connection == null) {
                return channels;
            }
            PreparedStatement ps = connection.prepareStatement(query);
            ResultSet rs = ps.executeQuery();

            try {
                while (rs.next()) {  // iterating over filtered TraceBlockEntries

                    try {
                        // Rows from the same device share one group, which is created on that
                        // device's first row.
                        int mbnr = RdbTraceBlockEntry.getMainboardnumber(rs.getString("LoggerModuleName"));
                        if(!tslChannelMap.containsKey(mbnr))
                            tslChannelMap.put(mbnr, new ChannelTypeMap());
                        Iterator<String> iter = dataColumnMap.keySet().iterator();
                        while (iter.hasNext()) {
                            String colName = iter.next();
                            if (colName.equals(most25ColumnKeyWord) || colName.equals(most150ColumnKeyWord)) {  // skip only MOST sync&control channel data, will be processed below
                                continue;
                            }
                            String[] ch = rs.getString(colName).split(",");
                            addIndicesToChannelMap(tslChannelMap.get(mbnr), ch, dataColumnMap.get(colName));
                        }

                        for (String s : rs.getString(most150ColumnKeyWord).split(",")) {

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

                        for (String s : rs.getString(most25ColumnKeyWord).split(",")) {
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
                    }

                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        // Every channel type of every group is passed on, including empty sets, which produce no
        // channels. Example: mainboard 2 with CAN indices 1 and 3 yields two CAN channels carrying
        // mainboard 2 and its CAN offset.
        HashSet<ConversionChannel> result = new HashSet<>();
        for(Map.Entry<Integer, ChannelTypeMap> entry : tslChannelMap.entrySet())
        {
             for (Map.Entry<ChannelType, HashSet<String>> channelTypeEntry : entry.getValue().entrySet())
            {
                ChannelType key = channelTypeEntry.getKey();
                HashSet<ConversionChannel> ch = createChannelsFromTSLRdbColumnValue(key, channelTypeEntry.getValue(), entry.getKey());
                result.addAll(ch);
            }
        }
        return result;
    }

    public synchronized HashSet<ConversionChannel> getChannelsInTimeSpan(
            Long dataStartTimeUTC, Long dataEndTimeUTC) {

        // Selects blocks that overlap the closed interval: a block that ends at or after the start
        // and starts at or before the end. Example: a block from 100 to 200 matches requests for
        // 150..300 and 200..250 but not 201..300. The SELECT prefix ends with a space so that FROM
        // can follow directly.
        String query = getSelectQueryForDataColumns();

        query = query + "FROM " + RdbTraceBlockTbl.getTableName()
                + " WHERE (DataEndTimeUTC >= " + dataStartTimeUTC + " AND DataStartTimeUTC <= " + dataEndTimeUTC + ")";

        // The flag set in open decides which grouping applies.
        if  (isTSLReferenceDb)
            return getTSLChannelsFromQueryResult(query);
        else
            return getChannelsFromQueryResult(query);
    }

    /**
     * Buffers Block table from rdb
     *
     * RDB-BlockTable will be compiled to plain block table for RdbWrapper
     *
     * @return list of trace blocks sorted by database entry id
     */
    public synchronized ArrayList<RdbTraceBlockEntry> getTraceBlocks() {
        // Reads every block row using the column positions resolved at open and returns the list
        // sorted by DataBaseEntryId. Optional columns are detected by name from the statement
        // metadata; the scan stops once all four names have been found.
        ArrayList<RdbTraceBlockEntry> blockList = new ArrayList<>();
        try {
            if (connection == null) {
                return blockList;
            }
            String query = "SELECT * FROM \"" + RdbTraceBlockTbl.getTableName() + "\"";
            PreparedStatement ps = connection.prepareStatement(query);
            RdbTraceBlockEntry block = null;
            ResultSet rs = ps.executeQuery();

            try {
                int colCount = ps.getMetaData().getColumnCount();
                // check if DB Column exists
                boolean hasComment = false;
                boolean hasDataSize = false;
                boolean hasDiag = false;
                boolean hasCcpXcp = false;
                for (int i = 1; i <= colCount; ++i) {
                    switch (ps.getMetaData().getColumnName(i)) {
                        case "Comment":
                            hasComment = true;
                            break;
                        case "DataSize":
                            hasDataSize = true;
                            break;
                        case "CCPXCPData":
                            hasCcpXcp = true;
                            break;
                        case "DiagData":
                            hasDiag = true;
                            break;
                        default:
                            break;
                    }
                    if (hasComment && hasDataSize && hasCcpXcp && hasDiag) {
                        break;
                    }
                }
                // AudioData, Comment are optional columns, older version do not have it
                while (rs.next()) {
                    // A row whose read throws is logged and still added, keeping the fields set
                    // before the failure.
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
                        if (hasComment) {
                            block.setAudioData(rs.getString(traceBlockIndexes.audioDataIndex));
                        }
                        if (hasCcpXcp) {
                            block.setCcpXcpData(rs.getString(traceBlockIndexes.ccpXcpDataIndex));
                        }
                        if (hasDiag) {
                            block.setDiagData(rs.getString(traceBlockIndexes.diagDataIndex));
                        }
                        if (hasGPSColumn) {
                            block.setGpsData(rs.getString(traceBlockIndexes.gpsDataIndex));
                        }
                        if (hasECLColumn) {
                            block.setEclData(rs.getString(traceBlockIndexes.eclDataIndex));
                        }
                        if(hasComplexFilterandCLASSColum)
                        {
                            block.setComplexFilterData(rs.getString(traceBlockIndexes.complexFilterDataIndex));
                            block.setCLASSData(rs.getString(traceBlockIndexes.classDataIndex));
                        }
                        if(hasComment)
                            block.setComment(rs.getString(traceBlockIndexes.commentIndex));
                    } catch (SQLException sqlex) {
                        Logger.getLogger("").severe(sqlex.getMessage());
                    }
                    blockList.add(block);
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
            }
            Collections.sort(blockList, bCompare);
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return blockList;
    }

    /**
     * Fetches all data channels of the whole rdb
     *
     * @return set of channels
     */
    public synchronized HashSet<ConversionChannel> getDataChannels() {
        // TSL files take the per-mainboard path. Both calls cover every id from 0 upward.
        if(isTSLReferenceDb) return getTSLDataChannels(0, Long.MAX_VALUE);
        return getDataChannels(0, Long.MAX_VALUE);
    }

    /**
     * Get data channels out of a specific summary entry
     *
     * @param startupId id of summary entry; only for start of section (next
     * section start is needed)
     */
    public synchronized HashSet<ConversionChannel> getDataChannelsFromSummary(long startupId) {
        // Reads the first valid summary row linked to startupId and turns each of its data columns
        // into channels, skipping columns whose value is exactly n/a. Returns null when closed,
        // without a summary table, when no valid row matches, or on an SQL error. Only columns in
        // dataColumnMap are read, so the result depends on the version flags.
        try {
            if (connection == null) {
                return null;
            }
            if (!hasSummaryTable) {
                return null;
            }
            String query = "SELECT * FROM \"" + RdbTraceSummaryTbl.getTableName() + "\" WHERE StartUpDbIdLink LIKE "
                    + startupId + " AND Valid LIKE 1";
            PreparedStatement ps = connection.prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                HashSet<ConversionChannel> channels = new HashSet<>();
                for (String col : dataColumnMap.keySet()) {
                    HashSet<String> indices = new HashSet<>();
                    String dataChannels = rs.getString(col);
                    if (dataChannels.equals("n/a")) {
                        continue;
                    }
                    String[] split = dataChannels.split(",");
                    for (String sub : split) {
                        indices.add(sub.trim());
                    }
                    HashSet<ConversionChannel> colChannels = this.createChannelsFromRdbColumnValue(col, indices);
                    if (colChannels != null) {
                        channels.addAll(colChannels);
                    }
                }
                return channels;
            } else {
                return null;
            }

        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return null;
    }

    public synchronized HashSet<ConversionChannel> getTSLDataChannels(long startId, long endId){
        // For each data column, fetches that column and the module name for blocks in the
        // inclusive id range whose value is not n/a, groups the distinct strings by mainboard
        // number, and builds channels per group. Rows with an empty value or mainboard number -1
        // are skipped. Returns null when closed or on an SQL error, and the channels built so far
        // are then lost.
        try {
            if (connection == null) {
                return null;
            }
            
            HashSet<ConversionChannel> colChannels = new HashSet<>();
            // select channels in module
            for (String col : dataColumnMap.keySet()) {
  
                String query = "SELECT " + col + ", LoggerModuleName FROM \"" + RdbTraceBlockTbl.getTableName()
                        + "\" WHERE DataBaseEntryId >= " + startId
                        + " AND DataBaseEntryId <= " + endId 
                        + " AND " + col + " NOT LIKE 'n/a'";
                PreparedStatement ps = connection.prepareStatement(query);
                ResultSet rs = ps.executeQuery();

                HashMap<Integer, HashSet<String>> differentRows = new HashMap<>(); //Contains string in for xx,xx like 0,1,2,13,53,99
                while (rs.next()) {
                    String result = rs.getString(col);
                    int mbnr = RdbTraceBlockEntry.getMainboardnumber(rs.getString("LoggerModuleName"));
                    if (result.isEmpty() || (mbnr == -1)) {
                        continue;
                    }
                    else {
                        if(!differentRows.containsKey(mbnr)){
                            differentRows.put(mbnr, new HashSet<String>());
                        }
                        differentRows.get(mbnr).add(result);
                    }
                    
                }
                // <mainboardnumber, Channelset>
                for (Map.Entry<Integer, HashSet<String>> set : differentRows.entrySet()) {
                    // channel indicies as string
                    HashSet<String> indices = new HashSet<>();
                    // Splits every stored string of one mainboard and merges the trimmed indices.
                    // Example: "0,1" and "1, 4" give 0, 1 and 4.
                    for (String s : set.getValue()) {
                        String[] split = s.split(",");
                        for (String sub : split) {
                            sub = sub.trim();
                            indices.add(sub);

                        }

                    }

                    HashSet<ConversionChannel> result = this.createChannelsFromTSLRdbColumnValue(col, indices, set.getKey());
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
     * Fetches all appearing data channels from the rdb-file from rdb startId to rdb endId
     * @param startId
     * @param endId
     * @return channelMap
     */
    public synchronized HashSet<ConversionChannel> getDataChannels(long startId, long endId) {
        // Plain variant. Runs one query per data column over the inclusive id range, with n/a rows
        // excluded in SQL and empty values skipped here. The distinct strings are split and merged
        // before conversion. Example: CAN values "0,1" and "1,3" give indices 0, 1 and 3 and three
        // CAN channels. Returns null when closed or after an SQL error.
        try {
            if (connection == null) {
                return null;
            }
            HashSet<ConversionChannel> channels = new HashSet<>();

            for (String col : dataColumnMap.keySet()) {
  
                String query = "SELECT " + col + " FROM \"" + RdbTraceBlockTbl.getTableName()
                        + "\" WHERE DataBaseEntryId >= " + startId
                        + " AND DataBaseEntryId <= " + endId + " AND " + col + " NOT LIKE 'n/a'";
                PreparedStatement ps = connection.prepareStatement(query);
                ResultSet rs = ps.executeQuery();

                HashSet<String> differentRows = new HashSet<>();  //Contains string in for xx,xx like 0,1,2,13,53,99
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
                HashSet<ConversionChannel> colChannels = this.createChannelsFromRdbColumnValue(col, indices);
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
     * Finds all data time spans within the whole file that contain a marker
     * event on the given channel
     *
     * @param channel
     * @return start- and endtime of data-zones
     */
    public ArrayList<TimeSpan> getDataTimeSpansForMarkerEvents(ConversionChannel channel) {
        // Returns an empty list when closed. After an SQL error it returns the spans collected up
        // to that point.
        ArrayList<TimeSpan> spans = new ArrayList<>();
        try {
            if (connection == null) {
                return spans;
            }
            //Creating query strings
            String dataColumn = this.getDataColumn(channel.getType());
            // The search token is the index padded to two digits, so 7 becomes 07 and 12 stays 12.
            // For MOST sub-types it is the token stored in the MOST columns instead. getDataColumn
            // returns an empty name for types it does not list.
            String indexColumn = ((channel.getIndex() < 10) ? "0" : "") + channel.getIndex();
            if ((channel.getType() == ChannelType.CH_MOST150_CTRL) || (channel.getType() == ChannelType.CH_MOST25_CTRL)) {
                indexColumn = "Ctr";
            } else if (channel.getType() == ChannelType.CH_MOST150_MDP) {
                indexColumn = "MDP";
            } else if (channel.getType() == ChannelType.CH_MOST25_MDP) {
                indexColumn = "Async";
            } else if (channel.getType() == ChannelType.CH_MOST150_MEP) {
                indexColumn = "MEP";
            } else if ((channel.getType() == ChannelType.CH_MOST25_SYNC) || (channel.getType() == ChannelType.CH_MOST150_STREAM)) {
                indexColumn = "Sync";
            }

            // Walks the events in id order, remembering the latest section start. A section is
            // closed by a section end or by the last event. If a MARKER or INFO event was seen in
            // it, every block strictly between its start id and end id whose data column contains
            // the token is added as a time span. Without a preceding start the range begins at 0;
            // if the closing event is not a section end, the range runs to Long.MAX_VALUE.
            ArrayList<EventListEntry> events = this.getEvents();
            EventListEntry prevStartup = null;
            boolean markerFound = false;
            for (int i = 0; i < events.size(); ++i) {
                EventListEntry event = events.get(i);
                if (event.isSectionStartType()) {
                    prevStartup = event;
                }
                if (event.getType() == EventListEntry.EventType.MARKER || event.getType() == EventListEntry.EventType.INFO) {
                    markerFound = true;
                }
                boolean endEvent = event.isSectionEndType() || (i == events.size() - 1);
                if (endEvent && markerFound) {
                    //Check DB for data file checks and add det. time spans to list
                    long startId = 0;
                    if (prevStartup != null) {
                        startId = prevStartup.getUniqueId();
                    }
                    long endId = Long.MAX_VALUE;
                    if (event.isSectionEndType()) {
                        endId = event.getUniqueId();
                    }
                    String query = "SELECT * FROM \"" + RdbTraceBlockTbl.getTableName() + "\" WHERE \""
                            + dataColumn + "\" LIKE \"%" + indexColumn + "%\"";
                    query = query + " AND DataBaseEntryId > " + startId
                            + " AND DataBaseEntryId < " + endId;
                    PreparedStatement ps = connection.prepareStatement(query);
                    ResultSet rs = ps.executeQuery();
                    while (rs.next()) {
                        long start = rs.getLong("DataStartTimeUTC");
                        long end = rs.getLong("DataEndTimeUTC");
                        TimeSpan span = new TimeSpan(start, end);
                        spans.add(span);
                    }
                    // Cleared for each closed section so that a marker does not carry over into
                    // the next one.
                    markerFound = false;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return spans;
    }

    /**
     * Fetches all present voice notes.
     *
     * @return The voice notes, keyed by their start time rounded down to a
     * multiple of 1000000
     */
    public synchronized HashMap<Long, RdbVoiceNote> getVoiceNotes() {
        // Selects blocks whose AudioData begins with 00 and maps each one to a note holding the
        // joined file path and name and its time range. The key rounds the start time down to a
        // multiple of 1000000, for example 1234567890 becomes 1234000000, so a later row with the
        // same rounded key replaces an earlier one.
        HashMap<Long, RdbVoiceNote> voiceNotes = new HashMap<>();
        try {
            if (connection == null) {
                return voiceNotes;
            }
            String query = "SELECT * FROM \"" + RdbTraceBlockTbl.getTableName() + "\" WHERE \""
                    + "AudioData" + "\" LIKE \"00%\"";
            PreparedStatement ps = connection.prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            try {
                while (rs.next()) {
                    RdbVoiceNote vn = new RdbVoiceNote();
                    vn.path = rs.getString("FilePath")
                            + rs.getString("FileName");
                    vn.startTime = rs.getLong("DataStartTimeUTC");
                    vn.endTime = rs.getLong("DataEndTimeUTC");
                    voiceNotes.put((vn.startTime / 1000000) * 1000000, vn);
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return voiceNotes;
    }

    /**
     * Fetches all avaliable screenshots in the loggercard. A screenshot is
     * saved as a block and has a camera index saved in the same field.
     *
     * @return map because it can contain several images at the same timestamp
     */
    public synchronized HashMap<Long, HashMap<Integer, String>> getMarkerScreenshots() {
        // Selects blocks whose FileName contains .jpeg and groups their joined paths by start
        // time, then by the camera index read from CameraData as an integer. A repeated pair of
        // time and camera keeps the last row read.
        HashMap<Long, HashMap<Integer, String>> screenshots = new HashMap<>();
        try {
            if (connection == null) {
                return screenshots;
            }
            String query = "SELECT * FROM \"" + RdbTraceBlockTbl.getTableName() + "\" WHERE \""
                    + "FileName" + "\" LIKE \"%.jpeg%\"";
            PreparedStatement ps = connection.prepareStatement(query);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String screenshotPath = rs.getString("FilePath")
                        + rs.getString("FileName");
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
     * Identifies the id of the next section end (end might be a shutdown or
     * sudden death)
     *
     * @param from
     * @return next section end id
     */
    public synchronized long getNextSectionEndId(long from) {
        // Returns the id of the first SHUTDOWN or SUDDEN_DEATH event row the query returns with an
        // id greater than from. Returns -1 when closed, when no such row exists, or on an SQL
        // error.
        try {
            if (connection == null) {
                return -1;
            }
            String query = "SELECT DataBaseEntryId FROM " + EventListEntry.getTableName()
                    + " WHERE DataBaseEntryId > " + from
                    + " AND (Type LIKE \"SHUTDOWN\" OR Type LIKE \"SUDDEN_DEATH\")";
            PreparedStatement ps = connection.prepareStatement(query);
            long id = -1;
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                id = rs.getLong("DataBaseEntryId");
            }
            return id;
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return -1;
    }

    boolean hasSummaryTable() {
        return this.hasSummaryTable;
    }

    /**
     * Turns each index into a plain channel of the given type. Indices must be decimal integers; a
     * NumberFormatException ends the loop and is swallowed, and the channels added before it
     * remain.
     */
    private void addChannelsToSet(ChannelType channelType, HashSet<String> indices, HashSet<ConversionChannel> channels) {
        try {
            for (String index : indices) {
                channels.add(new ConversionChannel(channelType, Integer.parseInt(index), ""));
            }
        } catch (NumberFormatException numberFormatException) {
        }
    }

    private String getDataColumn(ChannelType channelType) {
        // Maps a channel type back to the block column that stores it. All MOST25 sub-types share
        // MOST25Data and all MOST150 sub-types share MOST150Data; types not listed give an empty
        // name.
        if (channelType == ChannelType.CH_CAN) {
            return canColumnKeyWord;
        }
        if ((channelType == ChannelType.CH_MOST25_CTRL)
                || (channelType == ChannelType.CH_MOST25_SYNC) || (channelType == ChannelType.CH_MOST25_MDP)) {
            return "MOST25Data";
        }
        if (channelType == ChannelType.CH_SERIAL) {
            return "SerialData";
        }
        if (channelType == ChannelType.CH_ETHERNET) {
            return "EthernetData";
        }
        if (channelType == ChannelType.CH_FLEXRAY) {
            return "FlexRayData";
        }
        if (channelType == ChannelType.CH_LIN) {
            return "LINData";
        }
        if ((channelType == ChannelType.CH_MOST150_CTRL) || (channelType == ChannelType.CH_MOST150_MEP)
                || (channelType == ChannelType.CH_MOST150_MDP) || (channelType == ChannelType.CH_MOST150_STREAM)) {
            return most150ColumnKeyWord;
        }
        if (channelType == ChannelType.CH_ANALOG_IN) {
            return "AnalogData";
        }
        if (channelType == ChannelType.CH_CAMERA) {
            return "CameraData";
        }
        if (channelType == ChannelType.CH_DIGITAL_IN) {
            return "GpioData";
        }
        if (channelType == ChannelType.CH_CCPXCP) {
            return "CCPXCPData";
        } 
        if (channelType == ChannelType.CH_DIAG) {
            return "DiagData";
        }
        if (channelType == ChannelType.CH_ECL) {
            return "ECLData";
        }
        if (channelType == ChannelType.CH_GPS)
        {
            return "GPSData";
        }
        if (channelType == ChannelType.CH_COMPLEXFILTER)
        {
            return "complexFilterData";
        }
        // undefined channel type
        return "";
    }

    public void copyData(ReferenceDb rdb) {
        // Copies only the data size and summary table flags from another instance. The other
        // flags, the column map and the connection stay as they are.
        hasDataSizeColumn = rdb.hasDataSizeColumn;
        hasSummaryTable = rdb.hasSummaryTable;
    }

    //===========================================Utility functions beyond this point==========================================
    public RdbWrapper.RdbVersion getFormatVersion() {
        // Returns a default RdbVersion when closed or when the query fails; otherwise the fields
        // are filled from the FormatVersion row.
        RdbWrapper.RdbVersion pVersion = new RdbWrapper.RdbVersion();
        if (!this.isOpen()) {
            return pVersion;
        }
        String versionQuery = "SELECT * FROM " + RdbVersionTbl.getTableName() + " WHERE Component='FormatVersion'";
        try {
            ResultSet rs = this.connection.prepareStatement(versionQuery).executeQuery();
            try {
                if (rs != null) {
                    pVersion.m_iVersionEntryId = rs.getLong("VersionEntryId");
                    pVersion.m_sComponent = rs.getString("Component");
                    pVersion.m_sVersion = rs.getString("Version");
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
            }
            return pVersion;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return pVersion;
    }

    private void getMaxDataBaseEntryId() {
        // Stores the larger of the block and event table maxima as the starting point for
        // automatic id numbering. Example: block max 40 and event max 45 give 45. MAX over an
        // empty table reads as 0.
        if (!this.isOpen())
            return;
        //get max DB ID from blockTable
        String query = "SELECT MAX(\"DataBaseEntryId\") FROM " + RdbTraceBlockTbl.getTableName();
        try {
            ResultSet rs = this.connection.prepareStatement(query).executeQuery();
            if (rs != null) {
                // The value is read by position because the query's result is labelled
                // MAX("DataBaseEntryId"); any failure is swallowed and leaves the fields at their
                // previous values.
                this.maxDataBaseEntryIdTBTbl = rs.getInt(1);
            }

            //get max DB ID from eventListTable
            query = "SELECT MAX (\"DataBaseEntryId\") FROM " + EventListEntry.getTableName();
            rs = this.connection.prepareStatement(query).executeQuery();
            if (rs != null) {
                this.maxDataBaseEntryIdEventTbl = rs.getInt(1);
            }

            if (this.maxDataBaseEntryIdEventTbl > this.maxDataBaseEntryIdTBTbl) {
                this.maxDataBaseEntryId = this.maxDataBaseEntryIdEventTbl;
            } else {
                this.maxDataBaseEntryId = this.maxDataBaseEntryIdTBTbl;
            }
        } catch (SQLException ex) {
        }

    }

    /**
     * Fragments for building INSERT statements. COMMA_NEXT_STRING ends a number and opens a quoted
     * text value, COMMA_PREV_STRING closes a text value before a number, COMMA_PREV_NEXT_STRING
     * separates two text values, and INSERT_END_PREV_STRING closes the last text value and the
     * statement.
     */
    private static final String INSERT_BEGIN = "INSERT INTO ";
    private static final String VALUES_MIDDLE = " VALUES (";
    private static final char COMMA = ',';
    private static final String COMMA_NEXT_STRING = ",'";
    private static final String COMMA_PREV_STRING = "',";
    private static final String COMMA_PREV_NEXT_STRING = "','";
    private static final String INSERT_END_PREV_STRING = "');";

    // Doubles single quotes so the text can be placed inside an SQL string literal
    private static String escapeSqlText(Object value) {
        // Doubling each single quote keeps the text inside its literal; for example It's is
        // written as 'It''s'. A null value becomes the text null through String.valueOf.
        return String.valueOf(value).replace("'", "''");
    }

    public synchronized boolean insert(RdbEventTbl pTable, boolean bSetAutomaticDbId) {
        // Inserts each event with EventEntryId left null. With bSetAutomaticDbId each row takes
        // maxDataBaseEntryId + 1 and the counter then advances, so with a maximum of 41 three
        // events get 42, 43 and 44 and the counter ends at 44. An SQL error stops the batch, keeps
        // the rows already written, and returns false.
        if (!this.isOpen()) {
            return false;
        }

        try {
            Statement st = this.connection.createStatement();
            for (RdbEvent e : pTable) {
                //Build query
                StringBuilder pBuilder = new StringBuilder(INSERT_BEGIN).append(RdbEventTbl.getTableName())
                        .append(VALUES_MIDDLE).append("null").append(COMMA).append(bSetAutomaticDbId ? maxDataBaseEntryId + 1 : e.m_iDataBaseEntryId)
                        .append(COMMA_NEXT_STRING).append(e.m_pRdbEventType.toString()).append(COMMA_PREV_STRING).append(e.m_iEventTimeUTC)
                        .append(COMMA_NEXT_STRING).append(escapeSqlText(e.m_sEventTimeZone)).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.m_sGPSPos))
                        .append(COMMA_PREV_STRING).append(e.m_iTypeIndex).append(COMMA_NEXT_STRING)
                        .append(escapeSqlText(e.m_sComment)).append(INSERT_END_PREV_STRING);

                st.executeUpdate(pBuilder.toString());
                if (bSetAutomaticDbId)
                    ++maxDataBaseEntryId;
            }
            return true;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return false;
    }

    public synchronized boolean insert(RdbTraceBlockTbl pTable, boolean bSetAutomaticDbId) {
        // Values follow the column order of createDataBase: TraceEntryId null, the id, the module
        // and file fields, sizes and times, n/a for both GPS position columns, block number, time
        // zone and config backup, then the data columns with n/a in the ApixData slot, and the
        // comment last. Automatic numbering works as for events, and a failure stops the batch but
        // keeps the earlier rows.
        if (!this.isOpen()) {
            return false;
        }
        try {
            Statement st = this.connection.createStatement();
            for (RdbTraceBlockEntry e : pTable) {
                //Build query
                StringBuilder pBuilder = new StringBuilder(INSERT_BEGIN).append(RdbTraceBlockTbl.getTableName())
                        .append(VALUES_MIDDLE).append("null").append(COMMA).append(bSetAutomaticDbId ? maxDataBaseEntryId + 1 : e.getDataBaseEntryId())
                        .append(COMMA_NEXT_STRING).append(escapeSqlText(e.getLoggerModuleName())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getFilePath()))
                        .append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getFileName())).append(COMMA_PREV_STRING).append(e.getFileSize())
                        .append(COMMA).append(e.getDataSize()).append(COMMA).append(e.getStartTime())
                        .append(COMMA).append(e.getEndTime()).append(COMMA_NEXT_STRING).append("n/a")
                        .append(COMMA_PREV_NEXT_STRING).append("n/a").append(COMMA_PREV_STRING).append(e.getBlockNr())
                        .append(COMMA_NEXT_STRING).append(escapeSqlText(e.getTimezone())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getCfgBackup()))
                        .append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getCANDataString())).append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(e.getMOST25DataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getSerialDataString())).append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(e.getEthernetDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getFlexRayDataString())).append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(e.getLINDataString())).append(COMMA_PREV_NEXT_STRING).append("n/a").append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(e.getMOST150DataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getCameraDataString())).append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(e.getAnalogDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getGpioDataString())).append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(e.getAudioDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getCcpXcpDataString())).append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(e.getDiagDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getGpsDataString())).append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(e.getEclDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getComplexFilterDataString())).append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(e.getCLASSDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getComment())).append(INSERT_END_PREV_STRING);
                st.executeUpdate(pBuilder.toString());
                if (bSetAutomaticDbId)
                    ++maxDataBaseEntryId;
            }
            return true;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return false;
    }

    public synchronized boolean insert(RdbTraceSummaryTbl pTable, boolean bSetAutomaticDbId) {
        // Summary rows keep their own EntryId. With bSetAutomaticDbId the current
        // maxDataBaseEntryId itself is written and then incremented, so with a maximum of 41 two
        // rows get 41 and 42. The ApixData slot is written as an empty string, and validity is
        // stored as 1 or 0.
        if (!this.isOpen()) {
            return false;
        }

        try {
            Statement st = this.connection.createStatement();

            for (SummaryEntry e : pTable) {
                //Build query
                StringBuilder pBuilder = new StringBuilder(INSERT_BEGIN).append(RdbTraceSummaryTbl.getTableName())
                        .append(VALUES_MIDDLE).append(e.getEntryId()).append(COMMA).append(bSetAutomaticDbId ? maxDataBaseEntryId : e.getDataBaseEntryId())
                        .append(COMMA).append(e.isIsValid() ? 1 : 0).append(COMMA).append(e.getStartUpDbIdLink())
                        .append(COMMA).append(e.getAllDataFileSize()).append(COMMA).append(e.getAllDataSize())
                        .append(COMMA_NEXT_STRING).append(escapeSqlText(e.getCANDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getMOST25DataString()))
                        .append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getSerialDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getEthernetDataString()))
                        .append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getFlexRayDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getLINDataString()))
                        .append(COMMA_PREV_NEXT_STRING).append("").append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getMOST150DataString()))
                        .append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getCameraDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getAnalogDataString()))
                        .append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getGPIODataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getAudioDataString()))
                        .append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getCcpxcpDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getDiagDataString()))
                        .append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getGpsDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getEclDataString()))
                        .append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getComplexFilterData())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(e.getCLASSDataString()))
                        .append(INSERT_END_PREV_STRING);

                st.executeUpdate(pBuilder.toString());
                if (bSetAutomaticDbId)
                    ++maxDataBaseEntryId;
            }
            return true;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return false;
    }

    /**
     * Inserts delivered event.
     * @param pEvent event to insert
     * @return true if inserted, false if failed
     */
    public boolean insert(RdbEvent pEvent) {
        if (!this.isOpen()) {
            // Writes one event with its own EventEntryId and DataBaseEntryId; the automatic
            // counter is neither used nor advanced.
            return false;
        }

        try {
            Statement st = this.connection.createStatement();

            //Build query
            StringBuilder pBuilder = new StringBuilder(INSERT_BEGIN).append(RdbEventTbl.getTableName())
                    .append(VALUES_MIDDLE).append(pEvent.m_iEventEntryId).append(COMMA).append(pEvent.m_iDataBaseEntryId)
                    .append(COMMA_NEXT_STRING).append(pEvent.m_pRdbEventType.toString()).append(COMMA_PREV_STRING).append(pEvent.m_iEventTimeUTC)
                    .append(COMMA_NEXT_STRING).append(escapeSqlText(pEvent.m_sEventTimeZone)).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(pEvent.m_sGPSPos))
                    .append(COMMA_PREV_STRING).append(pEvent.m_iTypeIndex).append(COMMA_NEXT_STRING)
                    .append(escapeSqlText(pEvent.m_sComment)).append(INSERT_END_PREV_STRING);

            st.executeUpdate(pBuilder.toString());
            return true;

        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return false;
    }

    /**
     * Inserts delivered traceBlock.
     *
     * @param pBlock traceBlock Entry to insert
     * @return true if inserted, false if failed
     */
    public boolean insert(RdbTraceBlockEntry pBlock) {
        // Writes one block with its own TraceEntryId and DataBaseEntryId, in the same value order
        // as the batch insert, and leaves the counter unchanged.
        if (!this.isOpen()) {
            return false;
        }

        try {
            Statement st = this.connection.createStatement();

            //Build query
            StringBuilder pBuilder = new StringBuilder(INSERT_BEGIN).append(RdbTraceBlockTbl.getTableName())
                        .append(VALUES_MIDDLE).append(pBlock.getTraceEntryID()).append(COMMA).append(pBlock.getDataBaseEntryId())
                        .append(COMMA_NEXT_STRING).append(escapeSqlText(pBlock.getLoggerModuleName())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(pBlock.getFilePath()))
                        .append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(pBlock.getFileName())).append(COMMA_PREV_STRING).append(pBlock.getFileSize())
                        .append(COMMA).append(pBlock.getDataSize()).append(COMMA).append(pBlock.getStartTime())
                        .append(COMMA).append(pBlock.getEndTime()).append(COMMA_NEXT_STRING).append("n/a")
                        .append(COMMA_PREV_NEXT_STRING).append("n/a").append(COMMA_PREV_STRING).append(pBlock.getBlockNr())
                        .append(COMMA_NEXT_STRING).append(escapeSqlText(pBlock.getTimezone())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(pBlock.getCfgBackup()))
                        .append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(pBlock.getCANDataString())).append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(pBlock.getMOST25DataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(pBlock.getSerialDataString())).append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(pBlock.getEthernetDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(pBlock.getFlexRayDataString())).append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(pBlock.getLINDataString())).append(COMMA_PREV_NEXT_STRING).append("n/a").append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(pBlock.getMOST150DataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(pBlock.getCameraDataString())).append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(pBlock.getAnalogDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(pBlock.getGpioDataString())).append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(pBlock.getAudioDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(pBlock.getCcpXcpDataString())).append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(pBlock.getDiagDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(pBlock.getGpsDataString())).append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(pBlock.getEclDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(pBlock.getComplexFilterDataString())).append(COMMA_PREV_NEXT_STRING)
                        .append(escapeSqlText(pBlock.getCLASSDataString())).append(COMMA_PREV_NEXT_STRING).append(escapeSqlText(pBlock.getComment())).append(INSERT_END_PREV_STRING);

                st.executeUpdate(pBuilder.toString());
            
            return true;

        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return false;
    }

    /**
     * Deletes all TraceBlockEntries from rdb-file in given id-range (inclusive)
     *
     * @param iDbIdStart minimal tracedbid for the TraceBlocks to delete
     * @param iDbIdEnd maximal tracedbid for the TraceBlocks to delete
     * @return integer 0 in case of success, -1 else
     */
    public int deleteTraceBlocksByDbId(long iDbIdStart, long iDbIdEnd) {
        // Deletes blocks with ids from start through end inclusive. Returns 0 on success and -1
        // when closed or on an SQL error; a range that matches no rows still returns 0.
        if (!this.isOpen()) {
            return -1;
        }

        try {
            Statement st = this.connection.createStatement();
            String query = "DELETE FROM \"" + RdbTraceBlockTbl.getTableName() + "\" WHERE \""
                    + "DataBaseEntryId"
                    + "\" >=" + iDbIdStart + " AND \"" + "DataBaseEntryId" + "\" <=" + iDbIdEnd;

            //Execute query
            st.execute(query);
            return 0;

        } catch (SQLException ex) {
            ErrorHandler.getDefault().handleCritical(ex.getMessage());
        }
        return -1;
    }
    
    private HashSet<ConversionChannel> createChannelsFromTSLRdbColumnValue(ChannelType type, HashSet<String> indices, int mainboardnumber)
    {
        // Builds channels for one channel type and one mainboard. Mainboard 0 skips the map check;
        // any other number missing from m_mTslMap gives an empty set. MOST tokens are recognized
        // whichever MOST type is passed. Each complex filter value becomes one channel named by
        // its text. Other types parse every index as an integer and attach an offset: 1 for
        // mainboard 0, otherwise the device's offset for that type.
        HashSet<ConversionChannel> channels = new HashSet<>();   
        if(mainboardnumber != 0)
        {
            if(!m_mTslMap.containsKey(mainboardnumber))
                return channels;
        }
        RdbTslTblEntry entry = m_mTslMap.get(mainboardnumber);

        switch (type) {
            case CH_MOST25_CTRL:
            case CH_MOST25_SYNC:
            case CH_MOST25_MDP: {
                if (indices.contains("Ctr")) {
                    channels.add(new ConversionChannel(ChannelType.CH_MOST25_CTRL, 0, "", mainboardnumber, lookup));
                }
                if (indices.contains("Async")) {
                    channels.add(new ConversionChannel(ChannelType.CH_MOST25_MDP, 0, "", mainboardnumber, lookup));
                }
                if (indices.contains("Sync")) {
                    channels.add(new ConversionChannel(ChannelType.CH_MOST25_SYNC, 0, "", mainboardnumber, lookup));
                }   break;
            }
            case CH_MOST150_CTRL:
            case CH_MOST150_STREAM:
            case CH_MOST150_MEP:
            case CH_MOST150_MDP: {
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
                }   break;
            }
            case CH_COMPLEXFILTER:
            {
                for (String s : indices) {
                    channels.add(new ConversionChannel(ChannelType.CH_COMPLEXFILTER, 0, s, mainboardnumber, lookup));
                }
                break;
            }
            default:{
                try {
                    for (String index : indices) {
                        int indx = Integer.parseInt(index);
                        // Example: Ethernet index 5 on mainboard 2 takes that device's first
                        // Ethernet offset, and index 100 its second Ethernet offset. A non-integer
                        // index ends the loop.
                        int offset = (mainboardnumber ==  0) ? 1 : getOffsetForChannelType(type, entry, indx);
                        channels.add(new ConversionChannel(type, indx, "", mainboardnumber, offset, lookup));
                    }
                } catch (NumberFormatException numberFormatException) {
                }
            }
        }
        return channels;
    }
    //<MainboardNumber, <Indices>>
    private HashSet<ConversionChannel> createChannelsFromTSLRdbColumnValue(String col, HashSet<String> indices, int mainboardnumber)
    {
        // Maps a column name to a channel type. Both MOST columns and the complex filter column
        // are fixed; any other column is looked up in dataColumnMap.
        switch (col) {
             case most25ColumnKeyWord:

            {
                return createChannelsFromTSLRdbColumnValue(ChannelType.CH_MOST25_CTRL, indices, mainboardnumber);
            }
            case most150ColumnKeyWord:
            {
                return createChannelsFromTSLRdbColumnValue(ChannelType.CH_MOST150_CTRL, indices, mainboardnumber);
            }
            case complexFilterColumnKeyWord:
            {
                 return createChannelsFromTSLRdbColumnValue(ChannelType.CH_COMPLEXFILTER, indices, mainboardnumber);
            }
               
             default:
            {
                ChannelType channelType = dataColumnMap.get(col);
                return createChannelsFromTSLRdbColumnValue(channelType, indices, mainboardnumber);
            }
                
        }
    
    }

    private int getOffsetForChannelType(ChannelType type, RdbTslTblEntry entry, int index) {
        // Picks the device offset for a channel type from the TSL entry. Ethernet indices below 99
        // use the first Ethernet offset, and 99 and above use the second. Types without a listed
        // offset, such as MOST or GPS, get 1.
        switch(type) {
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
            default:
                return 1;
            }
    }
    
    private HashSet<ConversionChannel> createChannelsFromRdbColumnValue(String col, HashSet<String> indices) {
        // Plain counterpart without mainboard or offset. MOST columns map tokens to sub-types, the
        // complex filter column makes one channel per value, and other columns parse integer
        // indices through addChannelsToSet. Example: MOST25Data tokens Ctr and Sync give
        // CH_MOST25_CTRL and CH_MOST25_SYNC.
        HashSet<ConversionChannel> channels = new HashSet<>();
        switch (col) {
            case most25ColumnKeyWord:

            {
                if (indices.contains("Ctr")) {
                    channels.add(new ConversionChannel(ChannelType.CH_MOST25_CTRL, 0, ""));
                }
                if (indices.contains("Async")) {
                    channels.add(new ConversionChannel(ChannelType.CH_MOST25_MDP, 0, ""));
                }
                if (indices.contains("Sync")) {
                    channels.add(new ConversionChannel(ChannelType.CH_MOST25_SYNC, 0, ""));
                }   break;
            }
            case most150ColumnKeyWord:

            {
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
                }   break;

            }
            case complexFilterColumnKeyWord:
                for(String s : indices)
                    channels.add(new ConversionChannel(ChannelType.CH_COMPLEXFILTER, 0, s));
                break;
            default: {
                ChannelType channelType = dataColumnMap.get(col);
                addChannelsToSet(channelType, indices, channels);
                break;
            }
        }
        return channels;
    }
    
    private String getSelectQueryForDataColumns() {
        // Produces SELECT, then every dataColumnMap key followed by a comma and space, then
        // LoggerModuleName and a trailing space, for example SELECT CAN_CANextData, SerialData,
        // LoggerModuleName with FROM appended by the caller. Column order follows the map's
        // iteration order; this does not matter because rows are read by name.
        if (connection == null) {
            return "";
        }
        //create dynamic Query
        StringBuilder queryBuilder = new StringBuilder("SELECT ");
        Object[] colArray = dataColumnMap.keySet().toArray();
        for (int i = 0; i < colArray.length; ++i) {
            String col = (String) colArray[i];
            if(col != null) {
                queryBuilder.append(col);
                queryBuilder.append(", ");
            }
        }
        queryBuilder.append("LoggerModuleName");
        queryBuilder.append(" ");
        return queryBuilder.toString();
    }
    
    public static class ChannelTypeMap extends HashMap<ChannelType, HashSet<String>> {

        /**
         * Stores all different channel indices for each channel type;
         * Contains all channels eventually used in rdb, initialized with
         * length of 0 to use .clear()
         */
        public ChannelTypeMap() {
            // Creates an empty set for every channel type except CH_UNDEFINED, so callers can add
            // to get(type) without a null check.
            for (ChannelType c : ChannelType.values()) {
                if (!c.equals(ChannelType.CH_UNDEFINED)) {  // we don't need CH_UNDEFINED
                    this.put(c, new HashSet<>());
                }
            }
        }
    }

}
