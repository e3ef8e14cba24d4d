/*
 * Filters the frames and signals of one or more bus database channels and serves the results to a
 * tree view. Every query reads the channel entries from the controller and hands the filter term
 * and three flags to each entry's own filter methods, joining the per-channel results. Frame and
 * signal maps keyed by sender and then message name are cached until the channels finish loading.
 * A "state" listener on each channel recomputes the loaded flag, and the switch to loaded clears
 * those caches and the lazily built root node. The filter setters fire a change event only when a
 * value actually changes.
 */
package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.Channel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ChangeListener;

import org.openide.nodes.Node;
import org.openide.util.ChangeSupport;
import org.openide.util.NbBundle;

/**
 * This is the model that filters the whole DBC tree.
 * 
 */
public abstract class DBFilterModel<T extends DBChannelEntryBase<S, V>, V extends StandardDBSignal<? extends PositionField>, S extends Frame<V>> {

    private static final Logger LOG = Logger.getLogger(DBFilterModel.class.getName());
    /**
     * Fired when the loaded state is set.
     */
    public static final String PROP_LOADED = "loaded";
    /**
     * Passed as is to every entry's filter methods; starts empty rather than null.
     */
    private String filterTerm = "";
    /**
     * Every query walks these ids in the set's own iteration order, so per-channel results are
     * joined in that order.
     */
    private final Set<Integer> channels;
    private final BusDBController<T> controller;
    /**
     * These three flags are passed straight to the entry filter methods; changing any of them
     * fires a filter change event.
     */
    private boolean filterMessageOrFrame;
    private boolean filterNode;
    private boolean filterSignal;
    /**
     * Lazily built cache; null means the next getter rebuilds it.
     */
    private Map<String, Map<String, List<V>>> signalsMap;
    private Map<String, Map<String, S>> framesMap;
    private final ChangeSupport cs = new ChangeSupport(this);
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Decides whether nodes and frames come from signal filtering or frame filtering; it is also
     * handed to the tree root node.
     */
    private final boolean showSignals;
    /**
     * Volatile, so a value set by the channel listener on one thread is seen by isLoaded() on
     * another.
     */
    private volatile boolean loaded;
    /**
     * Built on demand by getRootNode() and dropped when loading completes.
     */
    private Node rootNode;

