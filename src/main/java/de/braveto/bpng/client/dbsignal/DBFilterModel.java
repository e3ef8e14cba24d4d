package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.BusDBController;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;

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
 * Filtermodel für ein bestimmtes Kanal und DBChannelEntry, oder Kanäle und ihre DBChannelEntry.
 *
 *
 */
public abstract class DBFilterModel<T extends DBChannelEntryBase<S, V>, V extends StandardDBSignal<? extends PositionField>, S extends Frame<V>> {

    /**
     * Shared logger, used for warnings when no frame matches a filtered signal.
     */
    private static final Logger LOG = Logger.getLogger(DBFilterModel.class.getName());
    
    /**
     * Property name fired by setLoaded, so listeners can follow the loaded state.
     */
    public static final String PROP_LOADED = "loaded";
    
    /**
     * Channel IDs this model spans; a size of exactly one selects the single-channel text in
     * toString, getDBCDisplayName and getDBDisplayName.
     */
    private final Set<Integer> channels;
    private String filterTerm = "";
    private boolean filterMessageOrFrame;
    private boolean filterNode;
    private boolean filterSignal;
    private final BusDBController<T> controller;
    /**
     * Built lazily on first call to getSignalsMap and rebuilt only after loading completes, so
     * other changes to the entries are not reflected.
     */
    private Map<String, Map<String, List<V>>> signalsMap;  // cache of all messages/signals
    /**
     * Built lazily by getFramesMap and rebuilt only after loading completes; sender name maps to
     * message name maps to frame.
     */
    private Map<String, Map<String, S>> framesMap;       // for filtering signals
    private final ChangeSupport cs = new ChangeSupport(this);
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Volatile because the channel entry listeners may call setLoaded from a thread other than the
     * one reading isLoaded.
     */
    private volatile boolean loaded;

    private final boolean showSignals;


    protected DBFilterModel(BusDBController controller, Set<Integer> channels, boolean showSignals) {
        this.channels = channels;
        this.controller = controller;
        this.filterMessageOrFrame = false;
        this.filterNode = false;
        this.filterSignal = false;
        this.showSignals = showSignals;
        this.filterTerm = "";
        this.signalsMap = null;
        // Takes the initial state before any listener is registered, so a state change in between
        // is only seen on the next event.
        loaded = checkLoaded();
        
        // update the loaded state whenever the loading state of a channel's DB entry changes
        for (Integer channel : channels) {
            // Every channel must have an entry in the controller, otherwise this line throws on
            // the listener registration.
            BusDBChannelEntry dbEntry = controller.getDBChannelEntry(channel);
            dbEntry.addPropertyChangeListener((PropertyChangeEvent pce) -> {
                if ("state".equals(pce.getPropertyName())) {
                    // Recomputes over all channels rather than using only this event, because
                    // loaded means every channel's entry is loaded.
                    setLoaded(checkLoaded());
                }
            });            
        }
    }

    public Map<String, Map<String, S>> getFramesMap() {
        if (framesMap == null) {
            framesMap = createFramesMap();
        }
        return framesMap;
    }

    /**
     * Frames with the same sender and message name, from different channels, overwrite each other,
     * so the last channel iterated wins.
     */
    private Map<String, Map<String, S>> createFramesMap() {
        Map<String, Map<String, S>> result = new TreeMap<>();
        for (Integer channelID : channels) {
            T entry = controller.getDBChannelEntry(channelID);
            for (S message : entry.getFrames()) {
                Map<String, S> msgMap = result.get(message.getSenderName());
                if (msgMap == null) {
                    msgMap = new TreeMap<>();
                    result.put(message.getSenderName(), msgMap);
                }
                msgMap.put(message.getMessage(), message);
            }
        }
        return result;
    }

    /**
     * Gibt den Anzeigenamen der DBC zurück, wenn nur ein Kanal vorliegt. Ansonsten ein leerer String.
     * @return
     */
    public final String getDBCDisplayName() {
        // With several channels no single name applies, so an empty string is returned.
        if (channels.size() == 1) {
            return controller.getDBChannelEntry(channels.iterator().next()).getDisplayText(true, true);
        }
        return "";
    }

    /**
     * Gibt die vorberechneten Maps mit allen Knoten, Frames
     * (bzw. Messages) und Signalen zurück:
     *
     * MAP{Knoten, MAP{Frame, Liste von Signalen}}
     *
     *
     * @return
     */
    public final Map<String, Map<String, List<V>>> getSignalsMap() {
        if (signalsMap == null) {
            signalsMap = createSignalsMap();
        }
        return signalsMap;
    }
    

    /**
     * Setzt, ob nach Frames/Messages gefiltert werden soll.
     *
     * @param filterMessageOrFrame
     */
    public final void setFilterMessageOrFrame(boolean filterMessageOrFrame) {
        boolean oldValue = this.filterMessageOrFrame;
        this.filterMessageOrFrame = filterMessageOrFrame;
        if (oldValue != this.filterMessageOrFrame) {
            cs.fireChange();
        }
    }

