/*
 * Builds a mapping from the channel IDs of an imported channel group to the channel IDs of an
 * original group. The mapping is filled either by autoMap, which scores every original channel
 * against each imported one, or by direct mapChannel calls. Subclasses supply the scoring rule and
 * the channel type. Each mapChannel call notifies the registered change listeners.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.event.ChangeListener;

import org.openide.util.ChangeSupport;

public abstract class ImportChannelMap<T extends Channel> {
    private final Map<Integer, Integer> channelMap = new HashMap<>();
    private final ChangeSupport changeSupport = new ChangeSupport(this);
    private final ChannelGroup<T> imported;
    private final ChannelGroup<T> original;

    public ImportChannelMap(ChannelGroup<T> original, ChannelGroup<T> imported) {
        this.original = original;
        this.imported = imported;
    }

    /**
     * Returns a score for pairing the two channels; only scores above zero can win in autoMap, and
     * matchedChannels holds the originals already chosen for earlier imported channels.
     */
    protected abstract int matchChannels(T origChannel, T importChannel, Set<T> matchedChannels);

    public abstract ImportChannelMappings.ImportChannelType getChannelType();

    /**
     * Clears the map without notifying listeners, then fires one change per imported channel
     * through mapChannel.
     */
    public void autoMap() {
        clear();
        Set<T> matchedChannels = new HashSet<>();
        for (T importChannel : getImported()) {
            T bestMatch = null;
            // Starting at zero means a candidate must score strictly more than zero, and on a tie
            // the first original channel found is kept.
            int bestMatchPoints = 0;
            for (T origChannel : getOriginal()) {
                int currMatchPoints = matchChannels(origChannel, importChannel, matchedChannels);
                if (currMatchPoints > bestMatchPoints) {
                    bestMatchPoints = currMatchPoints;
                    bestMatch = origChannel;
                }
            }
            matchedChannels.add(bestMatch);
            // When no original channel scored above zero, the imported ID is still stored, mapped
            // to null.
            mapChannel(importChannel.getChannelID(), bestMatch == null ? null : bestMatch.getChannelID());
        }
    }

    public T findMissingMappingChannel() {
        for (T channel : this.imported) {
            // A null result covers both an ID never mapped and an ID mapped to null, so both count
            // as missing.
            if (getChannelID(channel.getChannelID()) == null) {
                return channel;
            }
        }
        return null;
    }

    public boolean isEmpty() {
        return channelMap.isEmpty();
    }

    protected void clear() {
        channelMap.clear();
    }

    public ChannelGroup<T> getImported() {
        return this.imported;
    }

    public ChannelGroup<T> getOriginal() {
        return this.original;
    }

    public void mapChannel(int importChannelID, Integer newChannelID) {
        channelMap.put(importChannelID, newChannelID);
        changeSupport.fireChange();
    }

    public void addChangeListener(ChangeListener l) {
        changeSupport.addChangeListener(l);
    }

    public void removeChangeListener(ChangeListener l) {
        changeSupport.removeChangeListener(l);
    }

    /**
     * Offers every channel of the original group as a possible mapping target.
     */
    public Object[] getMappingSelection() {
        return this.original.toArray();
    }

    public Integer getChannelID(int channelID) {
        return channelMap.get(channelID);
    }

    /**
     * A name match scores 16 and an ID match scores 1, so name alone (16) outranks ID alone (1),
     * and both together score 17.
     */
    protected int nameMatchPoints(Channel firstChannel, Channel secondChannel) {
        return nameEquals(firstChannel, secondChannel) ? 16 : 0;
    }

    protected int indexMatchPoints(Channel firstChannel, Channel secondChannel) {
        return indexEquals(firstChannel, secondChannel) ? 1 : 0;
    }

    private boolean nameEquals(Channel firstChannel, Channel secondChannel) {
        return firstChannel.getName().equals(secondChannel.getName());
    }

    private boolean indexEquals(Channel firstChannel, Channel secondChannel) {
        return firstChannel.getChannelID() == secondChannel.getChannelID();
    }
}
