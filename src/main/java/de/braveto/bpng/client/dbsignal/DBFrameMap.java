package de.braveto.bpng.client.dbsignal;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * for node management only
 *
 * creates a map { sender-String -> set(Frame) }
 *
 * Frames compared by message name
 *
 *
 */
public class DBFrameMap<T extends Frame> {

    /**
     * Frames are equal when their message names are equal, so a second frame with the same name
     * under a sender is dropped by the set. Frames without a name are told apart by identifier,
     * as their nodes show them.
     */
    private final Comparator<T> FRAME_COMP = new Comparator<T>() {
        @Override
        public int compare(T t, T t1) {
            int result = t.getMessage().compareTo(t1.getMessage());
            return (result == 0 && t.getMessage().isEmpty()) ? Integer.compare(t.getIdentifier(), t1.getIdentifier()) : result;
        }
    };

    private final Map<String, SortedSet<T>> frames;

    public DBFrameMap() {
        frames = new TreeMap<>();
    }

    public void addFrame(T frame) {
        getFrameList(frame.getSenderName()).add(frame);
    }

    public void addFrames(List<T> frames) {
        for (T message : frames) {
            addFrame(message);
        }
    }

    /**
     * Creates and stores an empty set for an unknown sender, so even a lookup grows the map.
     */
    public SortedSet<T> getFrameList(String senderName) {
        SortedSet<T> result = frames.get(senderName);
        if (result == null) {
            result = new TreeSet<>(FRAME_COMP);
            frames.put(senderName, result);
        }
        return result;
    }
}
