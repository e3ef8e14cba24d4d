/*
 * Stores terminal entries in an SQLite file through JDBC and keeps a cache of them sorted by
 * database id. open reads the file's format version, migrates older files by copying their rows
 * into a newly created file, resets task states left over from an earlier session, and then loads
 * the cache. Entries that are loaded or inserted register this object as their listener, so
 * property changes on them are written back to their columns by propertyChange and announced to
 * this object's own listeners. Deletions replace the cache with the entries that are kept, and a
 * background RequestProcessor writes the removed rows to a ".bak1" side file. mutex guards the
 * cache and most statements on the connection, and openMutex guards open and isOpen.
 */
package de.braveto.bpng.client.terminal.db;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.terminal.DLSpanContainer;
import de.braveto.bpng.client.terminal.TerminalDLSpan;
import de.braveto.bpng.client.terminal.factories.TaskRegistry;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.xml.ws.Holder;

import org.openide.util.Exceptions;
import org.openide.util.RequestProcessor;

/**
 * Database to store all the TerminalDbEntries.
 *
 */
public class TerminalDb implements PropertyChangeListener {

    /**
     * Names of the events fired on pcs. An inserted event carries the new entry. An entry update
     * carries the column name as its old value and the entry as its new value. A database update
     * carries the whole cache after a deletion.
     */
    public static final String PROP_TDBENTRY_INSERTED = "TerminalDbEntryInserted";
    public static final String PROP_TDBENTRY_UPDATE = "TerminalDbEntryUpdate";
    public static final String PROP_TDB_UPDATE = "TerminalDataBaseUpdate";
    /**
     * Names the table that holds the FormatVersion row; createDataBase writes currentVersion into
     * it.
     */
    private static final String VersionTableName = "VersionTable";
    private static final String currentVersion = "1.3.0";
    /**
     * Null while closed; isOpen tests only this field.
     */
    private Connection connection = null;
    /**
     * Version text read from VersionTable on open. The migration checks and the backup file name
     * in convertToCurrentVersion both use it.
     */
    private String version;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Sorts by DataBaseEntryId ascending, so in the cache an entry with a higher index has a
     * higher id.
     */
    EntryCompare compare = new EntryCompare();
    /**
     * Null until getTerminalTable loads it, and null again after close.
     */
    private TdbTable tdbEntries = null;
    /**
     * Holds entries inserted through this instance until propertyChange sees a Disappeared value
     * other than -1. deleteAllEntries keeps these entries.
     */
    private final TdbTable currentlyConnectedEntries = new TdbTable();
    private final Object openMutex = new Object();
    private final Object mutex  = new Object();
    /**
     * Empty while closed; the deletion backup derives its ".bak1" file name from this path.
     */
    private String dbPath = "";
    /**
     * Runs the backup writes of deleteAllEntriesExcept away from the calling thread.
     */
    private RequestProcessor backupProcessor = new RequestProcessor();


