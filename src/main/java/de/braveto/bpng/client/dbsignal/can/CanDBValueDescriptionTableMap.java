/*
 * Stores value description tables grouped by message key, one list per key, and finds a table by
 * message ID, frame type and signal name; clear empties every group.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.app.util.CanIDDecoder;

import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.CanType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CanDBValueDescriptionTableMap {
    
    private final Map<Long, List<DBValueDescTable>> map = new HashMap<>();

    public CanDBValueDescriptionTableMap() {
    }

    public DBValueDescTable getTable(int messageID, CanType canType, String signalName) {

        // A table is found only when its getMessageID value equals this key encoded from ID and
        // type.
        long key = CanIDDecoder.encodeCanID(messageID, canType);
        List<DBValueDescTable> descTablesOfMessage = map.get(key);
        if (descTablesOfMessage == null) {
            return null;
        }

        for (DBValueDescTable descTable : descTablesOfMessage) {
            // With duplicate signal names the first table added wins; no match returns null.
            if (signalName.equals(descTable.getSignalName())) {
                return descTable;
            }
        }

        return null;
    }

    public void addTable(DBValueDescTable table) {

        List<DBValueDescTable> descTablesOfMessage = map.get(table.getMessageID());
        if (descTablesOfMessage == null) {
            descTablesOfMessage = new ArrayList<>();
            map.put(table.getMessageID(), descTablesOfMessage);
        }

        // Duplicates are appended, never replaced.
        descTablesOfMessage.add(table);
    }

    void clear() {
        map.clear();
    }
}
