/*
 * Adapts DBFilterModel to LIN. It runs the current filter settings against the LinDBChannelEntry
 * of each covered channel. It then reshapes the matching signals into the views the node tree
 * uses: sorted sender names, frames grouped by sender, and signals grouped by frame. Each view
 * starts a new filter pass, so one tree refresh queries the channel entries several times. A
 * signal's frame is found through a name-keyed frame map built once from all covered channels and
 * cached. The tree root is likewise created once and reused until nullRootNode clears it.
 */
package de.braveto.bpng.client.parser.ui.lin;

import de.braveto.bpng.client.dbsignal.DBFilterModel;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.parser.common.lin.LinDBChannelEntry;
import de.braveto.bpng.client.parser.common.lin.LinDBFrame;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.nodes.Node;

public class LinDBFilterModel extends DBFilterModel<LinDBChannelEntry, LinDBSignal> {

    private static final Logger LOG = Logger.getLogger(LinDBFilterModel.class.getName());
    private Map<String, Map<String, LinDBFrame>> frameMap;

    private LINFrameTreeRootNode rootNode;
    
    /**
     * Model for a DB signal filter for one channel.
     *
     * @param controller
     * @param channel
     */
    public LinDBFilterModel(BusDBController<LinDBChannelEntry> controller, final int channel) {
        // Wraps the single channel id in a one-element set, so every per-channel loop visits only
        // that channel.
        super(controller, Collections.singleton(channel));
    }

    /**
     * Model for DB signal filter for all DBs of the controller (all channels).
     *
     * @param controller
     */
    public LinDBFilterModel(BusDBController<LinDBChannelEntry> controller) {
        // Covers the channels the controller reports as existing.
        super(controller, controller.getExistingChannels());
    }

    @Override
    public List<LinDBSignal> getSignalFilterResult() {
        List<LinDBSignal> signalResult = new ArrayList<>();
        for (Integer channelID : channels) {
            LinDBChannelEntry entry = (LinDBChannelEntry)controller.getDBChannelEntry(channelID);
            // Results from each channel are appended in the iteration order of channels, with no
            // de-duplication across channels.
            signalResult.addAll(entry.filterSignals(filterTerm, filterSignal, filterMessageOrFrame, filterNode));
        }
        return signalResult;
    }

    public SortedSet<String> getFilteredNodes() {
        // The TreeSet keeps each sender once and sorted. For example, signals from senders
        // "Slave1", "Master" and "Slave1" give [Master, Slave1].
        SortedSet<String> result = new TreeSet<>();
        for (LinDBSignal signal : getSignalFilterResult()) {
            result.add(signal.getSenderName());
        }
        return result;
    }

    public LinDBFrameMap getFilteredFrames() {
        LinDBFrameMap result = new LinDBFrameMap();
        for (LinDBSignal signal : getSignalFilterResult()) {
            LinDBFrame frame = getFrameForSignal(signal);
            // A signal whose frame name has no entry in the frame map is logged and dropped, so it
            // appears under no frame node.
            if (frame == null) {
                LOG.log(Level.WARNING, "LinDBFrame not found for signal \"{0}\", senderName: {1}, frameName: {2}", new Object[]{signal.getName(), signal.getSenderName(), signal.getFrameName()});
                continue;
            }
            result.addFrame(frame);
        }
        return result;
    }

    public LinDBSignalMap getFilteredSignalsMap() {
        LinDBSignalMap result = new LinDBSignalMap();
        for (LinDBSignal signal : getSignalFilterResult()) {
            result.addSignal(signal);
        }
        return result;
    }
    
    /**
     * Clearing the cached root makes the next getRootNode call build a new tree with fresh child
     * factories.
     */
    protected void nullRootNode() {
        rootNode = null;
    }

    private LinDBFrame getFrameForSignal(LinDBSignal signal) {
        // Both map levels are keyed by frame name, so the lookup uses the signal's frame name for
        // the outer and the inner key.
        Map<String, LinDBFrame> frames = getFrameMap().get(signal.getFrameName());
        if (frames != null) {
            LinDBFrame result = frames.get(signal.getFrameName());
            if (result != null) {
                return result;
            }

        }
        return null;
    }
    
    /**
     * When several channels hold frames with the same name, the frame from the channel iterated
     * last replaces the earlier one in the inner map.
     */
    private Map<String, Map<String, LinDBFrame>> createFrameMap() {
        Map<String, Map<String, LinDBFrame>> result = new TreeMap<>();
        for (Integer channelID : channels) {
            LinDBChannelEntry entry = (LinDBChannelEntry)controller.getDBChannelEntry(channelID);
            for (LinDBFrame message : entry.getLinDBFrames()) {
                Map<String, LinDBFrame> msgMap = result.get(message.getFrameName());
                if (msgMap == null) {
                    msgMap = new TreeMap<>();
                    result.put(message.getFrameName(), msgMap);
                }
                msgMap.put(message.getFrameName(), message);
            }
        }
        return result;
    }

    public Map<String, Map<String, LinDBFrame>> getFrameMap() {
        // Built on first use and kept afterwards. Nothing in this class rebuilds it, so frames
        // added to channel entries later are not seen here.
        if (frameMap==null) {
            frameMap = createFrameMap();
        }
        return frameMap;
    }

    @Override
    protected Map<String, Map<String, List<LinDBSignal>>> createSignalsMap() {
        Map<String, Map<String, List<LinDBSignal>>> result = new TreeMap<>();
        for (Integer channelID : channels) {
            LinDBChannelEntry entry = (LinDBChannelEntry)controller.getDBChannelEntry(channelID);
            for (LinDBFrame frame : entry.getLinDBFrames()) {
                Map<String, List<LinDBSignal>> frmMap = result.get(frame.getFrameName());
                if (frmMap == null) {
                    frmMap = new TreeMap<>();
                    result.put(frame.getFrameName(), frmMap);
                }
                // The frame's signals are copied into a new list, so changes to the map's list
                // leave the frame's own list as it was.
                List<LinDBSignal> signalList = new ArrayList<>(frame.getSignals());
                frmMap.put(frame.getFrameName(), signalList);
            }
        }
        return result;
    }
    
    @Override
    public Node getRootNode() {
        // The root is created lazily and shared, so repeated calls return the same tree until
        // nullRootNode resets it.
        if (rootNode==null){
            rootNode = new LINFrameTreeRootNode(this);
        }
        return rootNode;
    } 
}
