package de.braveto.bpng.ReferenceDatabase;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The rows of the event table of the reference database, one RdbEvent per stored event, and the
 * name of that table.
 */
@SuppressWarnings("serial")
public class RdbEventTbl extends ArrayList<RdbEvent> {

    /**
     * Name of the database table that holds one row per event.
     */
    private static final String TABLE_NAME = "EventTbl";

    public static String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Sorts by database entry id, the order of RdbEvent.compareTo.
     */
    public void sortEventsById() {
        // Collections.sort is stable, so events with equal ids keep their current relative order.
        Collections.sort(this);
    }

    public int getSize() {
        return size();
    }
}
