/*
 * Holds the predefined events of a configuration in an observable list and pairs each addition and
 * removal with a name counter, so the two stay in step. New events get a generated name not yet in
 * use, and duplicate names can be queried. Signals of all events are gathered into flat lists.
 * Cycles among events that reference each other by name are found by building a name map and
 * letting the walker visit every event.
 */
package de.braveto.bpng.client.log.ctevent.event.predefined;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.log.ctevent.EventFactory;
import de.braveto.bpng.client.log.ctevent.ImportState;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.openide.util.NbBundle;

public class PredefinedEventContainer {

    private static final Logger LOG = Logger.getLogger(PredefinedEventContainer.class.getName());

    private final ObservableList<EventPredefined> predefinedEvents =
            ObservableCollections.observableList(new ArrayList<EventPredefined>());
    private final EventFactory factory;
    /**
     * Counts how many events carry each name and follows renames through its listener.
     */
    private final PredefinedEventNameManager eventNames = new PredefinedEventNameManager();

    public PredefinedEventContainer(EventFactory factory) {
        this.factory = factory;
    }

    public ObservableList<EventPredefined> getPredefinedEvents() {
        return predefinedEvents;
    }

    public EventPredefined addNew() {
        final EventPredefined newEvent = factory.createEventPredefined(createNewName());
        addEvent(newEvent);
        return newEvent;
    }

    public void addExisting(String name, String iniString, ImportState importer) {
        // The factory builds the event from the stored name and INI text, using the import state.
        addExisting(factory.createEventPredefined(name, iniString, importer));
    }

    public void addExisting(EventPredefined predefEvent) {
        //TBD eval equal signals (but with different bus type) in composite events, that should never be added twice
        addEvent(predefEvent);
    }

    private void addEvent(EventPredefined event) {
        // Registering the name before adding to the list means list observers already see the name
        // counted.
        eventNames.add(event);
        predefinedEvents.add(event);
    }

    public boolean isDuplicateName(String name) {
        return eventNames.isDuplicate(name);
    }

    public EventPredefined remove(final int index) {
        // A bad index throws here before the name counter is touched, so the two stay consistent.
        final EventPredefined toRemove = predefinedEvents.remove(index);
        eventNames.remove(toRemove);
        return toRemove;
    }

    /**
     * Returns the first event whose name matches, or null if none does.
     */
    public EventPredefined findByName(final String eventName) {
        for (EventPredefined predefinedEvent : predefinedEvents) {
            if (predefinedEvent.getEventName().equals(eventName)) {
                return predefinedEvent;
            }
        }
        return null;
    }

    public EventPredefined get(final int index) {
        return predefinedEvents.get(index);
    }

    public int size() {
        return predefinedEvents.size();
    }

    private Map<String, EventPredefined> createEventMap() {
        final Map<String, EventPredefined> result = new HashMap<String, EventPredefined>();
        for (EventPredefined event : getPredefinedEvents()) {
            // With duplicate names, a later event replaces an earlier one, so only the last event
            // with a given name is walked.
            result.put(event.getEventName(), event);
        }
        return result;
    }

    private String createNewName() {
        final String base = NbBundle.getMessage(PredefinedEventContainer.class,"EventPredefined.label"); //NOI18N
        String name;
        int counter = 1;

        // Counting starts at 1 and stops at the first free suffix: if base1 and base2 are taken,
        // base3 is returned.
        name = base + counter;
        while (eventNames.contains(name)) {
            counter++;
            name = base + counter;
        }
        return name;
    }

    public void removeAll() {
        final Iterator<EventPredefined> eventIter = predefinedEvents.iterator();
        while (eventIter.hasNext()) {
            final EventPredefined current = eventIter.next();
            // Removing through the iterator keeps the observable list notifying its observers for
            // each event, and each name count and listener is released in turn.
            eventIter.remove();
            eventNames.remove(current);
        }
    }

    public boolean isEmpty() {
        return size() <= 0;
    }

    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
        final List<DBSignalConfigEntry<CanDBSignal>> result = new ArrayList<DBSignalConfigEntry<CanDBSignal>>();
        for (final EventPredefined event : predefinedEvents) {
            // Signals are concatenated, so a signal used by two events appears twice.
            result.addAll(event.getAllCanSignals());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals() {
        final List<DBSignalConfigEntry<LinDBSignal>> result = new ArrayList<DBSignalConfigEntry<LinDBSignal>>();
        for (final EventPredefined event : predefinedEvents) {
            result.addAll(event.getAllLinSignals());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals() {
        final List<DBSignalConfigEntry<FlexRayDBSignal>> result = new ArrayList<DBSignalConfigEntry<FlexRayDBSignal>>();
        for (final EventPredefined event : predefinedEvents) {
            result.addAll(event.getAllFlexRaySignals());
        }
        return result;
    }

    /**
     * This method does not check for duplicates!
     *
     * @param readingPredefEventContainer the container whose events are added
     */
    public void add(PredefinedEventContainer readingPredefEventContainer) {
        for (EventPredefined event : readingPredefEventContainer.getPredefinedEvents()) {
            // The same event objects are then held by both containers, and this container's name
            // counter also listens to their renames.
            addEvent(event);
        }
    }

    /**
     * Walks the references between the predefined events.
     *
     * @return an event participating in a circular reference, or null if there is none
     */
    public EventPredefined findCircularReference() {
        if (getPredefinedEvents().isEmpty()) {
            return null;
        }

        // Each pass takes some unfinished event and walks everything it reaches. The start event
        // is always finished by its walk, so the loop ends after at most one pass per name. If
        // several cycles exist, the one reported is the last one hit.
        final EventPredefinedWalker walker = new EventPredefinedWalker(createEventMap());
        while (walker.hasNext()) {
            final EventPredefined currentEvent = walker.next();
            walker.markEventTree(currentEvent);
        }
        return walker.getFoundCycle();
    }
}
