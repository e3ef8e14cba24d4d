package de.braveto.bpng.client.parser.ui.lin;

import de.braveto.bpng.client.parser.common.lin.LinDBFrame;

import java.util.Comparator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Temporary structure to hold LinDBFrames associated to their senderName.
 *
 */
public class LinDBFrameMap {

        /**
         * A TreeMap keyed by sender name, so senders iterate in sorted order.
         */
        private final Map<String, SortedSet<LinDBFrame>> frames;  // SenderName, Frames

	/**
	 * Frames compare by name. Two frames with equal names under one sender count as equal,
	 * and the set keeps only the first one added; frames without a name are told apart by LIN id,
	 * as their nodes show them.
	 */
	private static final Comparator<LinDBFrame> MESSAGE_COMP = new Comparator<LinDBFrame>() {
            @Override
            public int compare(LinDBFrame t, LinDBFrame t1) {
                int result = t.getFrameName().compareTo(t1.getFrameName());
                return (result == 0 && t.getFrameName().isEmpty()) ? Integer.compare(t.getLinId(), t1.getLinId()) : result;
            }
        };

	public LinDBFrameMap()
	{
		frames = new TreeMap<>();
	}

	public void addFrame(LinDBFrame frm)
	{
		getFrameList(frm.getSenderName()).add(frm);
	}

        /**
         * This never returns null. An unknown sender gets a new empty set, which is stored under
         * its name.
         */
        public SortedSet<LinDBFrame> getFrameList(String senderName)
	{
		SortedSet<LinDBFrame> result = frames.get(senderName);
		if (result == null)
		{
			result = new TreeSet<>(MESSAGE_COMP);
			frames.put(senderName, result);
		}
		return result;
	}
}
