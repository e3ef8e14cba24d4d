/*
 * Parses the database file path of each given entry with one shared DBCParser and appends that
 * parser's messages to the collected list. A file that throws IOException has its trace printed
 * and is skipped.
 */
package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.util.CanDBControllerEntry;
import de.braveto.bpng.client.app.util.CanDBMessage;
import de.braveto.bpng.client.app.util.DBCParser;

import java.io.IOException;
import java.util.ArrayList;

import org.openide.util.Exceptions;

class SignalListCollector {

    private final DBCParser dbcParser = new DBCParser();
    /**
     * Kept between calls, so each getAllCanDBSignals call adds to what earlier calls collected.
     */
    private ArrayList<CanDBMessage> list = new ArrayList<CanDBMessage>();

    public ArrayList<CanDBMessage> getAllCanDBSignals(ArrayList<CanDBControllerEntry> dbcList) {
        for (int i = 0; i < dbcList.size(); i++) {
            try {
                dbcParser.parseDBCFile(dbcList.get(i).getCanDatabasePath());
                list.addAll(dbcParser.getMessages());
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return list;
    }
}
