/*
 * Wraps an AIChannel so it can be sorted and used as a node item, forwarding every call to the
 * channel and ordering entries by channel ID. The constructor writes the given package ID into the
 * channel itself, so every other holder of that channel sees the new value.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;

import java.beans.PropertyChangeListener;

public class AIChannelEntry implements Comparable<AIChannelEntry>, NodeItem {

    private final AIChannel channel;

    /**
     * The channel is dereferenced here, so a null channel fails at construction.
     */
    public AIChannelEntry(final AIChannel channel, int packageId) {
        this.channel   = channel;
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
        Integer id1 = getID();
        Integer id2 = o.getID();

        return id1.compareTo(id2);
    }

    /**
     * Adds the offset to the channel ID; with the AIChannelProperties defaults, channel 0 and
     * offset 1 give node index 1.
     */
    public int getNodeIndex() {
        return channel.getChannelID() + channel.getTslOffset();
    }

    public int getTslOffset() {
        return channel.getTslOffset();
    }

    public void setTslOffset(int offset) {
        channel.setTslOffset(offset);
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        if (channel != null) {
            channel.addPropertyChangeListener(pcl);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        channel.removePropertyChangeListener(pcl);
    }

    public int getMappingChannelID() {
        return channel.getMappingChannelID();
    }

    public void setMappingChannelID(int mappingChannelID) {
        channel.setMappingChannelID(mappingChannelID);
    }

    public boolean isMappingActive() {
        return channel.isMappingActive();
    }

    public void setMappingActive(boolean mappingActive, boolean firePC) {
        channel.setMappingActive(mappingActive, firePC);
    }

    public String getMappingString() {
        return channel.getMappingString();
    }
}
