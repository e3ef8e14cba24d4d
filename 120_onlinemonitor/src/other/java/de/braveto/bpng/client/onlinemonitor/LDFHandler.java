package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.pair.DBAssignment;
import de.braveto.bpng.client.app.util.pair.DBAssignmentList;
import de.braveto.bpng.client.dbsignal.lin.LinDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * LIN counterpart of the CAN and FlexRay handlers. Note that it does not call super(true) the way
 * they do.
 */
public class LDFHandler extends LinDBController {

    /**
     * Lists with all LIN channels
     */
    private final List<Channel> linChannels;

    /**
     * Class to store the LIN pathMap DataStructure in the online monitor Settings
     */
    @XmlRootElement
    private static class LDFPathMap {
        public Map<Integer, String> map = new HashMap<>();
    }

    /**
     * {@link LDFPathMap} ldfPathMap to store the LIN Paths in the online monitor Settings
     */
    private LDFPathMap ldfPathMap;

    /**
     * Not cleared by initialise(). Only resetNumFailled() sets it back to 0.
     */
    private int numFailed = 0; // Keeps track of how many times a LDF could not be loaded
    private StringBuilder errMsg;

    /**
     * Constructor of {@link LDFHandler}
     *
     * @param loggerChannels (List) of all Channels connected to DataLogger
     */
    public LDFHandler(List<Channel> loggerChannels) {
        this.linChannels = new ArrayList<>();
        for (Channel ch : loggerChannels) {
            // Only CH_LIN channels are processed by initialise() and listed by
            // getLDFAssignments().
            if (ch.getType().equals(ChannelType.CH_LIN)) {
                this.linChannels.add(ch);
            }
        }
        this.errMsg = new StringBuilder();
        this.ldfPathMap = new LDFPathMap();
    }

    /**
     * Create {@link LinDBChannelEntry} for all Lin channels
     */
    void initialise() {
        for (Channel ch : linChannels) {
            int linIndex = ch.getIndex();
            // Uses the two-branch update, which also creates entries for channels that have none.
            // It never takes the upload-mode path.
            updateLDFAssignment(linIndex);
        }
        // clearErrorMsg() is private here, so the error text built by this loop is always
        // discarded before callers can read it.
        clearErrorMsg();
    }

    /**
     * Get the LDF path for LIN Channel
     * @param canIndex (int) containing the Channels index
     * @return (String) containing the path
     */
    public String getDBLinPath(int canIndex) {
        if (ldfPathMap.map.containsKey(canIndex)) {
            return ldfPathMap.map.get(canIndex);
        }
        return "";
    }

    /**
     * Update the ldfPathMap
     * @param canIndex (int) containing the Channels index
     * @param path (String) containing the path of the LDF
     */
    public void setDBLinPath(int canIndex, String path) {
        ldfPathMap.map.put(canIndex, path);
    }

    /**
     * Create {@link LinDBChannelEntry} for a pattern file
     */
    void initialiseFromXML() {
        initialise();
    }

    /**
     * Used to construct a DBAssignmentList from the LIN path map for the Patterns
     *
     * @return {@link DBAssignmentList} with {@link DBAssignment}
     */
    DBAssignmentList getLDFAssignments() {
        DBAssignmentList returnList = new DBAssignmentList();

        for (Channel ch : linChannels) {
            // Emits one assignment per LIN channel, using "" when no path has been set.
            returnList.add(new DBAssignment(ch.getIndex(), ldfPathMap.map.containsKey(ch.getIndex()) ? ldfPathMap.map.get(ch.getIndex()) : ""));
        }
        return returnList;
    }

