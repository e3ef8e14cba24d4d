/*
 * Loads fault type definitions and per-language fault descriptions from two tables, choosing the
 * list by each row's table name. The query methods scan those lists linearly. For lookups that
 * find nothing, they return null, false or an empty string.
 */
package de.braveto.bpng.client.bugreporter.databases.faultdatabase;

import de.braveto.bpng.client.sqlite.SQLiteDB;
import de.braveto.bpng.client.sqlite.SQLiteTable;

import java.util.ArrayList;
import java.util.List;

public class FaultTypeDB extends SQLiteDB {
    private static final String FAULT_TYPE_DEF_TABLE_NAME = "fault_type_definition";
    private final static String DESCRIPTION_TABLE_NAME = "descriptions";
    private final List<FaultDescriptionEntry> faultDescriptionEntries = new ArrayList<>();
    private final List<FaultTypeDefinitionEntry> faultTypeDefinitionEntries = new ArrayList<>();

    @Override
    protected void addTableEntry(final SQLiteTable table, final SQLiteTable.Entry entry) {
        switch (table.getName()) {
            case FAULT_TYPE_DEF_TABLE_NAME:
                faultTypeDefinitionEntries.add(new FaultTypeDefinitionEntry(entry));
                break;
            case DESCRIPTION_TABLE_NAME:
                faultDescriptionEntries.add(new FaultDescriptionEntry(entry));
                break;
            // Rows from other tables are ignored.
            default:
                break;
        }
    }

    /**
     * Returns the first description in load order whose fault type id and language id both match.
     * Returns null if none do, so callers must check.
     */
    public FaultDescriptionEntry getFaultDescriptionEntryForFaultId(final int faultId, final int languageId)
    {
        for (FaultDescriptionEntry e : faultDescriptionEntries) {
            if (e.getIdFaultType() == faultId && e.getIdLanguage() == languageId) {
                return e;
            }
        }

        return null;
    }

    public boolean isInternalFault(final int faultCode) {
        for (FaultTypeDefinitionEntry def : faultTypeDefinitionEntries) {
            if (def.getCode() == faultCode) {
                // The first definition with this code decides the result. A code with no
                // definition counts as not internal.
                return def.isInternal();
            }
        }
        return false;
    }

    public String getFaultType(final int faultCode) {
        for (FaultTypeDefinitionEntry def : faultTypeDefinitionEntries) {
            if (def.getCode() == faultCode) {
                return def.getType();
            }
        }
        // Unknown codes yield an empty string rather than null.
        return "";
    }
}
