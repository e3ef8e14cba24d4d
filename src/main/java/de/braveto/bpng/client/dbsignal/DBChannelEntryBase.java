package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The loaded database of one bus channel: its frames (messages) with their signals, the database
 * file and the loading state. This is the smallest unit loaded to or dropped from a controller.
 *
 * @param <F> the frame type of the bus
 * @param <S> the signal type of the bus
 */
public abstract class DBChannelEntryBase<F extends Frame<S>, S extends StandardDBSignal> implements BusDBChannelEntry {

    /**
     * DBFilterModel compares against the literal "state", so changing this value stops its loaded
     * tracking.
     */
    public static final String PROP_STATE = "state";
    public static final String PROP_DB_PATH = "dbPathChanged";
    public static final String PROP_FRAMES = "frames";

    private final ChannelType channelType;
    protected final int channelIndex;
    /**
     * True where one identifier may stand for several frames (FlexRay slots with different base
     * cycles, Ethernet PDUs with different frame parameters); false where it names one frame.
     */
    private final boolean multipleFramesPerId;
    private final TMVersionNumber configVersion;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final StandardDBFilter<F, S> filter = new StandardDBFilter<>();
    /**
     * Used only when multipleFramesPerId is false, and guarded by its own lock. The frames list
     * itself is read without a lock.
     */
    private final Map<Integer, F> framesById = new HashMap<>();

    private List<F> frames = new ArrayList<>();
    private File dbFile = null;
    /**
     * Volatile so a state set on one thread is seen by readers on other threads without locking.
     */
    private volatile LoadingState state = LoadingState.UNLOADED;
    private String detailedErrorMessage = "";
    private boolean hasDummyMessages = false;
    /**
     * Added to the zero-based index for display, so index 0 shows as channel 1.
     */
    private int tslOffset = 1;

    protected DBChannelEntryBase(ChannelType channelType, int channelIndex, boolean multipleFramesPerId,
            TMVersionNumber configVersion) {
        this.channelType = channelType;
        this.channelIndex = channelIndex;
        this.multipleFramesPerId = multipleFramesPerId;
        this.configVersion = configVersion;
    }

    @Override
    public final int getChannelIndex() {
        return channelIndex;
    }

    /**
     * @return the channel number shown to the user (index plus offset)
     */
    public final int getFinalIndex() {
        // For example, index 0 with the default offset 1 gives 1, and with offset 0 it gives 0.
        return channelIndex + tslOffset;
    }

    public final void setTslOffset(int tslOffset) {
        this.tslOffset = tslOffset;
    }

    @Override
    public TMVersionNumber getConfigVersion() {
        return configVersion;
    }

    public List<F> getFrames() {
        return frames;
    }

    /**
     * Takes the frames as given (not copied), tags them with this channel and rebuilds the
     * filter and the identifier index.
     */
    public void setFrames(List<F> frames) {
        List<F> oldValue = this.frames;
        this.frames = frames;
        Set<S> signals = new LinkedHashSet<>();
        synchronized (framesById) {
            framesById.clear();
            for (F frame : frames) {
                // The frame is tagged with the zero-based index, not with the display number.
                frame.setChannelID(channelIndex);
                signals.addAll(frame.getSignals());
                // the first frame of an identifier wins, as in the list search
                if (!framesById.containsKey(frame.getIdentifier())) {
                    framesById.put(frame.getIdentifier(), frame);
                }
            }
        }
        // The LinkedHashSet drops repeated signals across frames and keeps the order in which they
        // were first seen.
        filter.setSignalList(new ArrayList<>(signals));
        filter.setFramesList(frames);
        // PropertyChangeSupport skips the event when old and new are equal and non-null, so
        // passing the same list instance again notifies no one.
        pcs.firePropertyChange(PROP_FRAMES, oldValue, frames);
    }

