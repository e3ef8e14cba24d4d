package de.braveto.bpng.client.app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Value description tables of CAN signals, grouped by encoded message ID. Not thread safe.
 */
class CanDBValueDescriptionTableMap {

    private final Map<Long, List<DBValueDescTable>> map = new HashMap<>();

    /**
     * @return the table of the signal, or null if none exists
     */
    public DBValueDescTable getTable(final int messageID, final CanType canType, final String signalName) {
        final List<DBValueDescTable> descTablesOfMessage = map.get(CanIDDecoder.encodeCanID(messageID, canType));
        if (descTablesOfMessage == null) {
            return null;
        }
        for (final DBValueDescTable descTable : descTablesOfMessage) {
            if (signalName.equals(descTable.getSignalName())) {
                return descTable;
            }
        }
        return null;
    }

    /**
     * The table's message ID must be in encoded form.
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
