/*
 * Defines a holder for one replaceable channel of a given channel type, with property change
 * listener registration.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.Channel;

import java.beans.PropertyChangeListener;

public interface ChannelProvider<T extends Channel> {
    /**
     * Property name for listener notifications about the channel.
     */
    public static final String PROP_CHANNEL = "channel";

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

    T getChannel();

    void setChannel(T channel);
}
