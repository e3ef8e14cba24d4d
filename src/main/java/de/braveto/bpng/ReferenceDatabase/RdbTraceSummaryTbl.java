package de.braveto.bpng.ReferenceDatabase;

import java.util.ArrayList;

/**
 * The rows of the trace summary table of the reference database, one SummaryEntry per startup
 * summary, and the name of that table.
 */
@SuppressWarnings("serial")
public class RdbTraceSummaryTbl extends ArrayList<SummaryEntry> {

    /**
     * Name of the database table that holds one summary row per startup.
     */
    private static final String TABLE_NAME = "TraceSummaryTbl";

    /**
     * Static, so callers can name the table in queries without holding an instance of it.
     */
    public static String getTableName() {
        return TABLE_NAME;
    }
}
