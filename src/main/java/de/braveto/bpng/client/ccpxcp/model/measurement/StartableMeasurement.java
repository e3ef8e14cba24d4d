/*
 * Contract for a measurement whose start event is picked from an EventContainer and whose changes
 * reach listeners, as SignalT does when firing PROP_START_EVENT.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.beans.PropertyChangeListener;

public interface StartableMeasurement {
    
    public static final String PROP_START_EVENT = "startEvent";

    public Event getStartEvent();

    public void setStartEvent(Event startEvent);

    public EventContainer getStartEvents();

    public void addPropertyChangeListener(PropertyChangeListener listener);

    public void removePropertyChangeListener(PropertyChangeListener listener);
}