    /**
     * Update {@link LinDBChannelEntry} for channels
     *
     * @param linIndex Lin Index logging channel to reassign the database
     */
    void updateLDFAssignment(int linIndex) {
        // Fetch the *.ldf path. Set the path to empty string if LinPathMap does not yet contain the linIndex.
        if (!ldfPathMap.map.containsKey(linIndex)) {
            // Storing "" records the channel as "no LDF", which creates a default entry without
            // counting a failure.
            ldfPathMap.map.put(linIndex, "");
        }
        String path = ldfPathMap.map.get(linIndex);

        // Fetches the LinDBChannelEntry for the specific index along with its path.
        LinDBChannelEntry dbChannelEntry = (LinDBChannelEntry) this.getDBChannelEntry(linIndex);
        String currentPath = dbChannelEntry == null ? "" : dbChannelEntry.getDBPath();

        // If dbChannelEntry doesn't exist or if the currently registered path is not equal to what it should be.
        if (dbChannelEntry == null || !currentPath.equals(path)) {
            // If user has not set path for this LDF or if the set path is not found.
            if (path.isEmpty() || !new File(path).exists()) {
                // A failed LinDBChannelEntry is added to the LinDBController.
                dbChannelEntry = LinDBChannelEntry.createDefaultEntry(linIndex);
                dbChannelEntry.setDBPath(path);
                this.setDBChannelEntry(dbChannelEntry);

                // An error has occurred.
                if (!path.isEmpty()) {
                    numFailed++;
                    errMsg.append(path).append("\n");
                }
            } else {
                // The correct LinDBChannelEntry is added to the LinDBController.
                dbChannelEntry = new LinDBChannelEntry(linIndex);
                dbChannelEntry.setDBPath(path);
                // Here the entry is registered before the async load starts. The other update
                // methods start the load first.
                this.setDBChannelEntry(dbChannelEntry);
                this.loadDatabaseAsync(dbChannelEntry);
            }
        }
    }

    public int getNumFailed() {
        return numFailed;
    }

    public StringBuilder getErrMsg() {
        return this.errMsg;
    }

    private void clearErrorMsg() {
        this.errMsg = new StringBuilder();
    }

    public void resetNumFailled() {
        this.numFailed = 0;
    }

    /**
     * Update the ldfPathMap and Initialise the Handler
     *
     * @param assignments Assigned Values
     */
    void updateDBLinAssignments(DBAssignmentList assignments) {
        for (DBAssignment assignment : assignments) {
            // Duplicate indexes keep the last path. initialise() then applies them through
            // updateLDFAssignment, not updateDBLinAssignment.
            ldfPathMap.map.put(assignment.getIndex(),assignment.getPath());
        }

        initialise();
    }

    void updateDBLinAssignment(int linIndex, boolean uploadOMSettings) {
        // Fetch the *.ldf path. Set the path to empty string if LinPathMap does not yet contain the linIndex.
        if (!ldfPathMap.map.containsKey(linIndex)) {
            ldfPathMap.map.put(linIndex, "");
        }
        String path = ldfPathMap.map.get(linIndex);

        // Fetches the LinDBChannelEntry for the specific index along with its path.
        LinDBChannelEntry dbChannelEntry = (LinDBChannelEntry) this.getDBChannelEntry(linIndex);
        String currentPath = dbChannelEntry == null ? "" : dbChannelEntry.getDBPath();

        if (uploadOMSettings) {
            // Case 1: Used when uploading online monitor settings.

            // If dbChannelEntry exists and if the currently registered path is not equal to what it should be.
            if (dbChannelEntry != null && !currentPath.equals(path)) {
                // If user has not set path for this LDF or if the set path is not found.
                if (path.isEmpty() || !new File(path).exists()) {
                    // A failed LinDBChannelEntry is added to the LinDBController.
                    dbChannelEntry = LinDBChannelEntry.createDefaultEntry(linIndex);
                    dbChannelEntry.setDBPath(path);
                    this.setDBChannelEntry(dbChannelEntry);

                    // An error has occurred.
                    if (!path.isEmpty()) {
                        numFailed++;
                        errMsg.append(path).append("\n");
                    }
                } else {
                    // The correct LinDBChannelEntry is added to the LinDBController.
                    dbChannelEntry = new LinDBChannelEntry(linIndex);
                    dbChannelEntry.setDBPath(path);
                    this.loadDatabaseAsync(dbChannelEntry);
                    this.setDBChannelEntry(dbChannelEntry);
                }
            }
        } else {
            // Case 2: Not uploading online monitor settings.
            if (dbChannelEntry == null || !currentPath.equals(path)) {
                // If user has not set path for this LDF or if the set path is not found.
                if (path.isEmpty() || !new File(path).exists()) {
                    // A failed LinDBChannelEntry is added to the LinDBController.
                    dbChannelEntry = LinDBChannelEntry.createDefaultEntry(linIndex);
                    dbChannelEntry.setDBPath(path);
                    this.setDBChannelEntry(dbChannelEntry);

                    // An error has occurred.
                    if (!path.isEmpty()) {
                        numFailed++;
                        errMsg.append(path).append("\n");
                    }
                } else {
                    // The correct LinDBChannelEntry is added to the LinDBController.
                    dbChannelEntry = new LinDBChannelEntry(linIndex);
                    dbChannelEntry.setDBPath(path);
                    this.loadDatabaseAsync(dbChannelEntry);
                    this.setDBChannelEntry(dbChannelEntry);
                }
            }
        }
    }
}
