package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;

import java.beans.PropertyChangeListener;

/**
 * Common view on triggers and XCP event channels.
 *
 */
public interface Event extends Comparable<Event> {

    /**
     * Property name of the activation state
     */
    String PROP_ACTIVE = "active";

    String getDisplayName();

    EventT getEventType();

    /**
     * @return trigger or null as default
     */
    Trigger getTrigger();

    /**
     * Activation state of this event.
     *
     * @return activated or not
     */
    boolean isActive();

    void setActive(boolean value);

    /**
     * Adds a listener for property changes.
     *
     * @param l propertychangelistener
     */
    public void addPropertyChangeListener(PropertyChangeListener l);

    /**
     * Removes a listener for property changes.
     *
     * @param l propertychangelistener
     */
    public void removePropertyChangeListener(PropertyChangeListener l);

}
