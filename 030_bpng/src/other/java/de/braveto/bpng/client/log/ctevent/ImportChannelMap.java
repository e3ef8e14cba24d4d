/*
 * Maps each channel of an imported channel group to a channel ID of the original group, either
 * automatically by scoring candidates or through explicit mapChannel calls. Subclasses supply the
 * per-type score in matchChannels, built from the shared name and index helpers. autoMap picks,
 * for each imported channel, the original with the highest positive score. The result is stored as
 * imported ID to original ID, where a null value means no target, and every change notifies
 * registered listeners through ChangeSupport.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.ChannelGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.event.ChangeListener;

import org.openide.util.ChangeSupport;

public abstract class ImportChannelMap<T extends Channel> {

    /**
     * Key is the imported channel ID; value is the original channel ID, or null when no candidate
     * scored above zero.
     */
    private final Map<Integer, Integer> channelMap = new HashMap<>();
    private final ChangeSupport changeSupport = new ChangeSupport(this);
    private final ChannelGroup<T> imported;
    private final ChannelGroup<T> original;

    public ImportChannelMap(ChannelGroup<T> original, ChannelGroup<T> imported) {
        this.original = original;
        this.imported = imported;
    }

    /**
     * Scores how well an original fits an imported channel; matchedChannels holds originals
     * already chosen for earlier imported channels, so subclasses can favour or penalise reuse.
     */
    protected abstract int matchChannels(T origChannel, T importChannel, Set<T> matchedChannels);
    
    public abstract ImportChannelMappings.ImportChannelType getChannelType();

    /**
     * Tries to create mappings of channels by comparing relevant data like name,
     * baudrate, channel index. If - for example - two CAN channels matched
     * perfectly the order of channels is taken into account.
     */
    public void autoMap() {
        // Mappings from an earlier run or from manual edits are dropped first.
        clear();
        
        Set<T> matchedChannels = new HashSet<>();
        
        for (T importChannel : getImported()) {
            T bestMatch = null;
            // Starting at zero with a strict comparison means only positive scores are chosen, and
            // on equal scores the first original in group order wins.
            int bestMatchPoints = 0;
            
            for (T origChannel : getOriginal()) {
                int currMatchPoints = matchChannels(origChannel, importChannel, matchedChannels);
                
                if (currMatchPoints > bestMatchPoints) {
                    bestMatchPoints = currMatchPoints;
                    bestMatch = origChannel;
                }
            }
            
            // Chosen originals are remembered so later imported channels are scored against them;
            // an original can still be picked again if its score stays highest.
            matchedChannels.add(bestMatch);
            // When no original scored above zero the entry is stored with a null value, which
            // findMissingMappingChannel then reports.
            mapChannel(importChannel.getChannelID(), (bestMatch == null) ? null : bestMatch.getChannelID());
        }
    }
    
    /**
     * Returns the first imported channel in group order whose ID has no entry or a null entry, or
     * null when every one is mapped.
     */
    public T findMissingMappingChannel() {
        for (T channel : this.imported) {
            if (getChannelID(channel.getChannelID()) == null) {
                return channel;
            }
        }
        
        return null;
    }
    
    /**
     * An entry with a null target still counts, so after autoMap on a nonempty import group this
     * returns false.
     */
    public boolean isEmpty() {
        return channelMap.isEmpty();
    }

    protected void clear() {
        channelMap.clear();
    }

    public ChannelGroup<T> getImported() {
        return imported;
    }

    public ChannelGroup<T> getOriginal() {
        return original;
    }

    public void mapChannel(int importChannelID, Integer newChannelID) {
        channelMap.put(importChannelID, newChannelID);
        // Fires after every single put, so autoMap notifies once per imported channel.
        changeSupport.fireChange();
    }

    public void addChangeListener(ChangeListener l) {
        changeSupport.addChangeListener(l);
    }

    public void removeChangeListener(ChangeListener l) {
        changeSupport.removeChangeListener(l);
    }
    
    /**
     * Returns an array of Channels that can be used as mapping targets in
     * GUI elements.
     *
     * @return Array of applicable mapping targets
     */
    public Object[] getMappingSelection() {
        return original.toArray();
    }

    public Integer getChannelID(int channelID) {
        return channelMap.get(channelID);
    }
    
    protected int nameMatchPoints(Channel firstChannel, Channel secondChannel) {
        // 16 points for equal names, weighted above the single index point so a name match
        // outranks an index match.
        return (nameEquals(firstChannel, secondChannel)) ? 16 : 0;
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
