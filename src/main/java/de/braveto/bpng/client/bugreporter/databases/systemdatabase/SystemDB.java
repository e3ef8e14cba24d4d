/*
 * Sorts rows read from a SQLite database into four typed lists, one per known table. It overrides
 * the base class's per-row hook and wraps each row in the matching entry class. The lists start
 * empty and grow in the order rows arrive. The getters hand out the lists themselves, so callers
 * see later additions and can modify them.
 */
package de.braveto.bpng.client.bugreporter.databases.systemdatabase;

import de.braveto.bpng.client.sqlite.SQLiteDB;
import de.braveto.bpng.client.sqlite.SQLiteTable;

import java.util.ArrayList;
import java.util.List;

public class SystemDB extends SQLiteDB {

    private final static String TABLE_NAME_BUS_TABLE = "SdbSqlBusMsgTbl";
    private final static String TABLE_NAME_DIAG_MSG_TBL = "SdbSqlDiagTbl";
    private final static String TABLE_NAME_GPS_MSG_TBL = "SdbSqlGpsMsgTbl";
    private final static String TABLE_NAME_SYS_MSG_TBL = "SdbSqlSysMsgTbl";

    private final List<GpsEntry> gpsEntries;
    private final List<DiagEntry> diagEntries;
    private final List<BusEntry> busEntries;
    private final List<SysEntry> sysEntries = new ArrayList<>();

    public SystemDB() {
        this.gpsEntries = new ArrayList<>();
        this.diagEntries = new ArrayList<>();
        this.busEntries = new ArrayList<>();
    }

    @Override
    protected void addTableEntry(SQLiteTable table, SQLiteTable.Entry entry) {
        // Dispatch uses the exact table name. The switch has no default, so rows from any other
        // table are dropped without a trace.
        switch (table.getName()) {
            case TABLE_NAME_BUS_TABLE:
                this.busEntries.add(new BusEntry(entry));
                break;
            case TABLE_NAME_DIAG_MSG_TBL:
                this.diagEntries.add(new DiagEntry(entry));
                break;
            case TABLE_NAME_GPS_MSG_TBL:
                this.gpsEntries.add(new GpsEntry(entry));
                break;
            case TABLE_NAME_SYS_MSG_TBL:
                this.sysEntries.add(new SysEntry(entry));
                break;
        }
    }

    public List<BusEntry> getBusEntries() {
        return busEntries;
    }

    public List<DiagEntry> getDiagEntries() {
        return diagEntries;
    }

    public List<GpsEntry> getGpsEntries() {
        return gpsEntries;
    }

    public List<SysEntry> getSysEntries() {
        return sysEntries;
    }
}
