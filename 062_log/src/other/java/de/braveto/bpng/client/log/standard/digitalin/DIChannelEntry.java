/*
 * Wraps one digital-input channel for node display. It stamps a package ID on the channel and
 * orders entries by channel ID plus tslOffset. Listeners and the offset pass straight through to
 * the wrapped channel.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.NodeItem;

import java.beans.PropertyChangeListener;

/**
 * Datenhalterentity für einen Digital-Input Kanal.
 *
 */
public class DIChannelEntry implements Comparable<DIChannelEntry>, NodeItem {

    private final DIChannel channel;

    /**
     * Writes packageId into the channel itself, so anyone else holding that channel sees the
     * value.
     */
    public DIChannelEntry(DIChannel channel, int packageId) {
        this.channel = channel;
        this.channel.setPackageId(packageId);
    }

    public DIChannel getChannel() {
        return this.channel;
    }

    public int getID() {
        return channel.getChannelID();
    }

    /**
     * Channel 5 with offset 1 (key 6) sorts before channel 3 with offset 4 (key 7). The key is the
     * same one getNodeIndex returns.
     */
    @Override
    public int compareTo(DIChannelEntry o) {
        Integer id1 = getID() + channel.getTslOffset();
        Integer id2 = o.getID() + o.getChannel().getTslOffset();
        return id1.compareTo(id2);
    }

    public int getNodeIndex() {
        return channel.getChannelID() + channel.getTslOffset();
    }

    @Override
    public int getPackageId() {
        return channel.getPackageId();
    }

    public int getTslOffset() {
        return this.channel.getTslOffset();
    }

    public void setTslOffset(int offset) {
        this.channel.setTslOffset(offset);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        channel.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        channel.removePropertyChangeListener(listener);
    }
}
