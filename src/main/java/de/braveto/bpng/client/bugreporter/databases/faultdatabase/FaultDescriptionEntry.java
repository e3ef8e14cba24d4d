/*
 * Wraps one row of a fault description table. The constructor hands the row and the column name
 * "id" to the superclass, then copies the fault type id, language id and text columns into fields
 * for the getters. Only the short description can be replaced after construction.
 */
package de.braveto.bpng.client.bugreporter.databases.faultdatabase;

import de.braveto.bpng.client.bugreporter.databases.DatabaseEntry;
import de.braveto.bpng.client.sqlite.SQLiteTable;

public class FaultDescriptionEntry extends DatabaseEntry {
    private final int idFaultType;
    private final int idLanguage;
    private final String name;
    private String shortDescription;
    private final String description;
    private final String comment;
    private final String remedy;

    FaultDescriptionEntry(final SQLiteTable.Entry entry)
    {
        // The superclass receives "id" as the column to use for this entry's id; getId reads it
        // back through getEntryId.
        super(entry, "id");

        idFaultType = entry.getInt("id_fault_type");
        idLanguage = entry.getInt("id_language");
        name = entry.getString("name");
        shortDescription = entry.getString("short_description");
        description = entry.getString("description");
        comment = entry.getString("comment");
        remedy = entry.getString("remedy");
    }

    public String getComment()
    {
        return comment;
    }

    public String getDescription()
    {
        return description;
    }

    public int getId()
    {
        // getEntryId is narrowed with an int cast.
        return (int)getEntryId();
    }

    public int getIdFaultType()
    {
        return idFaultType;
    }

    public int getIdLanguage()
    {
        return idLanguage;
    }

    public String getName()
    {
        return name;
    }

    public String getRemedy()
    {
        return remedy;
    }

    public String getShortDescription()
    {
        return shortDescription;
    }

    /**
     * The only setter, so the short description is the only field that can change once the row is
     * loaded.
     */
    public void setShortDescription(String short_description)
    {
        shortDescription = short_description;
    }
}
