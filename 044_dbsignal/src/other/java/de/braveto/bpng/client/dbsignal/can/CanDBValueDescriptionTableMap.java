package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.dbsignal.DBValueDescTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Map of tables of CAN signal value descriptions
 * 
 * TODO: This class is not thread safe for now.
 */
class CanDBValueDescriptionTableMap {

    /**
     * Keyed by the encoded ID, so a standard and an extended message with the same number get
     * separate lists.
     */
    private final Map<Long, List<DBValueDescTable>> map = new HashMap<>();

    public CanDBValueDescriptionTableMap() {
    }

    /**
     * Get value description table for ruledefinition.
     *
     * @param messageID
     * @param canType
     * @param signalName
     * @return a null if no value description table exists.
     */
    public DBValueDescTable getTable(final int messageID, final CanType canType, final String signalName) {
        final long key = CanIDDecoder.encodeCanID(messageID, canType);
        final List<DBValueDescTable> descTablesOfMessage = map.get(key);
        if (descTablesOfMessage == null) {
            return null;
        }
        for (final DBValueDescTable descTable : descTablesOfMessage) {
            // Matching is by exact signal name; the first table in insertion order wins when there
            // are duplicates.
            if (signalName.equals(descTable.getSignalName())) {
                return descTable;
            }
        }
        return null;
    }

    /**
     * The table's message ID must already be in encoded form so that getTable, which encodes its
     * arguments, finds it.
     */
    public void addTable(final DBValueDescTable table) {
        List<DBValueDescTable> descTablesOfMessage = map.get(table.getMessageID());
        if (descTablesOfMessage == null) {
            descTablesOfMessage = new ArrayList<>();
            map.put(table.getMessageID(), descTablesOfMessage);
        }
        descTablesOfMessage.add(table);
    }

    void clear() {
        map.clear();
    }
}
