/*
 * Pairs one conversion channel with its list of time spans, which DataChannelContainer scans to
 * find channels that have data. It is Serializable so that the container's serialization-based
 * deep copy can include it.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.ReferenceDatabase.ConversionChannel;

import java.io.Serializable;
import java.util.List;

public class ChannelTimeSpans implements Serializable {
    private final ConversionChannel channel;
    private final List<de.braveto.bpng.ReferenceDatabase.TimeSpan> timsSpans;
    
    public ChannelTimeSpans(ConversionChannel channel, List<de.braveto.bpng.ReferenceDatabase.TimeSpan> timsSpans) {
        this.channel = channel;
        this.timsSpans = timsSpans;
    }

    public ConversionChannel getChannel() {
        return channel;
    }

    public List<de.braveto.bpng.ReferenceDatabase.TimeSpan> getTimsSpans() {
        return timsSpans;
    }
    
    
}