    protected DBFilterModel(BusDBController controller, Set<Integer> channels, boolean showSignals) {
        this.channels = channels;
        this.controller = controller;
        this.filterMessageOrFrame = false;
        this.filterNode = false;
        this.filterSignal = false;
        this.showSignals = showSignals;
        this.filterTerm = "";
        this.signalsMap = null;
        // checkLoaded() reads channels and controller, so both must be assigned above this line.
        this.loaded = checkLoaded();
        // One listener is added per channel; each one re-checks all channels, not just its own.
        for (Integer channel : channels) {
            BusDBChannelEntry dbEntry = controller.getDBChannelEntry(channel);
            dbEntry.addPropertyChangeListener(new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent pce) {
                    // Only "state" changes can affect the loaded flag, so other property events
                    // are ignored.
                    if ("state".equals(pce.getPropertyName())) {
                        setLoaded(checkLoaded());
                    }
                }
            });
        }
    }

    /**
     * The map is built on first use and rebuilt only after loading completes, so other frames
     * added to a channel afterwards do not appear in it.
     */
    public Map<String, Map<String, S>> getFramesMap() {
        if (framesMap == null) {
            framesMap = createFramesMap();
        }
        return framesMap;
    }

    private Map<String, Map<String, S>> createFramesMap() {
        // TreeMaps keep senders and, within each sender, message names in sorted order.
        Map<String, Map<String, S>> result = new TreeMap<String, Map<String, S>>();
        for (Integer channelID : channels) {
            T entry = controller.getDBChannelEntry(channelID);
            for (S message : entry.getFrames()) {
                Map<String, S> msgMap = result.get(message.getSenderName());
                if (msgMap == null) {
                    msgMap = new TreeMap<String, S>();
                    result.put(message.getSenderName(), msgMap);
                }
                // A sender and message pair that occurs on two channels keeps only the frame from
                // the channel iterated last.
                msgMap.put(message.getMessage(), message);
            }
        }
        return result;
    }

    public final String getDBCDisplayName() {
        // A name is given only for exactly one channel; zero or several channels give an empty
        // string.
        if (channels.size() == 1) {
            return controller.getDBChannelEntry(channels.iterator().next()).getDisplayText(true, true);
        } else {
            return "";
        }
    }

    /**
     * Like the frames map, this is cached and rebuilt only after loading completes.
     */
    public final Map<String, Map<String, List<V>>> getSignalsMap() {
        if (signalsMap == null) {
            signalsMap = createSignalsMap();
        }
        return signalsMap;
    }

    public final void setFilterMessageOrFrame(boolean filterMessageOrFrame) {
        boolean oldValue = this.filterMessageOrFrame;
        this.filterMessageOrFrame = filterMessageOrFrame;
        // No event fires when the new value equals the old one.
        if (oldValue != this.filterMessageOrFrame) {
            cs.fireChange();
        }
    }

    public final void setFilterNode(boolean filterNode) {
        boolean oldValue = this.filterNode;
        this.filterNode = filterNode;
        if (oldValue != this.filterNode) {
            cs.fireChange();
        }
    }

    public final void setFilterSignal(boolean filterSignal) {
        boolean oldValue = this.filterSignal;
        this.filterSignal = filterSignal;
        if (oldValue != this.filterSignal) {
            cs.fireChange();
        }
    }

    public final void setFilterTerm(String filterTerm) {
        String oldValue = this.filterTerm;
        this.filterTerm = filterTerm;
        // A null term fires on every call, even when the old term was also null; testing null
        // first keeps equals() from being called on null.
        if (this.filterTerm == null || !this.filterTerm.equals(oldValue)) {
            cs.fireChange();
        }
    }

    @Override
    public final String toString() {
        // false if even one channel is still unloaded
        boolean isInitialized = true;
        for (Integer channel : channels) {
            T entry = controller.getDBChannelEntry(channel);
            // Once a single channel is still unloaded, the && keeps the flag false for the rest of
            // the loop.
            isInitialized = isInitialized && (entry.getState() != BusDBChannelEntry.LoadingState.UNLOADED);
        }
        String statusString = (isInitialized) ? ""
                : (": " + NbBundle.getMessage(DBFilterModel.class, "DBFilterModel.loadingDBCs"));
        if (channels.size() == 1) {
            Integer channelID = channels.iterator().next();
            T entry = controller.getDBChannelEntry(channelID);
            // With a single channel, an invalid or missing database replaces the loading text in
            // the label.
            if (entry.getState() == BusDBChannelEntry.LoadingState.FAILURE_INVALID) {
                statusString = ": " + NbBundle.getMessage(DBFilterModel.class, "DBFilterModel.invalidDBC");
            } else if (entry.getState() == BusDBChannelEntry.LoadingState.FAILURE_NOT_FOUND) {
                statusString = ": " + NbBundle.getMessage(DBFilterModel.class, "DBFilterModel.fileNotFound");
            }
            return NbBundle.getMessage(DBFilterModel.class, "DBFilterModel.canChannel",
                    getChannelString(controller, entry),
                    controller.getBusTypeString()) + statusString;
        } else {
            // With several channels, failure states are not shown; only the loading text can
            // appear.
            return NbBundle.getMessage(DBFilterModel.class, "DBFilterModel.allChannels") + statusString;
        }
    }

    public final boolean isLoaded() {
        return loaded;
    }

    /**
     * The cached tree and maps are dropped only on the change from not loaded to loaded, so the
     * next getRootNode() builds them from the loaded data. The event is fired on every call, but
     * PropertyChangeSupport suppresses it when old and new value are equal.
     */
    public final void setLoaded(boolean loaded) {
        boolean oldValue = this.loaded;
        this.loaded = loaded;
        // Only the change from false to true clears the caches; going back to not loaded keeps
        // them.
        if (!oldValue && loaded) {
            framesMap = null;
            signalsMap = null;
            nullRootNode();
        }
        pcs.firePropertyChange(PROP_LOADED, oldValue, this.loaded);
    }

    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public final void addFilterChangedListener(ChangeListener changeListener) {
        cs.addChangeListener(changeListener);
    }

    public final void removeFilterChangedListener(ChangeListener changeListener) {
        cs.removeChangeListener(changeListener);
    }

    /**
     * @return the channels
     */
    public final Set<Integer> getChannelIDs() {
        return channels;
    }

    /**
     * Convenience method to check whether all vectorDB are loaded.
     * @return True if no vectorDB channel is still unloaded.
     */
    protected final boolean checkLoaded() {
        // An empty channel set counts as loaded.
        boolean result = true;
        for (Integer channel : channels) {
            BusDBChannelEntry currentEntry = controller.getDBChannelEntry(channel);
            result = result && (currentEntry.getState() != BusDBChannelEntry.LoadingState.UNLOADED);
        }
        return result;
    }

    private String getChannelString(BusDBController controller, T dbcEntry) {

        // FlexRay channels look up the TSL id at index minus one and turn it into a FlexRay label,
        // while other buses use the index directly after a "#", e.g. index 3 gives "#" plus the
        // TSL id of 3.
        if (controller.getBusTypeString().equals(BusId.BUSID_FLEXRAY.toString())) {
            return Channel.getFlexRayLabel(controller.getTSLChannelID(dbcEntry.getChannelIndex() - 1));
        } else {
            return "#" + controller.getTSLChannelID(dbcEntry.getChannelIndex());
        }
    }

    public final List<V> getSignalFilterResult() {
        List<V> signalResult = new ArrayList<V>();
        for (Integer channelID : channels) {
            T entry = controller.getDBChannelEntry(channelID);
            // Results are appended per channel with no de-duplication, so equal signals from two
            // channels both appear.
            signalResult.addAll(entry.filterSignals(filterTerm, filterSignal, filterMessageOrFrame,
                    filterNode));
        }
        return signalResult;
    }

    private Map<String, Map<String, List<V>>> createSignalsMap() {
        Map<String, Map<String, List<V>>> result = new TreeMap<String, Map<String, List<V>>>();
        for (Integer channelID : channels) {
            T entry = controller.getDBChannelEntry(channelID);
            for (S message : entry.getFrames()) {
                Map<String, List<V>> messageMap = result.get(message.getSenderName());
                if (messageMap == null) {
                    messageMap = new TreeMap<String, List<V>>();
                    result.put(message.getSenderName(), messageMap);
                }
                // Each frame's signals are copied into a new list; as in the frames map, a
                // repeated sender and message pair is overwritten by the later channel.
                messageMap.put(message.getMessage(), new ArrayList<V>(message.getSignals()));
            }
        }
        return result;
    }

    /**
     * @return the sorted names of the nodes matching the filter
     */
    public final SortedSet<String> getFilteredNodes() {
        SortedSet<String> result = new TreeSet<String>();
        // A signal with several positions adds several sender names; the TreeSet removes repeats
        // and sorts them.
        if (showSignals) {
            for (V signal : getSignalFilterResult()) {
                for (PositionField position : signal.getPositionList()) {
                    result.add(position.getSenderName());
                }
            }
        } else {
            // In frame mode every matching frame adds its sender once.
            for (S frame : getFrameFilterResult()) {
                result.add(frame.getSenderName());
            }
        }
        return result;
    }

    public final List<S> getFrameFilterResult() {
        List<S> result = new ArrayList<S>();
        for (Integer channelID : channels) {
            T entry = controller.getDBChannelEntry(channelID);
            result.addAll(entry.filterFrames(filterTerm, filterMessageOrFrame, filterNode));
        }
        return result;
    }

    public DBFrameMap<S> getFilteredFrames() {
        DBFrameMap<S> result = new DBFrameMap<S>();
        if (showSignals) {
            for (V signal : getSignalFilterResult()) {
                // One signal can map to several frames through its positions; if none is found,
                // the signal is logged and left out of the result.
                List<S> messages = getFramesForSignal(signal);
                if (messages.isEmpty()) {
                    LOG.log(Level.WARNING, "Frame not found for signal \"{0}\", positions: {1}", new Object[] {
                        signal.getName(), signal.getPositionList()
                    });
                } else {
                    result.addFrames(messages);
                }
            }
        } else {
            // Without signals, frames are added one by one from the frame filter.
            for (S message : getFrameFilterResult()) {
                result.addFrame(message);
            }
        }
        return result;
    }

    private List<S> getFramesForSignal(V signal) {
        List<S> retVal = new ArrayList<S>();
        for (PositionField position : signal.getPositionList()) {
            // Looks up through the cached frames map, so only frames present when that cache was
            // built can be found; an unknown sender or message is skipped.
            Map<String, S> messages = getFramesMap().get(position.getSenderName());
            if (messages != null) {
                S result = messages.get(position.getMessage());
                if (result != null) {
                    retVal.add(result);
                }
            }
        }
        return retVal;
    }

    public DBSignalMap<V> getFilteredSignalsMap() {
        DBSignalMap<V> result = new DBSignalMap<V>();
        // Builds a fresh map on every call from the current filter settings.
        for (V signal : getSignalFilterResult()) {
            result.addSignal(signal);
        }
        return result;
    }

    public String getDBDisplayName() {
        if (channels.size() == 1) {
            // Returns the database path, where getDBCDisplayName() returns the display text.
            return controller.getDBChannelEntry(channels.iterator().next()).getDBPath();
        } else {
            return "";
        }
    }

    private void initRootNode() {
        // The root node is given this model and the showSignals flag.
        rootNode = new DBFrameTreeRootNode(this, showSignals);
    }

    public void nullRootNode() {
        // The next getRootNode() call builds a new root from the current model state.
        rootNode = null;
    }

    public Node getRootNode() {
        if (rootNode == null) {
            initRootNode();
        }
        return rootNode;
    }
}
