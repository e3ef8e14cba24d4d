/*
 * Decorates a LoggerChannel with two fixed streaming flags and four mutable filter sets: IDs,
 * sources, targets and source-target pairs, which callers fill and empty through the add, remove
 * and clear methods. getSourceChannelId packs the wrapped channel's mainboard number, bus and
 * index into one long channel ID.
 */
package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelDecorator;
import de.braveto.bpng.client.app.util.pair.IntegerPair;

import java.util.HashSet;
import java.util.Set;

public class StreamingChannel implements LoggerChannelDecorator<LoggerChannel> {

    private final LoggerChannel loggerChannel;
    /**
     * Both flags are fixed at construction and only read back by isStreamable and isStreaming.
     */
    private final boolean streamingAbility;
    private final boolean isStreaming;
    /**
     * HashSets, so adding a value twice keeps one entry and removing an absent one does nothing.
     */
    private final Set<Integer> filterIDs;
    private final Set<Integer> sourceFilter;
    private final Set<Integer> targetFilter;
    private final Set<IntegerPair> pairFilter;
    
    public StreamingChannel(LoggerChannel loggerChannel, boolean streamingAbility, boolean isStreaming) {
        this.loggerChannel = loggerChannel;
        this.streamingAbility = streamingAbility;
        this.isStreaming = isStreaming;
        this.filterIDs = new HashSet<>();
        this.sourceFilter = new HashSet<>();
        this.targetFilter = new HashSet<>();
        this.pairFilter = new HashSet<>();
    }

    public boolean isStreamable() {
        return streamingAbility;
    }
    
    public boolean isStreaming() {
        return isStreaming;
    }
    
    public void addIdFilter(int id) {
        filterIDs.add(id);
    }

    public void removeIdFilter(int id) {
        filterIDs.remove(id);
    }
    
    public void clearIdFilter() {
        filterIDs.clear();
    }
    
    public void addSourceFilter(int src) {
        sourceFilter.add(src);
    }

    public void removeSourceFilter(int src) {
        sourceFilter.remove(src);
    }
    
    public void clearSourceFilter() {
        sourceFilter.clear();
    }

    public void addTargetFilter(int src) {
        targetFilter.add(src);
    }

    public void removeTargetFilter(int src) {
        targetFilter.remove(src);
    }
    
    public void clearTargetFilter() {
        targetFilter.clear();
    }

    /**
     * Compares left and right values instead of relying on IntegerPair equality, so the same
     * src/tar pair is never stored twice.
     */
    public void addPairFilter(int src, int tar) {
        boolean found = false;
        for (IntegerPair p : pairFilter) {
            if (p.getLeft() == src && p.getRight() == tar) {
                found = true;
            }
        }
        if (!found) {
            pairFilter.add(new IntegerPair(src, tar));
        }
    }

    /**
     * Removes the first pair with matching values and then breaks, so the loop never continues
     * over a set it has just changed.
     */
    public void removePairFilter(int src, int tar) {
        for (IntegerPair p : pairFilter) {
            if (p.getLeft() == src && p.getRight() == tar) {
                pairFilter.remove(p);
                break;
            }
        }
    }
    
    public void clearPairFilter() {
        pairFilter.clear();
    }
    
    @Override
    public LoggerChannel getLoggerChannel() {
        return loggerChannel;
    }

    public long getSourceChannelId() {
        long bus = loggerChannel.getBusId().ordinal();
        long id = 0L;
        // A mainboard number of zero or below contributes nothing, leaving the upper 32 bits zero.
        if (loggerChannel.getMainboardnumber() > 0) {
            id = loggerChannel.getMainboardnumber();
        }
	id = id << 32;
        // mainboard number in the upper 32 bits, bus id above the 8-bit channel index
        bus = (bus << 8) | loggerChannel.getIndex();
        // Example: mainboard 3, bus ordinal 2, index 5 gives (3 << 32) | ((2 << 8) | 5) =
        // 12884901888 + 517 = 12884902405.
        id |= bus;
        return id;
    }
}
