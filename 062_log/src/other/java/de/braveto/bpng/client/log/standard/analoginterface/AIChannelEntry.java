/*
 * Wraps an AIChannel so it can sit as a sortable item in the analog interface tree. The wrapper
 * keeps no state besides the channel reference. Package id, display offset, node index and
 * listener registration are all read from or forwarded to the wrapped channel, so a change made
 * through the entry is the same change as one made through the channel.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.NodeItem;

import java.beans.PropertyChangeListener;

/**
 * This class represents an {@link AIChannel} within {@link AIFolderNode}
 */
public class AIChannelEntry implements Comparable<AIChannelEntry>, NodeItem {

    private final AIChannel channel;

    public AIChannelEntry(AIChannel channel, int packageId) {
        this.channel = channel;
        // Stores the package id on the wrapped channel itself, not in the entry, so any other
        // holder of this channel sees the new id too.
        this.channel.setPackageId(packageId);

    }

    public AIChannel getChannel() {
        return channel;
    }

    public int getID() {
        return channel.getChannelID();
    }

    @Override
    public int getPackageId() {
        return channel.getPackageId();
    }

    @Override
    public int compareTo(AIChannelEntry o) {
        // Sorts by raw channel ID alone, so entries with equal IDs from different packages compare
        // as equal.
        Integer id1 = this.getID();
        Integer id2 = o.getID();

        return id1.compareTo(id2);
    }

    @Override
    public int getNodeIndex() {
        // Node index is channel ID plus display offset, e.g. ID 4 with offset 1 gives 5.
        return channel.getChannelID() + channel.getTslOffset();
    }

    @Override
    public int getTslOffset() {
        return channel.getTslOffset();
    }

    @Override
    public void setTslOffset(int offset) {
        channel.setTslOffset(offset);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        channel.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        channel.removePropertyChangeListener(listener);
    }

}
