package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.pair.DBAssignment;
import de.braveto.bpng.client.app.util.pair.DBAssignmentList;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Keeps one database path per CAN channel index and turns each path into a CanDBChannelEntry on
 * the inherited controller.
 */
public class DBCHandler extends CanDBController {

    private final List<Channel> canChannels;
    private DBCPathMap dbcPathMap;

    @XmlRootElement
    private static class DBCPathMap {
        public Map<Integer, String> map = new HashMap<>();
    }

    /**
     * Counts only failures with a non-empty path that does not exist on disk. Unlike errMsg,
     * initialise() does not reset it, so it keeps growing until resetNumFailed() is called.
     */
    private int numFailed = 0; // Keeps track of how many times a dbc could not be loaded
    private StringBuilder errMsg;

    public DBCHandler(List<Channel> loggerChannels) {
        super(true);
        // Only CH_CAN channels are kept, so initialise() and getDBCAssignments() never touch
        // indexes of other channel types.
        canChannels = new ArrayList<>();
        for (Channel ch : loggerChannels) {
            if (ch.getType().equals(ChannelType.CH_CAN)) {
                canChannels.add(ch);
            }
        }
        this.errMsg = new StringBuilder();
        this.dbcPathMap = new DBCPathMap();
    }

    // Create corresponding CanDBChannelEntries by the dbPathMap
    void initialise() {
        for (Channel ch : canChannels) {
            int canIndex = ch.getIndex();
            updateDBCAssignment(canIndex,false);
        }
        // Failed paths appended during this pass are dropped right away, so getErrMsg() reads
        // empty after initialise(). Only numFailed still shows that the pass failed.
        clearErrorMsg();
    }

    /**
     * Create corresponding {@link CanDBChannelEntry} for a Pattern file
     */
    void initialiseFromXML() {
        initialise();
    }

    public String getDBCPath(int canIndex) {
        if (dbcPathMap.map.containsKey(canIndex)) {
            return dbcPathMap.map.get(canIndex);
        }
        // An unmapped index reads as "", the same value updateDBCAssignment stores for "no
        // database set".
        return "";
    }

    public void setDBCPath(int canIndex, String path) {
        dbcPathMap.map.put(canIndex, path);
    }


    /**
     * Update {@link CanDBChannelEntry} for channels
     *
     * @param canIndex Can logging channel to reassign the database
     */
    void updateDBCAssignment(int canIndex, boolean uploadOMSettings) {
        // Fetch the *.dbc path. Set the path to empty string if dbcPathMap does not yet contain the canIndex.
        if (!dbcPathMap.map.containsKey(canIndex)) {
            // Mapping a missing index to "" means a channel with no entry still gets a default
            // entry in Case 2, and no failure is counted.
            dbcPathMap.map.put(canIndex, "");
        }
        String path = dbcPathMap.map.get(canIndex);

        // Fetches the CanDBChannelEntry for the specific index along with its path.
        CanDBChannelEntry dbChannelEntry = (CanDBChannelEntry) this.getDBChannelEntry(canIndex);
        String currentPath = dbChannelEntry == null ? "" : dbChannelEntry.getDBPath();

        if (uploadOMSettings) {
            // Case 1: Used when uploading online monitor settings.

            // If dbChannelEntry exists and if the currently registered path is not equal to what it should be.
            if (dbChannelEntry != null && !currentPath.equals(path)) {
                // If user has not set path for this DBC or if the set path is not found.
                if (path.isEmpty() || !new File(path).exists()) {
                    // A failed DBChannelEntry is added to the CanDBController.
                    dbChannelEntry = CanDBChannelEntry.createDefaultEntry(canIndex);
                    dbChannelEntry.setDBPath(path);
                    this.setDBChannelEntry(dbChannelEntry);

                    // An error has occurred.
                    if (!path.isEmpty()) {
                        numFailed++;
                        errMsg.append(path).append("\n");
                    }
                } else {
                    // The correct DBChannelEntry is added to the CanDBController.
                    dbChannelEntry = new CanDBChannelEntry(canIndex);
                    dbChannelEntry.setDBPath(path);
                    // The async load starts before the entry is registered. The LIN handler's
                    // updateLDFAssignment registers the entry first.
                    this.loadDatabaseAsync(dbChannelEntry);
                    this.setDBChannelEntry(dbChannelEntry);
                }
            }
        } else {
            // Case 2: Not uploading online monitor settings.

            // If dbChannelEntry doesn't exist or if the currently registered path is not equal to what it should be.
            if (dbChannelEntry == null || !currentPath.equals(path)) {
                // If user has not set path for this DBC or if the set path is not found.
                if (path.isEmpty() || !new File(path).exists()) {
                    // A failed DBChannelEntry is added to the CanDBController.
                    dbChannelEntry = CanDBChannelEntry.createDefaultEntry(canIndex);
                    dbChannelEntry.setDBPath(path);
                    this.setDBChannelEntry(dbChannelEntry);

                    // An error has occurred.
                    if (!path.isEmpty()) {
                        numFailed++;
                        errMsg.append(path).append("\n");
                    }
                } else {
                    // The correct DBChannelEntry is added to the CanDBController.
                    dbChannelEntry = new CanDBChannelEntry(canIndex);
                    dbChannelEntry.setDBPath(path);
                    this.loadDatabaseAsync(dbChannelEntry);
                    this.setDBChannelEntry(dbChannelEntry);
                }
            }
        }
    }

    DBAssignmentList getDBCAssignments() {
        DBAssignmentList returnList = new DBAssignmentList();

        for (Channel ch : canChannels) {
            Integer index = ch.getIndex();
            // Reports every CAN channel, with "" for unmapped ones. Map keys that are not current
            // CAN channels are left out.
            String path = dbcPathMap.map.containsKey(index) ? dbcPathMap.map.get(index) : "";
            returnList.add(new DBAssignment(index, path));
        }
        return returnList;
    }

    void updateDBCAssignments(DBAssignmentList arrayList) {
        for (DBAssignment assignment : arrayList) {
            dbcPathMap.map.put(assignment.getId(),assignment.getString());
        }
        // New paths take effect only through initialise(), which swaps entries whose path changed
        // and then clears errMsg.
        initialise();
    }


    public int getNumFailed() {
        return numFailed;
    }

    public StringBuilder getErrMsg() {
        return this.errMsg;
    }

    public void clearErrorMsg() {
        this.errMsg = new StringBuilder();
    }
    public void resetNumFailed() {
        this.numFailed = 0;
    }
}
