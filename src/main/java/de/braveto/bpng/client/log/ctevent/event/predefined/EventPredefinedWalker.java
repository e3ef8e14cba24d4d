package de.braveto.bpng.client.log.ctevent.event.predefined;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Depth-first cycle search over the name-to-event map. markedEvents holds the current walk from
 * one root and unfinishedEvents holds events not yet fully explored.
 */
public class EventPredefinedWalker implements Iterator<EventPredefined> {

    private final Map<String, EventPredefined> eventMap;
    private EventPredefined foundCycle = null;
    private final Set<String> markedEvents = new HashSet<String>();
    private final Set<String> unfinishedEvents;

    public EventPredefinedWalker(final Map<String, EventPredefined> eventMap) {
        this.eventMap = eventMap;
        this.unfinishedEvents = new HashSet<String>(eventMap.keySet());
    }

    @Override
    public boolean hasNext() {
        return !unfinishedEvents.isEmpty();
    }

    /**
     * Only valid after iterating through the graph is finished.
     *
     * @return an event participating in a circular reference, or null if none was found
     */
    EventPredefined getFoundCycle() {
        return foundCycle;
    }

    private boolean isMarked(final EventPredefined event) {
        return markedEvents.contains(event.getEventName());
    }

    private boolean isFinished(final EventPredefined event) {
        return !unfinishedEvents.contains(event.getEventName());
    }


    @Override
    public EventPredefined next() {
        // A new root starts a new walk, so marks from earlier roots must not count as cycles.
        markedEvents.clear();
        // Does not finish the returned event; the caller must run markEventTree on it or hasNext
        // stays true forever.
        final String next = unfinishedEvents.iterator().next();
        return eventMap.get(next);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }

    private void markEvent(final EventPredefined event) {
        markedEvents.add(event.getEventName());
    }

    private void finishEvent(final EventPredefined event) {
        unfinishedEvents.remove(event.getEventName());
    }

    /**
     * Mark all events of the graph reachable from a given event. A revisited
     * marked event is remembered as found cycle.
     *
     * @param startEvent The event to start walking from
     */
    public void markEventTree(final EventPredefined startEvent) {
        if (startEvent == null) {
            return;
        }

        // Finished subtrees have already been searched; skipping them keeps the whole walk linear.
        if (isFinished(startEvent)) {
            // do not continue walking below this event.
            return;
        }

        // Meeting a marked but unfinished event again means it is on the current path, so a
        // reference loops back.
        if (isMarked(startEvent)) {
            foundCycle = startEvent;
            return;
        }

        markEvent(startEvent);
        for (final String childEventName : startEvent.getChildNames()) {
            // A child name not in the map yields null and is ignored by the null check above.
            markEventTree(eventMap.get(childEventName));
        }
        // Finishing happens even when a cycle is found below, so the walk always ends; only the
        // last cycle found is kept.
        finishEvent(startEvent);
        // should not be visited again

    }
}
