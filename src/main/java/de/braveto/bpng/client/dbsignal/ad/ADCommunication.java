package de.braveto.bpng.client.dbsignal.ad;

import java.beans.PropertyChangeListener;

/**
 * This interface defines the mechanism to communicate with analog or digital input channels.
 * The mechanism is based on a symbolic channel id and a bean-pattern property change support to
 * get a feedback from the corresponding analog or digital input. There may be more than one
 * object which needs to be aware about the input channel value. With the bean-pattern property
 * change support it is possible to supervise the channel by more than one object.
 */
public interface ADCommunication {
    /** Property name of the channel ID */
    public static final String PROP_CHANNEL = "channel";
    
    
    /**
     * Sets the symbolic channel this object relies on; implementations may store a negative value
     * to mean an invalid channel.
     */
    public void setChannelID(int channelID);
    /**
     * Returns the ID of the input channel, this object relies on.
     * @return input channel
     */
    public int getChannelID();

    /**
     * Registers a listener for value feedback, so that more than one object can supervise the same
     * channel.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener);

    /**
     * Unregisters a listener added through addPropertyChangeListener.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener);
}