    /**
     * Setzt, ob nach Knoten gefiltert werden soll.
     *
     * @param filterNode
     */
    public final void setFilterNode(boolean filterNode) {
        boolean oldValue = this.filterNode;
        this.filterNode = filterNode;
        if (oldValue != this.filterNode) {
            cs.fireChange();
        }
    }

    /**
     * Setzt, ob nach Signalen gefiltert werden soll.
     *
     * @param filterSignal
     */
    public final void setFilterSignal(boolean filterSignal) {
        boolean oldValue = this.filterSignal;
        this.filterSignal = filterSignal;
        if (oldValue != this.filterSignal) {
            cs.fireChange();
        }
    }

    /**
     * Setzt den Filter-Term.
     *
     * @param filterTerm
     */
    public final void setFilterTerm(String filterTerm) {
        String oldValue = this.filterTerm;
        this.filterTerm = filterTerm;
        // A null term always fires, even when the previous term was also null; equal non-null
        // terms fire nothing.
        if (this.filterTerm == null || !this.filterTerm.equals(oldValue)) {
            cs.fireChange();
        }
    }

    /**
     * Builds the label: for one channel the channel name plus bus type, otherwise the all-channels
     * text, each followed by a loading or error suffix.
     */
    @Override
    public final String toString() {
        boolean isInitialized = true;
        for (Integer channel : this.channels) {
            T entry = controller.getDBChannelEntry(channel);
            isInitialized = isInitialized && !(entry.getState() == BusDBChannelEntry.LoadingState.UNLOADED);
        }
        String statusString = isInitialized ? "" : ": " + NbBundle.getMessage(DBFilterModel.class, "DBFilterModel.loadingDBCs");
        if (this.channels.size() == 1) {
            Integer channelID = this.channels.iterator().next();
            T entry = controller.getDBChannelEntry(channelID);

            // For a single channel a failure state replaces the loading suffix.
            if (entry.getState() == BusDBChannelEntry.LoadingState.FAILURE_INVALID) {
                statusString = ": " + NbBundle.getMessage(DBFilterModel.class, "DBFilterModel.invalidDBC");
            } else if (entry.getState() == BusDBChannelEntry.LoadingState.FAILURE_NOT_FOUND) {
                statusString = ": " + NbBundle.getMessage(DBFilterModel.class, "DBFilterModel.fileNotFound");
            }
            return NbBundle.getMessage(DBFilterModel.class, "DBFilterModel.canChannel", getChannelString(controller, entry), controller.getBusTypeString()) + statusString;
        }
        return NbBundle.getMessage(DBFilterModel.class, "DBFilterModel.allChannels") + statusString;

    }