    /**
     * Opens the SQLite file at path, creating it first when it is missing and create is true.
     * Returns false for a null or empty path or a missing file without create; an SQLException
     * while opening is printed and returns false.
     */
    public boolean open(String path, boolean create){
        synchronized(openMutex){
            try {
                if(path == null || path.isEmpty()){
                    return false;
                }

                File f = new File(path);
                // With create true, createDataBase leaves its connection open on the new file, and
                // close drops it so the code below opens a fresh one.
                if(!f.exists()){
                    if (create){
                        createDataBase(path);
                        close();
                    }else{
                        return false;
                    }
                }

                String url = "jdbc:sqlite:" + path;

                // Reopening an already open instance closes the previous connection first.
                if(connection != null){
                    connection.close();
                }
                connection = DriverManager.getConnection(url);

                // first: get version
                String query = "SELECT Version FROM " + VersionTableName;
                PreparedStatement ps = connection.prepareStatement(query);
                ResultSet rs = ps.executeQuery();
                // If VersionTable has no row, version keeps whatever value it held before.
                if(rs.next()){
                    version = rs.getString("Version");
                }
                rs.close();
                ps.close();

                //Convert incompatible data base before continuing
                Set<String> missingColumns = new HashSet<String>();
                // A result of 2 from compareVersions adds the columns introduced in that release.
                // The checks add up, so a file that is behind all three releases gets the union of
                // the three column sets.
                if(CommonFunctions.compareVersions(version, "1.1.0") == 2){
                    missingColumns.addAll(TdbEntry.newColumnsIn_v1_1_0);
                }
                if(CommonFunctions.compareVersions(version, "1.2.0") == 2){
                    missingColumns.addAll(TdbEntry.newColumnsIn_v1_2_0);
                }
                if(CommonFunctions.compareVersions(version, "1.3.0") == 2){
                    missingColumns.addAll(TdbEntry.newColumnsIn_v1_3_0);
                }
                if(!missingColumns.isEmpty()){
                    // The conversion rebuilds the file and calls open again on it. That inner call
                    // runs the steps below on the converted file, and this call then repeats them
                    // on the new connection.
                    convertToCurrentVersion(missingColumns, path);
                }

                // Runs before the cache loads, so the loaded entries already show the reset
                // states.
                updateDeadTaskStates();

                // Fills the cache; the result is not used here. dbPath is set only when every step
                // succeeds.
                getTerminalTable();
                dbPath = path;
                return true;
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            // Reached only after an SQLException.
            return false;
        }
    }

    /**
     * Drops the cache even when the instance is already closed, so the next getTerminalTable
     * reloads from disk. dbPath is cleared only when the connection closes without an exception.
     */
    public synchronized void close(){

        synchronized(mutex){
            tdbEntries = null;
            if(connection == null){
                return;
            }
            try {
                connection.close();
                connection = null;
                dbPath = "";
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            return;
        }
    }

    /**
     * Creates the entry table and the version table, then stores currentVersion as FormatVersion
     * under id 1. The connection stays in the connection field, and open closes it right
     * afterward. An IOException or SQLException is printed, and the method returns false.
     */
    public boolean createDataBase(String path){
        File f = new File(path);
        try {
            f.createNewFile();
            String url = "jdbc:sqlite:" + path;

            connection = DriverManager.getConnection(url);
            Statement pStatement = connection.createStatement();

            pStatement.executeUpdate(TdbTable.getTableCreationSQLCmd());
            pStatement.executeUpdate("CREATE TABLE " + VersionTableName +
                    " (VersionEntryId INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL, "
                    + "Component VARCHAR, Version VARCHAR )");
            Statement st = connection.createStatement();
            String query = "INSERT INTO " + VersionTableName + " VALUES (" +
                    1 + ", " + "'FormatVersion'" + ", " + "'" + currentVersion + "'" + ")";
            st.executeUpdate(query);

            pStatement.close();
            st.close();
            return true;
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return false;
    }

    public synchronized TdbTable getTerminalTable(){
        synchronized(mutex){
            // Once the cache is loaded, later calls return a TdbTable constructed from it. The
            // first load returns the cache itself.
            if(tdbEntries != null){
                return new TdbTable(tdbEntries);
            }
            try {
                // While closed, tdbEntries is still null at this point, so the method returns
                // null.
                if(connection == null){
                    return tdbEntries;
                }
                tdbEntries = new TdbTable();
                String query = "SELECT * FROM \"" + TdbTable.getTableName() + "\"";
                PreparedStatement ps = connection.prepareStatement(query);
                TdbEntry entry = null;
                try (ResultSet rs = ps.executeQuery()) {
                    while(rs.next()){
                        entry = new TdbEntry();

                        // A missing column or bad value stops filling this row only. The entry is
                        // still added with the fields set up to that point.
                        try{
                            entry.setDataBaseEntryId(rs.getLong("DataBaseEntryId"));
                            entry.setMbnr(rs.getString("Mbnr"));
                            entry.setSn(rs.getString("SN"));
                            entry.setLoggerName(rs.getString("LoggerName"));
                            entry.setDetectedTS(rs.getLong("Detected"));
                            entry.setDisappearedTS(rs.getLong("Disappeared"));
                            entry.setGroupName(rs.getString("GroupName"));

                            // task states
                            for(TerminalTask.Type type : TdbEntry.taskStateColumnNameMap.keySet()){
                                entry.setTaskState(type, rs.getString(TdbEntry.taskStateColumnNameMap.get(type)));
                            }

                            entry.setDlSpans(rs.getString("DLSpans"));
                            entry.setConvSpans(rs.getString("ConvSpans"));
                            entry.setDlTarget(rs.getString("DLTarget"));
                            entry.setConvTarget(rs.getString("ConvTarget"));
                            entry.setCfgFile(rs.getString("CFGFile"));
                            entry.setFwFile(rs.getString("FWFile"));
                            entry.setLicFile(rs.getString("LICFile"));
                            // Booleans are stored as text, and only the exact string "true" gives
                            // true.
                            entry.setResumeDL(rs.getString("ResumeDL").equals(Boolean.TRUE.toString()));
                            entry.setConvType(rs.getString("ConvType"));
                            entry.setResumeConv(rs.getString("ResumeConv").equals(Boolean.TRUE.toString()));
                            entry.setLastMessage(rs.getBytes("LastMessage"));
                        }catch (SQLException sqlex){
                            Logger.getLogger("").severe(sqlex.getMessage());
                        }
                        // Lets later setter calls on the entry reach propertyChange and be written
                        // back to the file.
                        entry.addPropertyChangeListener(this);
                        tdbEntries.add(entry);
                    }
                    rs.close();
                    ps.close();
                }
                // Id order lets the scans that start at the end of the table find the newest
                // entries first.
                Collections.sort(tdbEntries, compare);
            } catch (SQLException ex) {
                // If the query fails, the partly filled cache is returned and kept. Because it is
                // no longer null, later calls do not reload it.
                Logger.getLogger("").severe(ex.getMessage());
            }
            return tdbEntries;
        }
    }

    public boolean insert(TdbEntry entry){
        if(!isOpen()){
            return false;
        }
        synchronized(mutex){
            try {
                StringBuilder sb = new StringBuilder();
                //Insert a new entry.
                sb.append("INSERT INTO ");
                sb.append(TdbTable.getTableName());
                sb.append(" VALUES (");

                // The entry builds its own value list, which must hold the placeholder for
                // parameter 1. That parameter receives the LastMessage bytes below.
                sb.append(entry.getCommaSeparatedValues());
                sb.append(");");

                PreparedStatement st = connection.prepareStatement(sb.toString());
                st.setBytes(1, entry.getLastMessage());

                int row = st.executeUpdate();
                st.close();

                //Get the primary key value of the inserted entry.
                if(row > 0){
                    String query = "SELECT last_insert_rowid()";
                    PreparedStatement ps = connection.prepareStatement(query);

                    try (ResultSet rs = ps.executeQuery())
                    {
                        if(rs.next()){
                            long id = rs.getLong(1);
                            entry.setDataBaseEntryId(id);
                        }
                        rs.close();
                        ps.close();
                    }
                }
            } catch (SQLException ex) {
                // If the insert fails, the entry reaches neither the cache nor the listeners.
                ErrorHandler.getDefault().handleCritical(ex.getMessage());
                return false;
            }

            // Needs a loaded cache, which open provides. Appending keeps id order, because
            // AUTOINCREMENT gives each new row a larger id.
            tdbEntries.add(entry);
            // The entry counts as connected until propertyChange sees a Disappeared value other
            // than -1.
            currentlyConnectedEntries.add(entry);
            pcs.firePropertyChange(PROP_TDBENTRY_INSERTED, null, entry);
            return true;
        }
    }

    public boolean isOpen(){

        synchronized(openMutex){
            return connection != null;
        }
    }

    //Update a specific attribute of the TerminalDbEntry.
    public boolean updateEntry(String columnName, String newValue, TdbEntry entry)
    {
        // Refuses entries that are not in the cache. The column name goes into the SQL text as
        // given, and only the value is bound as a parameter.
        synchronized(mutex){
            if(tdbEntries == null || !tdbEntries.contains(entry)){
                return false;
            }

            StringBuilder sqlCmd = new StringBuilder();
            sqlCmd.append("UPDATE ").append(TdbTable.getTableName()).append(" SET ")
                    .append(columnName);
            sqlCmd.append(" = ? WHERE ")
                    .append("DataBaseEntryId");
            // The id is written into the statement text, so the entry must already carry the id it
            // got from insert or from the load.
            sqlCmd.append(" = ").append(entry.getDataBaseEntryId());

            boolean retry = true;
            int cnt = 0;

            // The update is tried twice before giving up.
            while(retry)
            {
                try{
                    cnt ++;
                    PreparedStatement st = connection.prepareStatement(sqlCmd.toString());
                    // Because String.valueOf receives the value as an Object, a null newValue is
                    // stored as the text "null".
                    st.setString(1, String.valueOf(newValue));
                    st.executeUpdate();
                    st.close();
                    retry = false;
                } catch (SQLException ex){
                    // The first failure waits 50 ms and loops again. The second failure prints the
                    // exception, returns false and fires no event.
                    if(cnt == 2){
                        Exceptions.printStackTrace(ex);
                        return false;
                    }
                    try{
                        Thread.sleep(50);
                    } catch (InterruptedException ex1){
                        Exceptions.printStackTrace(ex1);
                    }
                }
            }
            // The old-value slot carries the column name, not the previous value.
            pcs.firePropertyChange(PROP_TDBENTRY_UPDATE, columnName, entry);
            return true;
        }
    }

    /**
     * Byte variant used for LastMessage. It binds the array as the parameter, tries once, and
     * fires PROP_TDBENTRY_UPDATE only when the update succeeds.
     */
    private boolean updateEntry(String columnName, byte[] lastMsg, TdbEntry entry)
    {
        synchronized(mutex){
            if(!tdbEntries.contains(entry)){
                return false;
            }
            StringBuilder sqlCmd = new StringBuilder();
            sqlCmd.append("UPDATE ").append(TdbTable.getTableName()).append(" SET ")
                    .append(columnName);
            sqlCmd.append(" = ? WHERE ").append("DataBaseEntryId");
            sqlCmd.append(" = ").append(entry.getDataBaseEntryId());

            try {
                PreparedStatement ps = connection.prepareStatement(sqlCmd.toString());
                ps.setBytes(1, lastMsg);
                ps.executeUpdate();
                ps.close();
            } catch (SQLException ex){
                Exceptions.printStackTrace(ex);
                return false;
            }
            pcs.firePropertyChange(PROP_TDBENTRY_UPDATE, columnName, entry);
            return true;
        }
    }

    //Return all the downloaded spans of this terminal entry.
    public DLSpanContainer getDownloadedSpans(String mbnr){
        // Merges the DLSpans of every row whose Mbnr matches and whose DLState is TTS_DONE_OK.
        // Returns null while closed, and an empty container when nothing matches or the query
        // fails.
        synchronized(mutex){

        DLSpanContainer allSpans = new DLSpanContainer();

        HashSet<TerminalDLSpan> spanSet = new HashSet<TerminalDLSpan>();

        try {
            if(connection == null){
                return null;
            }
            StringBuilder query = new StringBuilder();
            query.append("SELECT ").append("DLSpans").append(" FROM \"");
            query.append(TdbTable.getTableName()).append("\" WHERE ").append("Mbnr");
            // Because LIKE is used, any % or _ characters in mbnr act as wildcards.
            query.append(" LIKE ? AND ").append("DLState");
            query.append(" LIKE \"").append(TerminalTask.State.TTS_DONE_OK).append("\"");
            PreparedStatement ps = connection.prepareStatement(query.toString());
            ps.setString(1, String.valueOf(mbnr));
            try (ResultSet rs = ps.executeQuery())
            {
                while(rs.next()){
                    String spans = rs.getString("DLSpans");
                    DLSpanContainer container = new DLSpanContainer(spans);
                    for (TerminalDLSpan span : container) {
                        // The first occurrence of each span wins. For example, rows holding spans
                        // A,B and B,C give A,B,C.
                        if(!spanSet.contains(span)){
                            allSpans.add(span);
                            spanSet.add(span);
                        }
                    }

                }
                rs.close();
                ps.close();
            }
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return allSpans;

        }
    }

    //Find the most recent download to resume considering the given mainboard number.
    public TdbEntry getDownloadToResume(String mbnr){
        // Works on the id-sorted table, so scanning from the end returns the newest matching entry
        // with ResumeDL set, or null if none matches.
        TdbTable terminalTable = getTerminalTable();
        //Get the most recent entry.
        for(int i = terminalTable.size() - 1; i >= 0; --i){
            TdbEntry entry = terminalTable.get(i);
            if(entry.getMbnr().equals(mbnr) && entry.getResumeDL()){
                return entry;
            }
        }
        return null;
    }

    //Find the first online conversion to resume considering the given mainboard number.
    public TdbEntry getOnlineConversionToResume(String mbnr){
        // Scans from the start, so the entry with the lowest id wins here, unlike
        // getDownloadToResume. ConvType must equal "Online" exactly.
        TdbTable terminalTable = getTerminalTable();
        for(TdbEntry entry : terminalTable){
            if(entry.getMbnr().equals(mbnr) && entry.getResumeConv() && entry.getConvType().equals("Online")){
                return entry;
            }
        }
        return null;
    }

    //Return all the converted spans of this terminal entry.
    public DLSpanContainer getConvertedSpans(String mbnr){
        // Same merge as getDownloadedSpans, but it reads ConvSpans from rows whose CONVState is
        // TTS_DONE_OK.
        synchronized(mutex){

        DLSpanContainer allSpans = new DLSpanContainer();
        HashSet<TerminalDLSpan> spanSet = new HashSet<TerminalDLSpan>();

        try {
            if(connection == null){
                return null;
            }
            StringBuilder query = new StringBuilder();
            query.append("SELECT ").append("ConvSpans").append(" FROM \"");
            query.append(TdbTable.getTableName()).append("\" WHERE ").append("Mbnr");
            query.append(" LIKE ? AND ").append("CONVState");
            query.append(" LIKE \"").append(TerminalTask.State.TTS_DONE_OK).append("\"");
            PreparedStatement ps = connection.prepareStatement(query.toString());
            ps.setString(1, String.valueOf(mbnr));
            try (ResultSet rs = ps.executeQuery()) {
                while(rs.next()){
                    String spans = rs.getString("ConvSpans");
                    DLSpanContainer container = new DLSpanContainer(spans);
                    for (TerminalDLSpan span : container) {
                        if(!spanSet.contains(span)){
                            allSpans.add(span);
                            spanSet.add(span);
                        }
                    }
                }
                rs.close();
                ps.close();
            }
        } catch (SQLException ex) {
            Logger.getLogger("").severe(ex.getMessage());
        }
        return allSpans;
        }
    }

    // Tasks left running or waiting from a previous session are marked as failed or not executed.
    private void updateDeadTaskStates(){
        // Each task-state column gets two UPDATEs. TTS_IN_PROGRESS and TTS_IN_PROGRESS_WARNING
        // become TTS_DONE_NOK, and TTS_WAITING and TTS_WAITING_TIME_SCHEDULE become
        // TTS_NOT_EXECUTED. The two sets of source states do not overlap, so the order of the
        // commands does not change the result.
        List<String> taskStateCols = TdbEntry.getTaskStateColumnNames();
        synchronized(mutex) {
            List<String> commands = new ArrayList<String>();
            for (String col : taskStateCols) {
                StringBuilder sqlCmd = new StringBuilder();
                sqlCmd.append("UPDATE ").append(TdbTable.getTableName()).append(" SET ")
                        .append(col);
                sqlCmd.append(" = '").append(TerminalTask.State.TTS_DONE_NOK).append("' WHERE (").append(col);
                sqlCmd.append(" = '").append(TerminalTask.State.TTS_IN_PROGRESS).append("' OR ").append(col).append(" = '");
                sqlCmd.append(TerminalTask.State.TTS_IN_PROGRESS_WARNING).append("')");
                commands.add(sqlCmd.toString());
            }
            for (String col : taskStateCols) {
                StringBuilder sqlCmd = new StringBuilder();
                sqlCmd.append("UPDATE ").append(TdbTable.getTableName()).append(" SET ")
                        .append(col);
                sqlCmd.append(" = '").append(TerminalTask.State.TTS_NOT_EXECUTED).append("' WHERE (").append(col);
                sqlCmd.append(" = '").append(TerminalTask.State.TTS_WAITING).append("' OR ").append(col);
                sqlCmd.append(" = '").append(TerminalTask.State.TTS_WAITING_TIME_SCHEDULE).append("'")
                        .append(")");
                commands.add(sqlCmd.toString());
            }
            // Each command runs in its own statement. A failing command is printed, and the
            // remaining commands still run.
            for (String sqlCmd : commands) {
                try (Statement st = connection.createStatement())
                {
                    st.executeUpdate(sqlCmd);
                }
                catch (SQLException ex)
                {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener){
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener){
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        //writes changed entry attributes to the database and drops disappeared entries from the connected set
        if(evt.getSource() instanceof TdbEntry){
            TdbEntry tdbEntry = (TdbEntry)evt.getSource();
            String columnName = evt.getPropertyName();
            // The property name doubles as the column name. LastMessage carries a byte array, and
            // every other property carries a String.
            if(columnName.equals("LastMessage")){
                byte[] lastMsg =  (byte[]) evt.getNewValue();
                updateEntry(columnName, lastMsg, tdbEntry);
            }else{
                String newValue = (String)evt.getNewValue();
                updateEntry(columnName, newValue, tdbEntry);
                // A Disappeared value of -1 leaves the entry in the connected set, and any other
                // value removes it.
                if(columnName.equals("Disappeared") && tdbEntry.getDisappearedTS() != -1){
                    currentlyConnectedEntries.remove(tdbEntry);
                }
            }
        }
    }

    /**
     * Counts task states over entries whose DetectedTS is at least sinceInNanoSec, one count per
     * task of each entry. For example, an entry with one task TTS_DONE_OK and one TTS_ABORTED adds
     * 1 to oks and 1 to errors. While closed, it returns false and leaves the holders untouched.
     */
    public boolean getTaskStateSummary(long sinceInNanoSec, Holder<Integer> errors, Holder<Integer> oks, Holder<Integer> prevented) {
        if(!isOpen()){
            return false;
        }
        errors.value = 0;
        oks.value = 0;
        prevented.value = 0;
        TdbTable workTable;
        synchronized(mutex) {
            // The table is built under mutex, and the counting loop then runs without holding the
            // lock.
            workTable = new TdbTable(tdbEntries);
        }
        for (TdbEntry entry : workTable) {
            if(entry.getDetectedTS() < sinceInNanoSec){
                continue;
            }

            Map<TerminalTask.Type, TerminalTask.State> taskStates = entry.getTaskStates();
            for(TerminalTask.Type key : taskStates.keySet()) {
                TerminalTask.State state = taskStates.get(key);
                // States outside these cases, such as waiting or not executed, are counted
                // nowhere.
                switch (state) {
                    case TTS_DONE_OK:
                    case TTS_DONE_OK_WARNING:
                        ++oks.value;
                        break;
                    case TTS_DONE_NOK:
                    case TTS_ABORTED:
                        ++errors.value;
                        break;
                    case TTS_PREVENTED:
                        ++prevented.value;
                        break;
                }
            }
        }
        return true;
    }

    /**
     * Deletes all entries that are in the database except for the entries given and returns the deleted entries
     * @param remainingEntries - the entries that remain in the database and which are not deleted
     * @return list of deleted entries
     */
    public List<TdbEntry> deleteAllEntriesExcept(TdbTable remainingEntries)
    {
        synchronized (mutex)
        {
            if (connection == null)
            {
                return new ArrayList<>();
            }
            StringBuilder query = new StringBuilder();
            query.append("DELETE FROM ").append(TdbTable.getTableName());
            boolean deleteAll = true;
            // Kept ids 3 and 7 give "DELETE FROM <table> WHERE DataBaseEntryId != 3 AND
            // DataBaseEntryId != 7". With no kept entries there is no WHERE clause, so every row
            // is deleted.
            if (!remainingEntries.isEmpty())
            {
                deleteAll = false;
                query.append(" WHERE ");
                for (int i = 0; i < remainingEntries.size(); i++)
                {
                    TdbEntry e = remainingEntries.get(i);
                    query.append("DataBaseEntryId").append(" != ").append(e.getDataBaseEntryId());
                    if (i < remainingEntries.size() - 1)
                    {
                        query.append(" AND ");
                    }
                }
            }
            long deletedRows = 0;
            List<TdbEntry> deletedEntries = new ArrayList<>();
            try
            {
                PreparedStatement ps = connection.prepareStatement(query.toString());
                deletedRows = ps.executeUpdate();
            }
            catch (SQLException ex)
            {
                Exceptions.printStackTrace(ex);
                // After a failure deletedRows stays 0, so the cache is left as it was and the
                // method returns an empty list.
                deleteAll = false;
            }
            if (deleteAll)
            {
                // When no entries are kept, the cache size stands in for the driver's row count.
                deletedRows = tdbEntries.size();
            }
            if (deletedRows > 0)
            {
                //calculate which rows are deleted
                for (TdbEntry entry : tdbEntries)
                {
                    // An entry counts as deleted when the kept table's contains does not find it.
                    if (!remainingEntries.contains(entry))
                    {
                        deletedEntries.add(entry);
                    }
                }
                //create backup (asynchronously), bak1
                final TdbTable backupEntries = new TdbTable();
                backupEntries.addAll(tdbEntries);
                backupProcessor.post(() ->
                {
                    TerminalDb backupDb = new TerminalDb();
                    backupDb.open(dbPath + ".bak1", true);
                    for (TdbEntry e : backupEntries)
                    {
                        if (!remainingEntries.contains(e))
                        {
                            backupDb.insert(e);
                        }
                    }
                    backupDb.close();
                });
                // The cache now holds exactly the kept entries, and the PROP_TDB_UPDATE event
                // carries the cache itself.
                tdbEntries.clear();
                tdbEntries.addAll(remainingEntries);
                pcs.firePropertyChange(PROP_TDB_UPDATE, null, tdbEntries);
            }
            return deletedEntries;
        }
    }

    /**
     * Delete all Entries from DB, except the currently connected ones
     * @return list of deleted entries
     */
    public List<TdbEntry> deleteAllEntries()
    {
        // The kept set is currentlyConnectedEntries, so terminals still present keep their rows.
        return deleteAllEntriesExcept(currentlyConnectedEntries);
    }

    /**
     * Delete all entries from DB, which are older than the given time.
     *
     * @param timeBoundary all entries which are younger are kept
     * @return list of deleted entries
     */

    public List<TdbEntry> deleteEntriesOlderThan(long timeBoundary)
    {
        // The boundary is inclusive: with a boundary of 100, an entry detected at 100 is kept and
        // one detected at 99 is deleted. The kept set is built under mutex before the delete call
        // takes the lock again.
        TdbTable remainingEntries = new TdbTable();
        synchronized (mutex)
        {
            for (TdbEntry e : tdbEntries)
            {
                if (e.getDetectedTS() >= timeBoundary)
                {
                    remainingEntries.add(e);
                }
            }
        }
        return deleteAllEntriesExcept(remainingEntries);
    }
    private void convertToCurrentVersion(Set<String> missingColumns, String path){
        synchronized(mutex){
            try {
                // Builds a file at path + "_new" with the current schema, deleting any leftover
                // file of that name first, and then copies every row into it in id order.
                TerminalDb newDb = new TerminalDb();
                String newPath = path + "_new";
                File file = new File(newPath);
                if(file.exists()){
                    file.delete();
                }
                newDb.open(newPath, true);
                //Transfer all data to the new db.
                String query = "SELECT * FROM " + TdbTable.getTableName()+ " ORDER BY " + "DataBaseEntryId";
                PreparedStatement ps = connection.prepareStatement(query);
                ResultSet rs = ps.executeQuery();


                while(rs.next()){
                    StringBuilder insertString = new StringBuilder();
                    insertString.append("INSERT INTO ");
                    insertString.append(TdbTable.getTableName());
                    insertString.append(" VALUES (");
                    // Values follow the order of TdbTable.colums, because the INSERT lists no
                    // column names and so fills the columns by position.
                    for(TdbTable.TdbTableColumn col : TdbTable.colums){
                        if(missingColumns.contains(col.getColName())){
                            // Columns the old file lacks get defaults: task-state columns get
                            // TTS_DEACTIVATED, ResumeConv gets false, and every other column gets
                            // n/a.
                            if(TdbEntry.taskStateColumnNameMap.containsValue(col.getColName())){
                                insertString.append("'").append("TTS_DEACTIVATED").append("',");
                            }else if(col.getColName().equals("ResumeConv")){
                                insertString.append("'").append("false").append("',");
                            }else {
                                insertString.append("'").append("n/a").append("',");
                            }
                        }else{
                            if(col.getColType().contains("VARCHAR")){
                                String val = rs.getString(col.getColName());
                                // Doubling single quotes keeps text containing ' valid in the
                                // literal. A null value is written as the text "null".
                                insertString.append("'").append(String.valueOf(val).replace("'", "''")).append("',");
                            }else if(col.getColType().contains("INTEGER")){
                                long val = rs.getLong(col.getColName());
                                insertString.append("'").append(val).append("',");
                            }else if(col.getColType().contains("BLOB")){
                                // BLOB columns get an empty string, so LastMessage contents are
                                // not carried over.
                                insertString.append("'").append("").append("',");
                            }
                        }
                    }
                    int index = insertString.length() - 1;
                    // Removes the comma left after the last value.
                    insertString.deleteCharAt(index);

                    insertString.append(");");
                    Statement st = newDb.connection.createStatement();
                    st.executeUpdate(insertString.toString());
                    st.close();
                }
                rs.close();
                ps.close();
                newDb.close();
                // Both connections are closed before the files are renamed.
                close();

                File orig = new File(path);
                // For example, path data.db at version 1.2.0 gives data.db.bckp_v1_2_0. If that
                // name is taken, the suffixes _(2), _(3) and so on are tried in turn.
                String bckpPath = path + ".bckp_v" + version.replaceAll("\\.", "_");
                File bckp = new File(bckpPath);
                int cnt = 2;
                while(bckp.exists()){
                    bckp = new File(bckpPath + "_(" + cnt++ + ")");
                }
                // The old file is moved aside, and then the converted file takes its name.
                orig.renameTo(bckp);

                File newFile = new File(newPath);
                newFile.renameTo(orig);

                // The reopen reads the version written by createDataBase, so no further conversion
                // starts when that version is current.
                open(path, true);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }


    /**
     * Find the last execution of this terminal
     * @param mbnr mainboard number of the terminal
     * @return the most recent entry with an executed or running task, or null
     */
    public TdbEntry getLastExecution(String mbnr) {
        // Scans from the newest entry. For each entry with this mbnr, the task types are checked
        // in TaskRegistry order, and the entry is returned at the first done, aborted or running
        // state. Entries whose tasks are all in other states are skipped, and the scan moves on to
        // older entries.
        TdbTable table = getTerminalTable();
        for (int i = table.size() - 1; i >= 0; i--)
        {
            if (table.get(i).getMbnr().equals(mbnr))
            {
                // the most recent entry with an executed or running task is returned
                for (TerminalTask.Type type : TaskRegistry.getOrderedTaskTypeList())
                {
                    switch (table.get(i).getTaskState(type))
                    {
                        case TTS_DONE_OK:
                        case TTS_DONE_OK_WARNING:
                        case TTS_DONE_NOK:
                        case TTS_ABORTED:
                        case TTS_IN_PROGRESS:
                        case TTS_IN_PROGRESS_WARNING:
                            return table.get(i);
                        default:
                            continue;
                    }
                }
            }
        }
        return null;
    }
    /**
     * Get the Log from Given Entry as String
     */
    public String getLogFromEntry(long dataBaseEntryId){
        // Reads the Log column of one row without taking mutex. Returns null while closed, when no
        // row matches, or after a logged SQLException.
        if(connection == null){
            return null;
        }
        String log = null;
        try{
            StringBuilder query = new StringBuilder();
            query.append("SELECT \"").append("Log").append("\" FROM \"")
                    .append(TdbTable.getTableName()).append("\" WHERE \"")
                    .append("DataBaseEntryId").append("\" LIKE \"").append(dataBaseEntryId)
                    .append("\"");
            PreparedStatement ps = connection.prepareStatement(query.toString());
            try (ResultSet rs = ps.executeQuery())
            {
                if(rs.next()){
                    log = rs.getString("Log");
                }
                rs.close();
                ps.close();
            }
        }catch (SQLException ex){
            Logger.getLogger("").severe(ex.getMessage());
        }
        return log;
    }

    private static class EntryCompare implements Comparator<TdbEntry>{

        @Override
        public int compare(TdbEntry o1, TdbEntry o2)
        {
            // Orders by DataBaseEntryId only. For example, ids 4 and 9 give -1, which puts 4
            // first; equal ids also give -1.
            return o1.getDataBaseEntryId() <= o2.getDataBaseEntryId() ? -1 : 1;
        }
    }
}
