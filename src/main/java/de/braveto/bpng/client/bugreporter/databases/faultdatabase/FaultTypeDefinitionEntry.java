/*
 * Wraps one fault type definition row, using its "code" column as the entry id. Its type text
 * marks the fault as internal when that text starts with "Internal".
 */
package de.braveto.bpng.client.bugreporter.databases.faultdatabase;

import de.braveto.bpng.client.bugreporter.databases.DatabaseEntry;
import de.braveto.bpng.client.sqlite.SQLiteTable;

public class FaultTypeDefinitionEntry extends DatabaseEntry {
    private final String type;

    FaultTypeDefinitionEntry(final SQLiteTable.Entry entry)
    {
        super(entry, "code");

        type = entry.getString("type");
    }

    public int getCode()
    {
        return (int)getEntryId();
    }

    public String getType()
    {
        return type;
    }

    public boolean isInternal()
    {
        // The check is case-sensitive; a null type counts as not internal.
        return type != null && type.startsWith("Internal");
    }
}
