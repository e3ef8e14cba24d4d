/*
 * Holds one selected channel of type T and lets PropertyChangeListeners register for changes of it
 * under the bound property name "channel".
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.model.Channel;

import java.beans.PropertyChangeListener;

public interface ChannelProvider<T extends Channel> {

    /**
     * Bound property id channel.
     */
    public static final String PROP_CHANNEL = "channel"; // NOI18N

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

    T getChannel();

    void setChannel(T channel);

}
