/*
 * Counts how often each event name is in use, a multiset kept as a map from name to count. Adding
 * an event raises the count for its name and attaches a listener. Removing an event lowers the
 * count and detaches the listener. A rename moves one count from the old name to the new. For
 * example, adding two events named A gives A a count of 2, so isDuplicate reports true; renaming
 * one of them to B leaves A at 1 and B at 1.
 */
package de.braveto.bpng.client.log.ctevent.event.predefined;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

public class PredefinedEventNameManager {

    private final Map<String, Integer> nameCounter = new HashMap<String, Integer>();
    private final EventNameListener eventNameListener = new EventNameListener();

    public void add(EventPredefined event) {
        addName(event.getEventName());
        event.addPropertyChangeListener(eventNameListener);
    }

    public void remove(EventPredefined event) {
        removeName(event.getEventName());
        event.removePropertyChangeListener(eventNameListener);
    }

    public boolean isDuplicate(String eventName) {
        final Integer count = nameCounter.get(eventName);
        // A name that is in use only once is not a duplicate; a name that is not in use at all
        // also gives false.
        return count != null && count > 1;
    }

    public boolean contains(String eventName) {
        return nameCounter.containsKey(eventName);
    }

    private void addName(String name) {
        if (nameCounter.containsKey(name)) {
            final Integer newVal = nameCounter.get(name) + 1;
            nameCounter.put(name, newVal);
        } else {
            nameCounter.put(name, 1);
        }
    }

    private void removeName(String name) {
        if (!nameCounter.containsKey(name)) {
            // Removing a name more often than it was added is an error rather than being ignored.
            throw new IllegalStateException("Tried to remove event name that does not exist: " + name);
        }
        int newCount = nameCounter.get(name) - 1;
        if (newCount < 0) {
            throw new IllegalStateException("Tried to remove event name that does not exist anymore: " + name);
        }
        if (newCount == 0) {
            // Dropping the entry at zero keeps contains in step with names actually in use.
            nameCounter.remove(name);
        } else {
            nameCounter.put(name, newCount);
        }
    }

    private class EventNameListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Only name changes are handled; other properties fired by the event are ignored.
            if (EventPredefined.PROP_EVENT_NAME.equals(evt.getPropertyName())) {
                removeName((String)evt.getOldValue());
                addName((String)evt.getNewValue());
            }
        }
    }

}
