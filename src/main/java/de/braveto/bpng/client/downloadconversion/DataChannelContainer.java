/*
 * Answers which channels have data at one timestamp or overlapping an interval. Each query scans
 * every channel's spans and adds a channel at most once. clone() makes a deep copy by
 * round-tripping the object through Java serialization.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.ReferenceDatabase.ConversionChannel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Hält die Zeitspannen je Kanal und liefert die Kanäle, für die zu einem Zeitpunkt
 * bzw. in einem Zeitraum Daten vorhanden sind.
 */
public class DataChannelContainer implements Serializable {

    /**
     * The reference is final but the list is public and mutable; while it is empty, both queries
     * return empty sets.
     */
    public final List<ChannelTimeSpans> channelTimeSpans = new ArrayList<>();

    public Set<ConversionChannel> getDataChannels(long timestamp) {
        Set<ConversionChannel> retSet = new HashSet<>();
        for (ChannelTimeSpans cts : channelTimeSpans) {
            for (de.braveto.bpng.ReferenceDatabase.TimeSpan ts : cts.getTimsSpans()) {
                // Both bounds are inclusive: a span from 100 to 200 matches 100 and 200 but not
                // 201. The break skips the channel's remaining spans once one matches.
                if (timestamp >= ts.start && timestamp <= ts.end) {
                    retSet.add(cts.getChannel());
                    break;
                }
            }
        }
        return retSet;
    }
    
    public Set<ConversionChannel> getDataChannelsForMarkerEvents(long startTime, long endTime) {
        Set<ConversionChannel> retSet = new HashSet<>();
        for (ChannelTimeSpans cts : channelTimeSpans) {
            for (de.braveto.bpng.ReferenceDatabase.TimeSpan ts : cts.getTimsSpans()) {
                // This is an inclusive overlap test. A query from 150 to 300 matches a span from
                // 100 to 200, and so does a query from 200 to 300, which only touches its end; a
                // query from 201 to 300 does not.
                if (startTime <= ts.end && endTime >= ts.start) {
                    retSet.add(cts.getChannel());
                    break;
                }
            }
        }
        return retSet;
    }
    
    /**
     * Produces a deep clone.
     */
    @Override
    public DataChannelContainer clone() {
        // Every object reachable from this container must be serializable. On IOException or
        // ClassNotFoundException the stack trace is printed and null is returned, so callers must
        // handle null.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(this);

            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object deepCopy = ois.readObject();

            return (DataChannelContainer) deepCopy;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    
}
