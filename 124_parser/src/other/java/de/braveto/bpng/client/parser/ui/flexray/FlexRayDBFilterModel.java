/*
 * Gathers FlexRay signals from the channel entries of a BusDBController and reshapes the filtered
 * result for a tree view. The model covers either one channel or every existing channel.
 * getSignalFilterResult asks each channel entry to filter, using the term and flags held by the
 * base class. The other getters build on that list: sorted sender names, frames grouped by sender,
 * and signals grouped by sender and frame. Frames are found through a sender-to-frame-name map,
 * built on first use and cached. The root node is also created lazily and is discarded by
 * nullRootNode.
 */
package de.braveto.bpng.client.parser.ui.flexray;

import de.braveto.bpng.client.dbsignal.DBFilterModel;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;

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

/**
 * Filter model for FlexRay signals from the {@link FlexRayDBChannelEntry} objects of the selected channels.
 */
public class FlexRayDBFilterModel extends DBFilterModel<FlexRayDBChannelEntry, FlexRayDBSignal> {

    private static final Logger LOG = Logger.getLogger(FlexRayDBFilterModel.class.getName());

    /** all FlexRay frames by sender name and frame name */
    private Map<String, Map<String, FlexRayDBFrame>> frameMap;
    /**
     * Created by the first getRootNode call. Reset to null by nullRootNode, so the next
     * getRootNode builds a fresh node.
     */
    private FlexRaySignalTreeRootNode rootNode;


    public FlexRayDBFilterModel(BusDBController<FlexRayDBChannelEntry> controller, int channel) {
        // A model built this way holds exactly one channel ID.
        super(controller, Collections.singleton(channel));
    }

    public FlexRayDBFilterModel(BusDBController<FlexRayDBChannelEntry> controller) {
        super(controller, controller.getExistingChannels());
    }

    /**
     * Return filtered signals of all channels as list.
     *
     * @return filtered signals
     */
    public List<FlexRayDBSignal> getSignalFilterResult() {

        List<FlexRayDBSignal> signalResult = new ArrayList<>();
        // Results are appended channel by channel with no deduplication, so a signal returned by
        // two channels appears twice.
        for (Integer channelID : channels) {
            FlexRayDBChannelEntry entry = controller.getDBChannelEntry(channelID);
            signalResult.addAll(entry.filterSignals(filterTerm, filterSignal, filterMessageOrFrame, filterNode));
        }
        return signalResult;
    }

    /**
     * Alphabetically sorted result of filtered nodes.
     *
     * @return sorted list of filtered node names
     */
    public SortedSet<String> getFilteredNodes() {
        // A TreeSet removes repeated sender names and sorts them. For example, three signals from
        // senders B, A and B give the set [A, B].
        SortedSet<String> result = new TreeSet<>();
        for (FlexRayDBSignal signal : getSignalFilterResult()) {
            result.add(signal.getSenderName());
        }
        return result;
    }

    /**
     * Alphabetically sorted result of filtered frames.
     *
     * @return sorted map of senders/FlexRay frames
     */
    public FlexRayDBFrameMap getFilteredFrames() {

        FlexRayDBFrameMap result = new FlexRayDBFrameMap();
        for (FlexRayDBSignal signal : getSignalFilterResult()) {
            // The frame is resolved by sender name, then frame name, through the cached frame map.
            // A signal with no matching frame is logged and skipped, so null is never added.
            FlexRayDBFrame message = getFrameForSignal(signal);
            if (message == null) {
                LOG.log(Level.WARNING, "FlexRayDBFrame not found for signal \"{0}\", senderName: {1}, frameeName: {2}", new Object[] {signal.getName(), signal.getSenderName(), signal.getFrameName()});
                continue;
            }
            // The frame map keeps one frame per name for each sender. Many signals of the same
            // frame therefore add that frame only once.
            result.addMessage(message);
        }
        return result;

    }

    /**
     * Filtered signals grouped by sender and frame.
     *
     * @return map of the filtered signals
     */
    public FlexRayDBSignalMap getFilteredSignalsMap() {
        FlexRayDBSignalMap result = new FlexRayDBSignalMap();
        for (FlexRayDBSignal signal : getSignalFilterResult()) {
            result.addSignal(signal);
        }
        return result;
    }

    @Override
    protected void nullRootNode() {
        this.rootNode = null;
    }

    private FlexRayDBFrame getFrameForSignal(FlexRayDBSignal signal) {

        // This two-level lookup yields null when either the sender or the frame name is unknown.
        // The first call also builds the frame map.
        Map<String, FlexRayDBFrame> frames = getFrameMap().get(signal.getSenderName());
        if (frames != null) {
            FlexRayDBFrame result = frames.get(signal.getFrameName());
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    private Map<String, Map<String, FlexRayDBFrame>> createFrameMap() {
        // TreeMap keeps senders, and each sender's frames, in natural string order.
        Map<String, Map<String, FlexRayDBFrame>> result = new TreeMap<>();
        for (Integer channelID : channels) {
            FlexRayDBChannelEntry entry = controller.getDBChannelEntry(channelID);
            for (FlexRayDBFrame frame : entry.getFlexRayFrames()) {
                Map<String, FlexRayDBFrame> frmMap = result.get(frame.getSenderName());
                if (frmMap == null) {
                    frmMap = new TreeMap<>();
                    result.put(frame.getSenderName(), frmMap);
                }
                // If two channels hold a frame with the same sender and frame name, the channel
                // iterated later overwrites the earlier one.
                frmMap.put(frame.getFrameName(), frame);
            }
        }
        return result;
    }


    /**
     * Map containing the FlexRay frames of all nodes.
     *
     * @return sorted map of senders / FlexRay frames
     */
    public Map<String, Map<String, FlexRayDBFrame>> getFrameMap() {
        // Built on the first call and reused afterwards. Nothing in this class resets it, so it
        // reflects the channel frames as they were at that first call.
        if (frameMap == null) {
            frameMap = createFrameMap();
        }
        return frameMap;
    }

    /**
     * Builds the unfiltered sender to frame to signals map. The overwrite rule is the same as for
     * createFrameMap.
     */
    protected Map<String, Map<String, List<FlexRayDBSignal>>> createSignalsMap() {
        Map<String, Map<String, List<FlexRayDBSignal>>> result = new TreeMap<>();
        for (Integer channelID : channels) {
            FlexRayDBChannelEntry entry = controller.getDBChannelEntry(channelID);
            for (FlexRayDBFrame frame : entry.getFlexRayFrames()) {
                Map<String, List<FlexRayDBSignal>> frmMap = result.get(frame.getSenderName());
                if (frmMap == null) {
                    frmMap = new TreeMap<>();
                    result.put(frame.getSenderName(), frmMap);
                }
                // Each frame's signals are copied into a new list, so changing the result does not
                // alter the frame's own collection.
                List<FlexRayDBSignal> signalList = new ArrayList<>(frame.getSignals());
                frmMap.put(frame.getFrameName(), signalList);
            }
        }
        return result;
    }

    public Node getRootNode() {
        // The root node receives this model and is cached until nullRootNode clears it.
        if (rootNode == null) {
            rootNode = new FlexRaySignalTreeRootNode(this);
        }
        return rootNode;
    }

}
