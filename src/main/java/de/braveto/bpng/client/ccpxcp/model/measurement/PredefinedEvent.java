package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;

import java.beans.PropertyChangeListener;
import java.util.EnumMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Special implementation of an Event to represent predefined events. All calls
 * related to modifying events (see {@link Event }) have no effect.
 *
 */
public final class PredefinedEvent implements Event {

    private static final Logger LOG = Logger.getLogger(PredefinedEvent.class.getName());

    /**
     * The only state; equality, hash code and ordering all depend on it alone.
     */
    private final transient EventT eventType;

    /**
     * EnumMap keyed by event type; only the four types filled in below have instances.
     */
    private static final Map<EventT, PredefinedEvent> EVENT_MAP = new EnumMap<>(EventT.class);

    static {
        EVENT_MAP.put(EventT.OFF, new PredefinedEvent(EventT.OFF));
        EVENT_MAP.put(EventT.DEVICE_CONNECTED, new PredefinedEvent(EventT.DEVICE_CONNECTED));
        EVENT_MAP.put(EventT.LOGGER_SHUTDOWN, new PredefinedEvent(EventT.LOGGER_SHUTDOWN));
        EVENT_MAP.put(EventT.LOGGER_STARTUP, new PredefinedEvent(EventT.LOGGER_STARTUP));
    }

    /**
     * All instances of this class are predefined. To request an instance call
     * this method.
     *
     * @param eventType The event type
     * @return An instance representing the event, or <code>null</code> if the
     * event type is not predefined. Modifying the object has no effect.
     */
    public static PredefinedEvent getInstance(final EventT eventType) {
        // Returns null for any event type outside the map, including null.
        return EVENT_MAP.get(eventType);
    }

    private PredefinedEvent(final EventT eventType) {
        this.eventType = eventType;
    }

    @Override
    public String getDisplayName() {
        return eventType.toString();
    }

    @Override
    public String toString() {
        return eventType.toString();
    }

    @Override
    public EventT getEventType() {
        return eventType;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // Standard 31-style combination on the single field; consistent with equals, which
        // compares event types by identity.
        hash = 67 * hash + (this.eventType != null ? this.eventType.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class match, so no other Event implementation equals a predefined event.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PredefinedEvent other = (PredefinedEvent) obj;
        return this.eventType == other.eventType;
    }

    @Override
    public int compareTo(final Event o) {
        if (o == null) {
            return -1;
        }
        return toString().compareTo(o.toString());
    }

    @Override
    public boolean isActive() {
        // Predefined events are always active; setActive only logs and listeners are never kept.
        return true;
    }

    @Override
    public void setActive(final boolean active) {
        LOG.log(Level.FINE, "SetActive called on predefined event. -> has no effect.");
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
    }

    @Override
    public Trigger getTrigger() {
        // Predefined events carry no trigger, so callers must handle null.
        return null;
    }
}
