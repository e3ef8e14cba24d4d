/*
 * Tracks which database file path belongs to each channel index of one channel type, and keeps the
 * controller's channel entries in step with those paths. The constructor keeps only channels of
 * the handler's type, sorted by final ID. After that, initialiseFromXML or updateDBAssignments
 * walks those channels. For each index, updateDBAssignment decides whether to rebuild the entry:
 * it reads the file when it exists, and otherwise stores a default entry and counts the path as
 * failed. Subclasses supply the two entry factories.
 */
package de.braveto.bpng.client.onlinemonitor.dbHandler;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.pair.DBAssignment;
import de.braveto.bpng.client.app.util.pair.DBAssignmentList;
import de.braveto.bpng.client.app.util.BusDBControllerBase;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A base class for all DB handlers. A database handler depends on a channel type and takes care of importing its corresponding
 * database file(s). Thus, every class implementing this class should only handle a single channel type.
 *
 * @param <T> the DBController type
 * @param <V> the DBChannelEntry type
 */
public abstract class DBHandler<T extends BusDBControllerBase<V>, V extends DBChannelEntryBase> {

    private final T dbController;
    /**
     * Keyed by the mapped channel ID when mapping is active, otherwise by the channel index. Every
     * lookup treats a missing key as an empty path.
     */
    private final Map<Integer, String> pathMap;
    private final List<LoggerChannel> channels;
    private final ChannelType type;

    /**
     * Together with errorMessages, this collects non-empty paths whose file did not exist. The two
     * are reset by separate methods.
     */
    private int numFailed;
    private StringBuilder errorMessages;

    protected DBHandler(T dbController, List<LoggerChannel> channels, ChannelType type) {
        this.dbController = dbController;
        this.pathMap = new HashMap<>();
        this.channels = new ArrayList<>();
        this.type = type;

        // only keep the channels that match the given type (e.g. throw away all CAN channels if type = ETHERNET)
        for (LoggerChannel ch : channels) {
            if (ch.getChannelType().equals(type)) {
                this.channels.add(ch);
            }
        }

        // sort channels by their final ID
        this.channels.sort((c1, c2) -> (c1.getFinalID() == c2.getFinalID()) ? 0 : (c1.getFinalID() < c2.getFinalID()) ? -1 : 1);

        this.numFailed = 0;
        this.errorMessages = new StringBuilder();
    }

    /**
     * Returns an empty string rather than null for an index that was never set.
     */
    public final String getDBPath(int index) {
        if (this.pathMap.containsKey(index)) {
            return this.pathMap.get(index);
        }
        return "";
    }

    public final void setDBPath(int index, String path) {
        this.pathMap.put(index, path);
    }

    public final void initialiseFromXML() {
        initialise();
    }

    /**
     * Uses the same key choice as getDBAssignments. With uploadOMSettings false, an index that has
     * no controller entry yet always gets one. The messages from this pass are cleared at the end,
     * but numFailed is left as it is.
     */
    private void initialise() {
        for (LoggerChannel ch : this.channels) {
            updateDBAssignment(ch.isMappingActive() ? ch.getMappedChannelId() : ch.getIndex(), false);
        }
        this.clearErrorMessages();
    }

    public final int getNumFailed() {
        return this.numFailed;
    }

    public final void resetNumFailled() {
        this.numFailed = 0;
    }

    public final String getErrorMessages() {
        return this.errorMessages.toString();
    }

    public final void clearErrorMessages() {
        this.errorMessages = new StringBuilder();
    }

    /**
     * Builds one assignment per kept channel. For example, channel index 2 mapped to ID 5, with no
     * path for 5, yields the assignment (5, "").
     */
    public final DBAssignmentList getDBAssignments() {
        DBAssignmentList returnList = new DBAssignmentList();

        for (LoggerChannel ch : this.channels) {
            Integer index = ch.isMappingActive() ? ch.getMappedChannelId() : ch.getIndex();
            returnList.add(new DBAssignment(index, this.pathMap.containsKey(index) ? this.pathMap.get(index) : ""));
        }
        return returnList;
    }

    /**
     * Merges the given paths into the map and keeps keys that are not listed, then re-runs the
     * per-channel sync so changed paths are reloaded.
     */
    public final void updateDBAssignments(DBAssignmentList assignments) {
        for (DBAssignment assignment : assignments) {
            this.pathMap.put(assignment.getIndex(), assignment.getPath());
        }
        initialise();
    }

    /**
     * Inserts an empty path for an unknown index, so the get that follows never returns null.
     */
    public final void updateDBAssignment(int index, boolean uploadOMSettings) {
        if (!this.pathMap.containsKey(index)) {
            this.pathMap.put(index, "");
        }

        String path = this.pathMap.get(index);
        V dbChannelEntry = this.dbController.getDBChannelEntry(index);
        String currentPath = (dbChannelEntry == null) ? "" : dbChannelEntry.getDBPath();

        // With uploadOMSettings true, only an existing entry whose path differs is rebuilt. With
        // false, a missing entry is built too. Example: index 3 has no entry and path "". The true
        // case does nothing; the false case creates a default entry and counts no failure.
        if ((uploadOMSettings && dbChannelEntry != null && !currentPath.equals(path)) ||
                (!uploadOMSettings && (dbChannelEntry == null || !currentPath.equals(path)))) {
            checkPathAndCreateDBChannelEntry(path, index);
        }
    }

    private void checkPathAndCreateDBChannelEntry(String path, int index) {
        // Only a non-empty path that exists on disk is read. Everything else falls back to a
        // default entry.
        if (!path.isEmpty() && new File(path).exists()) {
            readDBChannelEntry(index, path);
        } else {
            createDefaultDBChannelEntry(index, path);
        }
    }

    /**
     * The path is set on the entry before it is handed to the controller, for both loading and
     * storing.
     */
    private void readDBChannelEntry(int index, String path) {
        V entry = this.createEntryForIndex(index);
        entry.setDBPath(path);
        this.dbController.loadDatabaseAsync(entry);
        this.dbController.setDBChannelEntry(entry);
    }

    private void createDefaultDBChannelEntry(int index, String path) {
        V entry = this.createDefaultEntryForIndex(index);
        entry.setDBPath(path);
        this.dbController.setDBChannelEntry(entry);
        // An empty path means no database is assigned, so it is not counted as a failure.
        if (!path.isEmpty()) {
            this.numFailed++;
            this.errorMessages.append(path).append("\n");
        }
    }

    public V getDBChannelEntry(int index) {
        return this.dbController.getDBChannelEntry(index);
    }

    public T getDbController() {
        return dbController;
    }

    public ChannelType getType() {
        return type;
    }

    /**
     * Entry for a path that exists, passed to the controller to load.
     */
    protected abstract V createEntryForIndex(int index);

    /**
     * Entry used when the path is empty or its file is absent.
     */
    protected abstract V createDefaultEntryForIndex(int index);

}
