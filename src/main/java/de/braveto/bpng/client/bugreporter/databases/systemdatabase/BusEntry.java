/*
 * Holds one row of the bus message table as immutable fields. The constructor copies each column
 * out of a SQLiteTable.Entry by name, and the getters expose the copies.
 */
package de.braveto.bpng.client.bugreporter.databases.systemdatabase;

import de.braveto.bpng.client.bugreporter.databases.DatabaseEntry;
import de.braveto.bpng.client.sqlite.SQLiteTable;

public class BusEntry extends DatabaseEntry {

    private final long timestampUTC;
    private final String timezone;
    private final String busIDString;
    private final Integer channel;
    private final String value;
    private final String busloadExtMessage;

    /**
     * Package-private, so only code in this package, such as SystemDB, builds these entries. The
     * base class gets the same row before the named columns are copied out.
     */
    BusEntry(SQLiteTable.Entry entry) {
        super(entry);
        this.timestampUTC = entry.getLong("TimeStampUTC");
        this.timezone = entry.getString("TimeZone");
        this.busIDString = entry.getString("BusIDString");
        this.channel = entry.getInt("Channel");
        this.value = entry.getString("Value");
        this.busloadExtMessage = entry.getString("BusloadExtMessage");
    }

    public long getTimestampUTC() {
        return timestampUTC;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getBusIDString() {
        return busIDString;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getValue() {
        return value;
    }

    public String getBusloadExtMessage() {
        return busloadExtMessage;
    }
}
