/*
 * Holds one row of the diagnostics table as immutable fields, plus a display string computed once
 * from its value and unit. The unit is stored without square brackets, and the display rules test
 * that stripped form.
 */
package de.braveto.bpng.client.bugreporter.databases.systemdatabase;

import de.braveto.bpng.client.bugreporter.databases.DatabaseEntry;
import de.braveto.bpng.client.sqlite.SQLiteTable;

public class DiagEntry extends DatabaseEntry {

    public final static String PROP_NAME = "name";
    private final long timestampUTC;
    private final String timezone;
    private final String name;
    private final String value;
    private final String unit;
    private final String displayValue;

    DiagEntry(SQLiteTable.Entry entry) {
        super(entry);
        this.timestampUTC = entry.getLong("TimeStampUTC");
        this.timezone = entry.getString("TimeZone");
        this.name = entry.getString("Name");
        this.value = entry.getString("Value");
        // Unit must not be null, because replace is called on it directly. Brackets are removed
        // anywhere in the string, so "[km/h]" becomes "km/h".
        this.unit = entry.getString("Unit").replace("[", "").replace("]", "");
        // Must run last, because it reads value and the already stripped unit; for example, value
        // "12" with unit "[V]" gives "12 V".
        this.displayValue = retrieveDisplayValue();
    }

    /**
     * BOOL units map "0" to "false" and any other value to "true"; ENUM and NR units show the raw
     * value; all else appends the unit after a space.
     */
    private String retrieveDisplayValue() {
        // The checks are substring matches taken in this order, so a unit containing both BOOL and
        // NR is treated as boolean.
        if (unit.contains("BOOL")) {
            return value.equals("0") ? "false" : "true";
        } else if ((unit.contains("ENUM")) || (unit.contains("NR"))) {
            return value;
        } else {
            return new StringBuilder(value).append(" ").append(unit).toString();
        }
    }

    public long getTimestampUTC() {
        return timestampUTC;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getDisplayValue() {
        return displayValue;
    }
}
