/*
 * Describes the schema of the terminal history table and holds its rows as a plain list of
 * TdbEntry objects. The column list is built once when the class loads, so TaskRegistry and
 * TdbEntry.taskStateColumnNameMap must already be usable at that point. getTableCreationSQLCmd
 * turns that list into one CREATE TABLE statement. The columns come in a fixed order: seven
 * identity and time columns, then one state column per registered task type, then the file,
 * resume, message and log columns.
 */
package de.braveto.bpng.client.terminal.db;

import de.braveto.bpng.client.terminal.factories.TaskRegistry;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.util.ArrayList;
import java.util.List;

public class TdbTable extends ArrayList<TdbEntry> {

    private static final String TABLE_NAME = "TerminalTable";
    /**
     * Filled during static initialisation and shared by all callers; its order is the column order
     * of the created table.
     */
    public static final ArrayList<TdbTableColumn> colums = initColumns();

    public TdbTable() {
        super();
    }

    /**
     * Copies the given rows into a new list; the TdbEntry objects themselves are shared, not
     * cloned.
     */
    public TdbTable(TdbTable tdbEntries) {
        super(tdbEntries);
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    private static ArrayList<TdbTableColumn> initColumns() {
        ArrayList<TdbTableColumn> cols = new ArrayList<TdbTableColumn>();
        cols.add(new TdbTableColumn("DataBaseEntryId", "INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL"));
        cols.add(new TdbTableColumn("Mbnr", "VARCHAR"));
        cols.add(new TdbTableColumn("SN", "VARCHAR"));
        cols.add(new TdbTableColumn("LoggerName", "VARCHAR"));
        cols.add(new TdbTableColumn("Detected", "INTEGER")); //timestamp uint64 microsec since 1970
        cols.add(new TdbTableColumn("Disappeared", "INTEGER")); //timestamp uint64
        cols.add(new TdbTableColumn("GroupName", "VARCHAR"));

        // State columns follow the registry's order, so three registered types give three extra
        // VARCHAR columns between GroupName and DLSpans. Each column's name is looked up per type
        // in TdbEntry.taskStateColumnNameMap.
        List<TerminalTask.Type> orderedTaskTypeList = TaskRegistry.getOrderedTaskTypeList();
        for (TerminalTask.Type type : orderedTaskTypeList) {
            cols.add(new TdbTableColumn(TdbEntry.taskStateColumnNameMap.get(type), "VARCHAR"));
        }
        cols.add(new TdbTableColumn("DLSpans", "VARCHAR"));
        cols.add(new TdbTableColumn("ConvSpans", "VARCHAR"));
        cols.add(new TdbTableColumn("DLTarget", "VARCHAR"));
        cols.add(new TdbTableColumn("ConvTarget", "VARCHAR"));
        cols.add(new TdbTableColumn("CFGFile", "VARCHAR"));
        cols.add(new TdbTableColumn("FWFile", "VARCHAR"));
        cols.add(new TdbTableColumn("LICFile", "VARCHAR"));

        cols.add(new TdbTableColumn("ResumeDL", "VARCHAR"));

        cols.add(new TdbTableColumn("ConvType", "VARCHAR"));
        cols.add(new TdbTableColumn("ResumeConv", "VARCHAR"));

        cols.add(new TdbTableColumn("LastMessage", "BLOB"));
        cols.add(new TdbTableColumn("Log", "VARCHAR"));

        return cols;
    }

    /**
     * Writes each column as "name type", separated by ", " with no trailing comma, giving "CREATE
     * TABLE TerminalTable (DataBaseEntryId INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL, Mbnr
     * VARCHAR, ..., Log VARCHAR);".
     */
    public static String getTableCreationSQLCmd() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(getTableName()).append(" (");

        for (int i = 0; i < colums.size(); i++) {
            final TdbTableColumn col = colums.get(i);
            sb.append(col.getColName()).append(" ").append(col.getColType());
            if (i < colums.size()-1) {
                sb.append(", ");
            }
        }

        sb.append(");");
        return sb.toString();
    }

    /**
     * Immutable pair of a column name and its SQL type text, both appended verbatim into the
     * creation statement.
     */
    public static class TdbTableColumn {

        private final String colName;
        private final String colType;

        public TdbTableColumn(String colName, String colType) {
            this.colName = colName;
            this.colType = colType;
        }

        public String getColName() {
            return colName;
        }

        public String getColType() {
            return colType;
        }
    }
}
