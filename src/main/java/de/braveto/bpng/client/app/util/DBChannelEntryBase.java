/*
 * Keeps one bus channel's database file, loading state and error text, and reports changes to
 * listeners through one shared PropertyChangeSupport. setDBPath and setState fire events on it,
 * and subclasses fire their own through firePropertyChange. Subclasses only have to implement
 * containsSignal. When no file is assigned, the display text falls back to localized strings.
 */
package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ResourceBundle;

import org.openide.util.NbBundle;

/**
 * Base class for bus DB channel entry classes
 */
public abstract class DBChannelEntryBase implements BusDBChannelEntry {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DBChannelEntryBase.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    private File dbFile = null;
    protected final int channelIndex;
    private final ChannelType channelType;
    /**
     * It is volatile, so a state written by setState on one thread is seen by getState on any
     * other.
     */
    private volatile LoadingState state = LoadingState.UNLOADED;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * This is added to the zero-based channelIndex only in toString; the default of 1 makes index
     * 0 show as "#1".
     */
    private int tslOffset = 1;
    private String detailedErrorMessage = "";

    protected DBChannelEntryBase(ChannelType channelType, int channelIndex) {
        this.channelIndex = channelIndex;
        this.channelType = channelType;
    }

    /**
     * Returns the index of the associated channel; starts with 0.
     */
    @Override
    public final int getChannelIndex() {
        return channelIndex;
    }

    @Override
    public File getDBFile() {
        return dbFile;
    }

    @Override
    public final String getDBPath() {
        return dbFile == null ? "" : dbFile.getPath();
    }

    @Override
    public final void setDBPath(String dbPath) {
        // The old value uses the absolute path, but the new value is the raw argument. A relative
        // path for the same file therefore still fires an event, because PropertyChangeSupport
        // suppresses only equal non-null values.
        String oldPath = dbFile == null ? "" : dbFile.getAbsolutePath();
        // An empty string clears the assignment; a null dbPath throws here, because isEmpty is
        // called on it.
        if (dbPath.isEmpty()) {
            dbFile = null;
        } else {
            dbFile = new File(dbPath);
        }
        pcs.firePropertyChange("dbPathChanged", oldPath, dbPath);
    }

    @Override
    public String getDisplayText(boolean fullPath, boolean versionWithAssignedIfNoDb) {
        if (dbFile != null) {
            if (fullPath) {
                return dbFile.getPath();
            } else {
                return dbFile.getName();
            }
        } else {
            // The flag chooses which localized text describes a channel with no database: "no DB
            // assigned" or "don't use DB".
            if (versionWithAssignedIfNoDb) {
                return getNoDBAssignedString();
            } else {
                return getDontUseDBString();
            }
        }
    }

    @Override
    public final LoadingState getState() {
        return state;
    }

    /**
     * Set the state of this entry and fire a property change event.
     *
     * @param state
     */
    public void setState(LoadingState state) {
        // Setting the same state twice notifies only once, because PropertyChangeSupport skips
        // events whose old and new values are equal.
        LoadingState oldVal = this.state;
        this.state = state;
        pcs.firePropertyChange("state", oldVal, this.state);
    }

    @Override
    public String getDetailedErrorMessage() {
        return detailedErrorMessage;
    }

    @Override
    public void setDetailedErrorMessage(String detailedErrorMessage) {
        this.detailedErrorMessage = detailedErrorMessage;
    }

    @Override
    public final void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
        pcs.addPropertyChangeListener(propertyChangeListener);
    }

    @Override
    public final void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
        pcs.removePropertyChangeListener(propertyChangeListener);
    }

    protected final void firePropertyChange(String propName, Object oldValue, Object newValue) {
        pcs.firePropertyChange(propName, oldValue, newValue);
    }

    public abstract boolean containsSignal(String messageName, String signalName);

    public final void setTslOffset(int tslOffset) {
        this.tslOffset = tslOffset;
    }

    @Override
    public String toString() {
        // For example, channelIndex 0 with the default offset 1 gives "<type>-Kanal #1".
        return channelType.toString() + "-Kanal #" + (channelIndex + tslOffset);
    }

    public static String getNoDBAssignedString() {
        return NbBundle.getMessage(DBChannelEntryBase.class, "DBChannelEntryBase.noDBAssigned.text");
    }

    public static String getDontUseDBString() {
        return NbBundle.getMessage(DBChannelEntryBase.class, "DBChannelEntryBase.dontUseDB.text");
    }
}
