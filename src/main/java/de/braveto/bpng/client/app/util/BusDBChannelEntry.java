package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;
import java.io.File;

/**
 * The bus database assigned to one channel of a bus, and how far loading it got.
 */
public interface BusDBChannelEntry {

    /**
     * Loading state of the database; the failure states mean the database cannot be used.
     */
    public enum LoadingState {
        /**
         * UNLOADED is also the state while loading runs; loadDB turns it into SUCCESS only if no
         * reader set another state.
         */
        UNLOADED(false),
        SUCCESS(false),
        FAILURE_NOT_FOUND(true),
        FAILURE_INVALID(true),
        /**
         * Loaded, but signals beyond what the configuration supports were left out.
         */
        SIGNAL_LIMIT(false);

        private final boolean failure;

        LoadingState(boolean failure) {
            this.failure = failure;
        }

        /**
         * Failure states are what getExistingChannels and isDBExisting leave out.
         */
        public boolean isFailure() {
            return failure;
        }
    }

    /**
     * @return the index of the channel, starting with 0
     */
    public int getChannelIndex();

    public File getDBFile();

    /**
     * @return the path of the database file, empty if none is assigned
     */
    public String getDBPath();

    public void setDBPath(String dbPath);

    /**
     * @param fullPath true for the full path, false for the file name only
     * @param versionWithAssignedIfNoDb chooses the text shown when no database is assigned
     */
    public String getDisplayText(boolean fullPath, boolean versionWithAssignedIfNoDb);

    public LoadingState getState();

    public void setState(LoadingState state);

    /**
     * Holds the exception text after a failed load; loadDB resets it to empty at each start.
     */
    public String getDetailedErrorMessage();

    public void setDetailedErrorMessage(String detailedErrorMessage);

    /**
     * @return the configuration version the database is used with
     */
    public TMVersionNumber getConfigVersion();

    public void addPropertyChangeListener(PropertyChangeListener listener);

    public void removePropertyChangeListener(PropertyChangeListener listener);
}
