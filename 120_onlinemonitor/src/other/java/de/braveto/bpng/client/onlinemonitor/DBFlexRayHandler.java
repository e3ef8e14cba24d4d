package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.pair.DBAssignment;
import de.braveto.bpng.client.app.util.pair.DBAssignmentList;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * FlexRay counterpart of DBCHandler: one database path per FlexRay channel index, turned into
 * FlexRayDBChannelEntry objects on the inherited controller.
 */
public class DBFlexRayHandler extends FlexRayDBController {

    /**
     * Lists with all FlexRay channels
     */
    private final List<Channel> flexChannels;

    /**
     * Class to store the FlexRay pathMap DataStructure in the online monitor Settings
     */
    @XmlRootElement
    private static class DBFlexPathMap {
        public Map<Integer, String> map = new HashMap<>();
    }

    /**
     * {@link DBFlexPathMap} flexPathMap to store the FlexRay Paths in the online monitor Settings
     */
    private DBFlexPathMap dbFlexPathMap;

    /**
     * Not reset by initialise() or clearErrorMsg(). It grows across passes until resetNumFailled()
     * is called.
     */
    private int numFailed = 0; // Keeps track of how many times a database could not be loaded
    private StringBuilder errMsg;


    /**
     * Constructor of {@link DBFlexRayHandler}
     *
     * @param loggerChannels (List) of all Channels connected to DataLogger
     */
    public DBFlexRayHandler(List<Channel> loggerChannels) {
        super(true);
        this.flexChannels = new ArrayList<>();
        for (Channel ch : loggerChannels) {
            // Only CH_FLEXRAY channels take part in initialise() and getDBFlexAssignments(). Paths
            // for other indexes may still sit in the map.
            if (ch.getType().equals(ChannelType.CH_FLEXRAY)) {
                this.flexChannels.add(ch);
            }
        }
        this.errMsg = new StringBuilder();
        this.dbFlexPathMap = new DBFlexPathMap();
    }

    /**
     * Create {@link FlexRayDBChannelEntry} for all FlexRay channels
     */
    void initialise() {
        for (Channel ch : flexChannels) {
            int flexIndex = ch.getIndex();
            updateDBFlexAssignment(flexIndex, false);
        }
        // This discards the failed paths collected by the loop above. Read getErrMsg() before
        // initialise() returns, or rely on numFailed.
        clearErrorMsg();
    }

    /**
     * Create {@link FlexRayDBChannelEntry} for a Pattern file
     */
    void initialiseFromXML() {
        initialise();
    }

    /**
     * Get the database path for FlexRay Channel
     * @param canIndex (int) containing the Channels index
     * @return (String) containing the path
     */
    public String getDBFlexPath(int canIndex) {
        if (dbFlexPathMap.map.containsKey(canIndex)) {
            return dbFlexPathMap.map.get(canIndex);
        }
        return "";
    }

    /**
     * Update the dbFlexPathMap
     * @param canIndex (int) containing the Channels index
     * @param path (String) containing the path of the database
     */
    public void setDBFlexPath(int canIndex, String path) {
        dbFlexPathMap.map.put(canIndex, path);
    }

