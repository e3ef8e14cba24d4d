/*
 * Parses the database file of each channel entry with one shared parser and gathers the parsed
 * messages into one list.
 */
package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.DBCParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.openide.util.Exceptions;

class SignalListCollector {

    private final DBCParser dbcParser;
    /**
     * Kept across calls, so a second getAllCanDBSignals call appends to the same list and returns
     * it again with the earlier messages still included.
     */
    private final List<CanDBMessage> list;

    public SignalListCollector() {
        this.dbcParser = new DBCParser();
        this.list = new ArrayList<CanDBMessage>();
    }
    
    public List<CanDBMessage> getAllCanDBSignals(List<CanDBChannelEntry> dbcList) {
        for (CanDBChannelEntry entry : dbcList) {
            try {
                dbcParser.parseDBCFile(entry.getDBPath());
                list.addAll(dbcParser.getMessages());
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return list;
    }
}