    /**
     * @return all frames with the identifier, an empty list if there is none
     */
    public List<F> getFrameList(final int id) {
        if (!multipleFramesPerId) {
            F frame = getFrameWithId(id);
            // The empty and singleton lists cannot be modified, while the multi-frame branch
            // returns a new mutable list. Callers should not rely on either.
            return frame == null ? Collections.<F>emptyList() : Collections.singletonList(frame);
        }
        List<F> result = new ArrayList<>();
        for (F frame : frames) {
            if (frame.getIdentifier() == id) {
                result.add(frame);
            }
        }
        return result;
    }

    /**
     * @return the first frame with the identifier, null if there is none
     */
    public F getFrameWithId(final int id) {
        if (!multipleFramesPerId) {
            synchronized (framesById) {
                return framesById.get(id);
            }
        }
        for (F frame : frames) {
            if (frame.getIdentifier() == id) {
                return frame;
            }
        }
        return null;
    }

    public List<S> filterSignals(String searchTerm, boolean signalSelected, boolean frameSelected, boolean nodeSelected) {
        // The filter keeps its flags as state, so setting them and searching run under one lock.
        // Otherwise concurrent calls could mix each other's flags.
        synchronized (filter) {
            filter.setSignalSelected(signalSelected);
            filter.setFrameSelected(frameSelected);
            filter.setNodeSelected(nodeSelected);
            return filter.filterSignals(searchTerm);
        }
    }

    public List<F> filterFrames(String searchTerm, boolean frameSelected, boolean nodeSelected) {
        synchronized (filter) {
            filter.setFrameSelected(frameSelected);
            filter.setNodeSelected(nodeSelected);
            return filter.filterFrames(searchTerm);
        }
    }

    /**
     * @return true if the frame of that name holds a signal of that name
     */
    public boolean containsSignal(String messageName, String signalName) {
        for (F frame : frames) {
            // messageName is the receiver of equals, so a null name throws instead of returning
            // false.
            if (messageName.equals(frame.getMessage()) && frame.containsSignal(signalName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true if every frame named by the signal's positions holds a signal of its name
     */
    public boolean containsSignal(StandardDBSignal signal) {
        List<? extends PositionField> positions = signal.getPositionList();
        // A signal with no positions counts as not contained.
        if (positions.isEmpty()) {
            return false;
        }
        for (PositionField position : positions) {
            if (!containsSignal(position.getMessage(), signal.getName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return true if the frames were generated (no database file behind them)
     */
    public boolean hasDummyMessages() {
        return hasDummyMessages;
    }

    public void setHasDummyMessages(boolean hasDummyMessages) {
        this.hasDummyMessages = hasDummyMessages;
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
        String oldPath = getDBPath();
        // an empty path means no database
        dbFile = dbPath.isEmpty() ? null : new File(dbPath);
        pcs.firePropertyChange(PROP_DB_PATH, oldPath, getDBPath());
    }

    @Override
    public String getDisplayText(boolean fullPath, boolean versionWithAssignedIfNoDb) {
        if (dbFile != null) {
            return fullPath ? dbFile.getPath() : dbFile.getName();
        }
        // True gives the no-DB-assigned text, and false gives the don't-use text.
        return versionWithAssignedIfNoDb ? getNoDBAssignedString() : getDontUseDBString();
    }

    @Override
    public final LoadingState getState() {
        return state;
    }

    @Override
    public void setState(LoadingState state) {
        LoadingState oldVal = this.state;
        this.state = state;
        // Setting the same state again fires nothing, because equal values are dropped.
        pcs.firePropertyChange(PROP_STATE, oldVal, this.state);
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
    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    protected final void firePropertyChange(String propName, Object oldValue, Object newValue) {
        pcs.firePropertyChange(propName, oldValue, newValue);
    }

    @Override
    public String toString() {
        // Uses the display number, so index 0 with offset 1 shows as "#1".
        return channelType.toString() + " #" + getFinalIndex();
    }

    public static String getNoDBAssignedString() {
        // Delegates to the class of the same name in the app.util package.
        return de.braveto.bpng.client.app.util.DBChannelEntryBase.getNoDBAssignedString();
    }

    public static String getDontUseDBString() {
        return de.braveto.bpng.client.app.util.DBChannelEntryBase.getDontUseDBString();
    }
}