    /**
     * Update {@link FlexRayDBChannelEntry} for channels
     *
     * @param flexIndex FlexRay logging channel to reassign the database
     */
    void updateDBFlexAssignment(int flexIndex, boolean uploadOMSettings) {
        // Fetch the database path. Set the path to empty string if FlexPathMap does not yet contain the flexIndex.
        if (!dbFlexPathMap.map.containsKey(flexIndex)) {
            // An unknown index is stored as "", so later calls see a mapped key. An empty path
            // yields a default entry and no failure.
            dbFlexPathMap.map.put(flexIndex, "");
        }
        String path = dbFlexPathMap.map.get(flexIndex);

        // Fetches the FlexRayDBChannelEntry for the specific index along with its path.
        FlexRayDBChannelEntry dbChannelEntry = (FlexRayDBChannelEntry) this.getDBChannelEntry(flexIndex);
        String currentPath = dbChannelEntry == null ? "" : dbChannelEntry.getDBPath();

        if (uploadOMSettings) {
            // Case 1: Used when uploading online monitor settings.

            // If dbChannelEntry exists and if the currently registered path is not equal to what it should be.
            if (dbChannelEntry != null && !currentPath.equals(path)) {
                // If user has not set path for this database or if the set path is not found.
                if (path.isEmpty() || !new File(path).exists()) {
                    // A failed DBChannelEntry is added to the FlexRayDBController.
                    dbChannelEntry = FlexRayDBChannelEntry.createDefaultEntry(flexIndex);
                    dbChannelEntry.setDBPath(path);
                    this.setDBChannelEntry(dbChannelEntry);

                    // An error has occurred.
                    if (!path.isEmpty()) {
                        numFailed++;
                        errMsg.append(path).append("\n");
                    }
                } else {
                    // The correct DBChannelEntry is added to the FlexRayDBController.
                    dbChannelEntry = new FlexRayDBChannelEntry(flexIndex);
                    dbChannelEntry.setDBPath(path);
                    this.loadDatabaseAsync(dbChannelEntry);
                    this.setDBChannelEntry(dbChannelEntry);
                }
            }
        } else {
            // Case 2: Not uploading online monitor settings.

            // If dbChannelEntry doesn't exist or if the currently registered path is not equal to what it should be.
            if (dbChannelEntry == null || !currentPath.equals(path)) {
                // If user has not set path for this database or if the set path is not found.
                if (path.isEmpty() || !new File(path).exists()) {
                    // A failed DBChannelEntry is added to the FlexRayDBController.
                    dbChannelEntry = FlexRayDBChannelEntry.createDefaultEntry(flexIndex);
                    dbChannelEntry.setDBPath(path);
                    this.setDBChannelEntry(dbChannelEntry);

                    // An error has occurred.
                    if (!path.isEmpty()) {
                        numFailed++;
                        errMsg.append(path).append("\n");
                    }
                } else {
                    // The correct DBChannelEntry is added to the FlexRayDBController.
                    dbChannelEntry = new FlexRayDBChannelEntry(flexIndex);
                    dbChannelEntry.setDBPath(path);
                    this.loadDatabaseAsync(dbChannelEntry);
                    this.setDBChannelEntry(dbChannelEntry);
                }
            }
        }
    }

    /**
     * Used to construct a DBAssignmentList from the FlexRay path map for the Patterns
     *
     * @return {@link DBAssignmentList} with {@link DBAssignment}
     */
    DBAssignmentList getDBFlexAssignments() {
        DBAssignmentList returnList = new DBAssignmentList();

        for (Channel ch : flexChannels) {
            Integer index = ch.getIndex();
            // Every FlexRay channel appears once, with "" for unmapped indexes, so the list length
            // equals the number of FlexRay channels.
            String path = dbFlexPathMap.map.containsKey(index) ? dbFlexPathMap.map.get(index) : "";
            returnList.add(new DBAssignment(index, path));
        }
        return returnList;
    }

    /**
     * Update the dbFlexPathMap and Initialise the Handler
     *
     * @param assignments Assigned Values
     */
    void updateDBFlexAssignments(DBAssignmentList assignments) {
        for (DBAssignment assignment : assignments) {
            // Later assignments with the same index overwrite earlier ones. Indexes that are not
            // FlexRay channels are stored but never loaded by initialise().
            dbFlexPathMap.map.put(assignment.getIndex(),assignment.getPath());
        }

        initialise();
    }

    public int getNumFailed() {
        return numFailed;
    }

    public void clearErrorMsg() {
        this.errMsg = new StringBuilder();
    }

    public StringBuilder getErrMsg() {
        return this.errMsg;
    }
    public void resetNumFailled() {
        this.numFailed = 0;
    }
}
