/*
 * Wraps a DI channel as a sortable tree item. The constructor stamps the package ID onto the
 * channel. Every other member reads or writes through to that channel, so the entry keeps no state
 * of its own. Both the sort order and the node index use the channel ID plus the TSL offset.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;

import java.beans.PropertyChangeListener;

public class DIChannelEntry implements Comparable<DIChannelEntry>, NodeItem {

    private final DIChannel channel;

    /**
     * The package ID is written into the wrapped channel itself, so building an entry changes the
     * channel object as a side effect.
     */
    public DIChannelEntry(final DIChannel channel, final int packageId) {
        this.channel = channel;
        this.channel.setPackageId(packageId);
    }

    public DIChannel getChannel() {
        return this.channel;
    }

    public int getID() {
        return this.channel.getChannelID();
    }

    /**
     * Sorts by channel ID plus TSL offset, the same sum that getNodeIndex returns. For example,
     * channel 2 with offset 1 has key 3 and sorts before channel 0 with offset 5, which has key 5.
     * Two entries with equal sums compare as 0.
     */
    @Override
    public int compareTo(final DIChannelEntry o) {
        final Integer id1 = this.getID() + this.channel.getTslOffset();
        final Integer id2 = o.getID() + o.getChannel().getTslOffset();
        return id1.compareTo(id2);
    }

    public int getNodeIndex() {

        return this.channel.getChannelID() + this.channel.getTslOffset();
    }

    @Override
    public int getPackageId() {
        return this.channel.getPackageId();
    }

    public int getTslOffset() {
        return this.channel.getTslOffset();
    }

    public void setTslOffset(final int offset) {
        this.channel.setTslOffset(offset);
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        if (this.channel != null) {
            this.channel.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        this.channel.removePropertyChangeListener(listener);
    }

    public int getMappingChannelID() {
        return this.channel.getMappingChannelID();
    }

    public void setMappingChannelID(final int id) {
        this.channel.setMappingChannelID(id);
    }

    public boolean isMappingActive() {
        return this.channel.isMappingActive();
    }

    /**
     * The firePC flag is passed unchanged to the channel, and the channel decides from it whether
     * listeners hear about the change.
     */
    public void setMappingActive(final boolean active, final boolean firePC) {
        this.channel.setMappingActive(active, firePC);
    }

    public String getMappingString() {
        return this.channel.getMappingString();
    }

}
