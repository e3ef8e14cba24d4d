package de.braveto.bpng.client.configmanager.api.model;

/**
 * Interface represents a channel
 * 
 * 
 */
public interface Channel extends ActivatableItem, NodeItem {
    /**
     * Sets the name of this Channel.
     * 
     * @param name
     *            the name to set
     */
    public void setName(String name);

    /**
     * @return the channelID
     */
    public int getChannelID();

    /**
     * @return <tt>true</tt> if it is a BusSpec Channel
     */
    public boolean isBusSpecChannel();

}
