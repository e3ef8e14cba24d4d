/*
 * Holds one row of the system message table as immutable fields copied from a SQLiteTable.Entry by
 * column name. It keeps both the numeric Type column and its TypeString text.
 */
package de.braveto.bpng.client.bugreporter.databases.systemdatabase;

import de.braveto.bpng.client.bugreporter.databases.DatabaseEntry;
import de.braveto.bpng.client.sqlite.SQLiteTable;

public class SysEntry extends DatabaseEntry {

    private final long timestampUTC;
    private final String timezone;
    private final Integer type;
    private final String typeString;
    private final String description;

    /**
     * Package-private; SystemDB builds one of these per row of its system message table.
     */
    SysEntry(SQLiteTable.Entry entry) {
        super(entry);
        this.timestampUTC = entry.getLong("TimeStampUTC");
        this.timezone = entry.getString("TimeZone");
        this.type = entry.getInt("Type");
        this.typeString = entry.getString("TypeString");
        this.description = entry.getString("Description");
    }

    public long getTimestampUTC() {
        return timestampUTC;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getSource() {
        return timezone;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeString() {
        return typeString;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the same description as getDescription, under a second name.
     */
    public String getSysmsg() {
        return description;
    }
}
