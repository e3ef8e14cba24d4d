package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.util.CanDBController;
import de.braveto.bpng.client.app.util.CanDBControllerEntry;
import de.braveto.bpng.client.app.util.CanDBMessage;
import de.braveto.bpng.client.app.util.CanDBMessageMap;
import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.CanDBSignalMap;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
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
 * Filtered view over the CAN databases of one channel or of all existing channels. It exposes
 * filter results, lookup maps and a lazily built tree root. Filter changes go to ChangeListeners,
 * and loading completion goes to the "loaded" property.
 */
public class CanDBFilterModel {

    public static final String PROP_LOADED = "loaded";

    private static final Logger LOG = Logger.getLogger(CanDBFilterModel.class.getName());

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(CanDBFilterModel.class, bundleKey, args);
    }

    private Set<Integer> channels;
    private CanDBController controller;
    private boolean filterMessage;
    private boolean filterNode;
    private boolean filterSignal;
    private String filterTerm = "";
    private Map<String, Map<String, CanDBMessage>> messagesMap;
    private CANMessageTreeRootNode rootNode;
    private boolean showSignals;
    
    // flag to indicate all entries have finished loading
    private volatile boolean loaded;
    
    private Map<String, Map<String, List<CanDBSignal>>> signalsMap;

    private final ChangeSupport cs = new ChangeSupport(this);
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    CanDBFilterModel(CanDBController controller, boolean showSignals, int channel) {
        // Single-channel model; the set is immutable and holds only this channel.
        this(controller, showSignals, Collections.singleton(Integer.valueOf(channel)));
    }

    CanDBFilterModel(CanDBController controller, boolean showSignals) {
        // The channel set is taken once from the controller. Channels added later are not picked
        // up by this model.
        this(controller, showSignals, controller.getExistingChannels());
    }

    private CanDBFilterModel(CanDBController controller, boolean showSignals, Set<Integer> channels) {
        this.controller = controller;
        this.showSignals = showSignals;
        this.channels = channels;
        // Loaded state is computed before the listeners are attached. A state change between these
        // two steps is caught only by the next "state" event.
        this.loaded = checkLoaded();
        for (Integer channel : channels) {
            CanDBControllerEntry dbEntry = controller.getCanDatabaseEntry(channel);
            dbEntry.addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent pce) {
                    if ("state".equals(pce.getPropertyName())) {
                        // Every state change of any entry re-evaluates all channels, so "loaded"
                        // becomes true only when no entry is UNLOADED.
                        setLoaded(checkLoaded());
                    }
                }
            });
            
        }
        
    }

    /**
     * Get the filtered list of signals from all the CanDB.
     *
     * @return List of CanDBSignal objects
     */
    public List<CanDBSignal> getSignalFilterResult() {
        List<CanDBSignal> signalResult = new ArrayList<CanDBSignal>();
        for (Integer channelID : channels) {
            CanDBControllerEntry entry = controller.getCanDatabaseEntry(channelID);
            signalResult.addAll(entry.filterSignals(filterTerm, filterSignal, filterMessage, filterNode));
        }
        return signalResult;
    }
    
    /**
     * 
     * @return Path of the DBC used by this filter model; "" in case of "all channels"
     */
    public String getDBCDisplayName() {
        // A database path exists only for a single channel. For several channels there is no
        // single path, so "" is returned.
        if (channels.size() == 1) {
            return controller.getCanDatabaseEntry(channels.iterator().next()).getCanDatabasePath();
        }
        else {
            return "";
        }
    }

    /**
     * Get the filtered list of messages from all the CanDB.
     *
     * @return List of CanDBMessage objects
     */
    public List<CanDBMessage> getMessageFilterResult() {
        List<CanDBMessage> result = new ArrayList<CanDBMessage>();
        for (Integer channelID : channels) {

            CanDBControllerEntry entry = controller.getCanDatabaseEntry(channelID);
            result.addAll(entry.filterMessages(filterTerm, filterMessage, filterNode));
        }

        return result;
    }

    /**
     * Get a list of all the filtered Nodes from all the CanDB. The filtered list
     * depends on whether signals or messages are being displayed.
     *
     * @return List String representing node names.
     */
    public SortedSet<String> getFilteredNodes() {
        SortedSet<String> result = new TreeSet<String>();

        if (showSignals) {
            for (CanDBSignal signal : getSignalFilterResult()) {
                result.add(signal.getSenderName());
            }
        } else {
            for (CanDBMessage message : getMessageFilterResult()) {
                result.add(message.getSenderName());
            }
        }
        return result;
    }

    /**
     * Get a map of messages based upon the filtered result from the CanDBs.
     * Filtered by message or node
     *
     * @return map of the filtered messages
     */
    public CanDBMessageMap getFilteredMessages() {

        CanDBMessageMap result = new CanDBMessageMap();

        // When displaying signals we actually want to retrieve the associated
        // message
        if (showSignals) {
            for (CanDBSignal signal : getSignalFilterResult()) {
                // The message is looked up through the cached map, so messages missing from that
                // map are not found and the signal is skipped with a warning.
                CanDBMessage message = getMessageForSignal(signal);
                if(message == null) {
                    LOG.log(Level.WARNING, 
                        "CanDBMessage not found for signal \"{0}\", senderName: {1}, messageName: {2}", 
                        new Object[]{signal.getName(), signal.getSenderName(), signal.getParentMessageName()}
                    );
                    continue;
                }
                result.addMessage(message);
            }
        } else {
            for (CanDBMessage message : getMessageFilterResult()) {
                result.addMessage(message);
            }
        }
        
        return result;
    }

    /**
     * Retrieve the filtered map of Signals from the CanDBs. This will filter
     * according to the signal filter currently selected.
     *
     * @return map of the filtered signals
     */
    public CanDBSignalMap getFilteredSignalsMap() {

        CanDBSignalMap result = new CanDBSignalMap();

        for (CanDBSignal signal : getSignalFilterResult()) {
            result.addSignal(signal);
        }
        
        return result;
    }

    /**
     * Retrieve the CanDBMessage for an associated CanDBSignal
     *
     * @param signal
     * @return CanDBMessage or null if not found
     */
    private CanDBMessage getMessageForSignal(CanDBSignal signal) {
        Map<String, CanDBMessage> messages = getMessagesMap().get(signal.getSenderName());
        if (messages != null) {
            CanDBMessage result = messages.get(signal.getParentMessageName());
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Build a map of all messages from all the CanDBs organised according to
     * the sender and message name. <Node <MessageName message>>
     *
     * @return Map of message Maps
     */
    private Map<String, Map<String, CanDBMessage>> createMessagesMap() {

        Map<String, Map<String, CanDBMessage>> result = new TreeMap<String, Map<String, CanDBMessage>>();
        for (Integer channelID : channels) {
            CanDBControllerEntry entry = controller.getCanDatabaseEntry(channelID);
            for (CanDBMessage message : entry.getCanDBMessages()) {
                // Messages are grouped by sender, then by name, and both levels are sorted. A
                // duplicate sender and name from another channel overwrites the earlier one, so
                // the last channel in iteration wins.
                Map<String, CanDBMessage> msgMap = result.get(message.getSenderName());
                if (msgMap == null) {
                    msgMap = new TreeMap<String, CanDBMessage>();
                    result.put(message.getSenderName(), msgMap);
                }
                msgMap.put(message.getName(), message);
            }
        }
        return result;
    } 
    
    public Map<String, Map<String, CanDBMessage>> getMessagesMap(){
        // The map is built lazily and cached. setLoaded drops it once all databases have finished
        // loading, so a partial map built earlier is rebuilt on the next call.
        if(messagesMap == null)
        {
            this.messagesMap = createMessagesMap();
        }
        return messagesMap;
    }
    
    private Map<String, Map<String, List<CanDBSignal>>> createSignalsMap() {
        Map<String, Map<String, List<CanDBSignal>>> result = new TreeMap<String, Map<String, List<CanDBSignal>>>();
        for (Integer channelID : channels) {
            CanDBControllerEntry entry = controller.getCanDatabaseEntry(channelID);
            for (CanDBMessage message : entry.getCanDBMessages()) {
                Map<String, List<CanDBSignal>> messageMap = result.get(message.getSenderName());
                if (messageMap == null) {
                    messageMap = new TreeMap<String, List<CanDBSignal>>();
                    result.put(message.getSenderName(), messageMap);
                }
                // Each message's signal list is copied, so the lists in this map are independent
                // of the message's own collection.
                List<CanDBSignal> signalList = new ArrayList<CanDBSignal>(message.getSignals());
                messageMap.put(message.getName(), signalList);
            }
        }
        return result;
    }

    public Map<String, Map<String, List<CanDBSignal>>> getSignalsMap(){
        if (signalsMap == null) {
            signalsMap = createSignalsMap();
        }
        return signalsMap;
    }

    void setFilterMessage(boolean filterMessage) {
        boolean oldValue = this.filterMessage;
        this.filterMessage = filterMessage;
        // Listeners are notified only on an actual change, so toggling to the same value triggers
        // no refilter.
        if (oldValue != this.filterMessage) {
            cs.fireChange();
        }
    }

    void setFilterNode(boolean filterNode) {
        boolean oldValue = this.filterNode;
        this.filterNode = filterNode;
        if (oldValue != this.filterNode) {
            cs.fireChange();
        }
    }

    void setFilterSignal(boolean filterSignal) {
        boolean oldValue = this.filterSignal;
        this.filterSignal = filterSignal;
        if (oldValue != this.filterSignal) {
            cs.fireChange();
        }
    }

    public void setFilterTerm(String filterTerm) {
        String oldValue = this.filterTerm;
        this.filterTerm = filterTerm;
        // A null term always fires, and so does any term that differs by equals from the previous
        // one.
        if (this.filterTerm == null || !this.filterTerm.equals(oldValue)) {
            cs.fireChange();
        }
    }

    private int getCalculatedOffset() {
        // Zero means no offset. Otherwise one is subtracted, because channel numbers shown in
        // toString already add 1.
        if (controller.getTslOffset() == 0) {
            return 0;
        } else {
            return controller.getTslOffset() - 1;
        }
    }

    @Override
    public String toString() {
        boolean isInitialized = true;
        for (Integer channel : channels) {
            CanDBControllerEntry entry = controller.getCanDatabaseEntry(channel);
            isInitialized = isInitialized && entry.getState() != CanDBControllerEntry.LoadingState.UNLOADED;
        }

        String statusString = isInitialized ? "" : ": " + bundle("CanDBFilterModel.loadingDBCs");

        if (channels.size() == 1) {
            Integer channelID = channels.iterator().next();
            CanDBControllerEntry entry = controller.getCanDatabaseEntry(channelID);
            // For a single channel, a failure state replaces the generic loading text with a more
            // specific message.
            if (entry.getState() == CanDBControllerEntry.LoadingState.FAILURE_INVALID) {
                statusString = ": " + NbBundle.getMessage(CanDBFilterModel.class, "CanDBFilterModel.invalidDBC");
            } else if (entry.getState() == CanDBControllerEntry.LoadingState.FAILURE_NOT_FOUND) {
                statusString = ": " + NbBundle.getMessage(CanDBFilterModel.class, "CanDBFilterModel.fileNotFound");
            }
            // The display number is channelID + 1 + offset. For example, channel 0 with tslOffset
            // 4 shows 0 + 1 + 3 = 4. With tslOffset 0 it shows 1.
            return bundle("CanDBFilterModel.canChannel", channelID + 1 + getCalculatedOffset()) + statusString;
        } else {
            return bundle("CanDBFilterModel.allChannels") + statusString;
        }
    }

    public Node getRootNode() {
        if (rootNode == null) {
            rootNode = new CANMessageTreeRootNode(this, showSignals);
        }
        return rootNode;
    }

    public boolean isLoaded() {
        return loaded;
    }
    
    private boolean checkLoaded() {
        boolean result = true;
        for (Integer channel : channels) {
            CanDBControllerEntry currentEntry = controller.getCanDatabaseEntry(channel);
            result = result && currentEntry.getState() != CanDBControllerEntry.LoadingState.UNLOADED;
        }
        return result;
    }

    public final void setLoaded(boolean loaded) {
        boolean oldValue = this.loaded;
        this.loaded = loaded;
        // On the false-to-true transition the cached tree root is dropped, so the next getRootNode
        // rebuilds it from the now-loaded data. The message and signal maps are reset as well.
        if (!oldValue && loaded) {
            this.rootNode = null;
            this.messagesMap = null;
            this.signalsMap = null;
        }
        // Fired on every call. PropertyChangeSupport drops the event when the old and new values
        // are equal.
        this.pcs.firePropertyChange(PROP_LOADED, oldValue, this.loaded);
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.addPropertyChangeListener(listener);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }
    
    // ChangeListener methods
    
    /**
     * Add listener to notify when filter is changed.
     * 
     * @param changeListener
     */
    public void addFilterChangedListener(ChangeListener changeListener) {
        this.cs.addChangeListener(changeListener);
    }
    
    /**
     * Remove filter changed listener.
     * 
     * @param changeListener
     */
    public void removeFilterChangedListener(ChangeListener changeListener) {
        this.cs.removeChangeListener(changeListener);
    }

}
