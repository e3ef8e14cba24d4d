/*
 * Groups FlexRay frames by sender name. Senders are kept in natural string order, and each
 * sender's frames in a set ordered by frame name. addMessage goes through getFrameList, which
 * creates a sender's set on first use.
 */
package de.braveto.bpng.client.parser.ui.flexray;

import de.braveto.bpng.client.parser.common.flexray.FlexRayDBFrame;

import java.util.Comparator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Alphabetically sorted result of filter on FlexRay frames.
 * Map: sender -> SortedSet of FlexRay frames
 *
 * @see FlexRayDBFilterModel
 */
public class FlexRayDBFrameMap {

    private final Map<String, SortedSet<FlexRayDBFrame>> frames;
    /**
     * Only frame names are compared. The TreeSet therefore treats two frames with equal names as
     * equal and keeps only the first one added.
     */
    private static final Comparator<FlexRayDBFrame> FRAME_COMP = new Comparator<FlexRayDBFrame>() {
        @Override
        public int compare(FlexRayDBFrame t, FlexRayDBFrame t1) {
            return t.getFrameName().compareTo(t1.getFrameName());
        }
    };

    public FlexRayDBFrameMap() {
        frames = new TreeMap<>();
    }

    public void addMessage(FlexRayDBFrame frame) {
        getFrameList(frame.getSenderName()).add(frame);
    }

    /**
     * A lookup for an unknown sender stores a new empty set. After that, the sender stays in the
     * map even if no frame is ever added.
     */
    public SortedSet<FlexRayDBFrame> getFrameList(String senderName) {
        SortedSet<FlexRayDBFrame> result = frames.get(senderName);
        if (result == null) {
            result = new TreeSet<>(FRAME_COMP);
            frames.put(senderName, result);
        }
        return result;
    }
}