    public final boolean isLoaded() {
        return loaded;
    }
    /**
     * Fires even when the value is unchanged, although PropertyChangeSupport drops events whose
     * old and new values are equal.
     */
    public final void setLoaded(boolean loaded) {
        boolean oldValue = this.loaded;
        this.loaded = loaded;
        
        // Only on the change from unloaded to loaded are the tree and cached maps dropped, so the
        // next getRootNode rebuilds them with the loaded data.
        if (!oldValue && loaded) {
            framesMap = null;
            signalsMap = null;
            nullRootNode();
        }
        
        pcs.firePropertyChange(PROP_LOADED, oldValue, this.loaded);
    }
    
    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        // pcs is final and initialised at declaration, so this check is always true.
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }
    
    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
    
    public final void addFilterChangedListener (ChangeListener changeListener) {
        cs.addChangeListener(changeListener);
    }
    
    public final void removeFilterChangedListener (ChangeListener changeListener) {
        cs.removeChangeListener(changeListener);
    }
    
    public final Set<Integer> getChannelIDs() {
        return channels;
    }

    // true if no channel's DB entry is still unloaded
    protected final boolean checkLoaded() {
        boolean result = true;
        for (Integer channel : this.channels) {
            BusDBChannelEntry currentEntry = controller.getDBChannelEntry(channel);
            result = result && !(currentEntry.getState() == BusDBChannelEntry.LoadingState.UNLOADED);
        }
        return result;
    }
    
    private String getChannelString(BusDBController controller, T dbcEntry) {
        // FlexRay channels use a label from a zero-based index, hence minus one; other buses show
        // "#" plus the index, e.g. index 2 gives "#2".
        if (controller.getBusTypeString().equals(BusId.BUSID_FLEXRAY.toString())) {
            return LoggerChannel.getFlexRayLabel(dbcEntry.getFinalIndex() - 1);
        }
        return "#" + dbcEntry.getFinalIndex();
    }

    /**
     * Concatenates the per-channel results without removing duplicates, in channel iteration
     * order.
     */
    public final List<V> getSignalFilterResult() {
        List<V> signalResult = new ArrayList<>();
        for (Integer channelID : channels) {
            T entry = controller.getDBChannelEntry(channelID);
            signalResult.addAll(entry.filterSignals(filterTerm, filterSignal, filterMessageOrFrame, filterNode));
        }
        return signalResult;
    }

    private Map<String, Map<String, List<V>>> createSignalsMap() {
        Map<String, Map<String, List<V>>> result = new TreeMap<>();
        for (Integer channelID : channels) {
            T entry = controller.getDBChannelEntry(channelID);
            for (S message : entry.getFrames()) {
                Map<String, List<V>> messageMap = result.get(message.getSenderName());
                if (messageMap == null) {
                    messageMap = new TreeMap<>();
                    result.put(message.getSenderName(), messageMap);
                }
                // Copies the signal list so later changes to this map's lists leave the frame's
                // own list untouched.
                messageMap.put(message.getMessage(), new ArrayList<>(message.getSignals()));
            }
        }
        return result;
    }
    
    /**
     * returns a sorted set of all node names contained in filter results
     * @return
     */
    public final SortedSet<String> getFilteredNodes() {
        SortedSet<String> result = new TreeSet<>();
        
        // In signal mode a node counts when it sends any position of a matching signal, so one
        // signal can add several senders.
        if (showSignals) {
            // collects the sender nodes of all positions of the filtered signals
            for (V signal : getSignalFilterResult()) {
                for (PositionField position : signal.getPositionList()) 
                    result.add(position.getSenderName()); 
            }            
        } else {
            for (S frame : getFrameFilterResult()) {
                result.add(frame.getSenderName());
            }
        }
        
        return result;
    }
    
    
    /**
     * Returns a filtered list of frames
     * @return
     */
    public final List<S> getFrameFilterResult() {
        List<S> result = new ArrayList<>();
        for (Integer channelID : channels) {
            T channel = controller.getDBChannelEntry(channelID);
            result.addAll(channel.filterFrames(filterTerm, filterMessageOrFrame, filterNode));
        }
        return result;
    }
        
    
    /**
     * Gibt eine für Nodes gedachte Map<Sender, Frame(Message?)> zurück, für die gefilterten Elemente.
     *
     *
     * @return
     */
    public DBFrameMap<S> getFilteredFrames() {
        DBFrameMap<S> result = new DBFrameMap<>();
        
        if (showSignals) {
            // signals are shown: collect the frames containing the filtered signals
            for (V signal : getSignalFilterResult()) {

                // A signal may map to several frames, one per position whose sender and message
                // are found in the frames map.
                List<S> messages = getFramesForSignal(signal);
                
                // A signal with no matching frame is logged and skipped rather than failing the
                // whole result.
                if (messages.isEmpty()) {
                    LOG.log(Level.WARNING, "Frame not found for signal \"{0}\", positions: {1}", new Object[] { signal.getName(), signal.getPositionList() } );
                    continue;
                }
                result.addFrames(messages);
            }
            
        } else {
            
            for (S message : getFrameFilterResult()) {
                result.addFrame(message);
            }            
        }
        
        return result;
    }

    /**
     * Positions whose sender or message is absent from the frames map are silently skipped, so the
     * result may be empty.
     */
    private List<S> getFramesForSignal(V signal) {

        List<S> retVal = new ArrayList<>();
        
        for (PositionField position : signal.getPositionList()) {
            Map<String, S> messages = getFramesMap().get(position.getSenderName());
            if (messages != null) {
                S result = messages.get(position.getMessage());
                if (result != null ) retVal.add(result);
            }
        }
        return retVal;        
    }

    /**
     * Gibt eine für Nodes gedachte Map<Signalname, Signal> zurück
     *
     * @return
     */
    public DBSignalMap<V> getFilteredSignalsMap() {
        DBSignalMap<V> result = new DBSignalMap<>();
        for (V signal : getSignalFilterResult()) {
            result.addSignal(signal);
        }
        return result;
    }

    /**
     * Returns the DB path for a single DBC; empty string if multiple
     * DBC's are found for the bus
     *
     * @return
     */
    public String getDBDisplayName() {
        if (this.channels.size() == 1) {
            return controller.getDBChannelEntry(channels.iterator().next()).getDBPath();
        }
        return "";
    }

    /**
     * Cached tree root; cleared by nullRootNode and recreated on the next getRootNode call.
     */
    private Node rootNode;
    
    private void initRootNode() {
        rootNode = new DBFrameTreeRootNode(this, showSignals);
    }

    public void nullRootNode() {
        rootNode = null;
    }
    
    public Node getRootNode() {
        if (rootNode == null) initRootNode();
        return rootNode;
    }
    
}
