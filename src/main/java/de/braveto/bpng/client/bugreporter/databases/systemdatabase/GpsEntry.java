/*
 * Holds one row of the GPS message table as immutable fields, copied out of a SQLiteTable.Entry by
 * column name; SystemDB creates one per row of that table.
 */
package de.braveto.bpng.client.bugreporter.databases.systemdatabase;

import de.braveto.bpng.client.bugreporter.databases.DatabaseEntry;
import de.braveto.bpng.client.sqlite.SQLiteTable;

public class GpsEntry extends DatabaseEntry {

    private final long timestampUTC;
    private final String timezone;
    private final String status;
    private final Integer active;
    private final String message;

    /**
     * Public, unlike the other entry constructors in this package, so code outside the package can
     * also wrap a GPS row.
     */
    public GpsEntry(SQLiteTable.Entry entry) {
        super(entry);
        this.timestampUTC = entry.getLong("TimeStampUTC");
        this.timezone = entry.getString("TimeZone");
        this.status = entry.getString("Status");
        this.active = entry.getInt("Active");
        this.message = entry.getString("Message");
    }

    public long getTimestampUTC() {
        return timestampUTC;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getStatus() {
        return status;
    }

    public Integer getActive() {
        return active;
    }

    public String getMessage() {
        return message;
    }
}
