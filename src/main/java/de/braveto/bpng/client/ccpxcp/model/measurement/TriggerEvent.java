/*
 * Presents a configuration Trigger as a measurement Event of kind COMPLEX_TRIGGER, taking its
 * name, active state and identity from the wrapped trigger. Setting the active flag writes
 * straight through to the trigger. The constructor subscribes to the trigger so that its "active"
 * changes are re-fired from this object, letting listeners watch the event without holding the
 * trigger.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

class TriggerEvent implements Event {

    /**
     * Holds this event's own listeners; they receive only the re-fired "active" changes, with this
     * event as the source.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final transient Trigger trigger;

    protected TriggerEvent(Trigger trigger) {
        this.trigger = trigger;
        // The trigger must be non-null here. Other property names are dropped, and
        // PropertyChangeSupport does not re-fire a change whose old and new values are equal.
        trigger.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("active".equals(evt.getPropertyName())) {
                    pcs.firePropertyChange("active", evt.getOldValue(), evt.getNewValue());
                }
            }
        });
    }

    @Override
    public String toString() {
        return trigger.getName();
    }

    @Override
    public EventT getEventType() {
        return EventT.COMPLEX_TRIGGER;
    }

    @Override
    public Trigger getTrigger() {
        return trigger;
    }

    @Override
    public int compareTo(Event event) {
        // A null argument sorts after this event; otherwise order follows trigger names, e.g.
        // "Brake" before "Start".
        if (event == null) {
            return -1;
        }
        return toString().compareTo(event.toString());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Equality, and so the hash code, depend only on the wrapped trigger and not on registered
        // listeners.
        final TriggerEvent other = (TriggerEvent) obj;
        return Objects.equals(this.trigger, other.trigger);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 89 * hash + (trigger == null ? 0 : trigger.hashCode());
        return hash;
    }

    @Override
    public boolean isActive() {
        return trigger.isActive();
    }

    @Override
    public void setActive(boolean active) {
        trigger.setActive(active);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public String getDisplayName() {
        return trigger.getName();
    }
}
