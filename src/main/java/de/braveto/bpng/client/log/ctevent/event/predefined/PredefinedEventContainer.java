/*
 * Holds the predefined events of a configuration in an observable list. A name manager is kept in
 * step with the list, so new events get unique default names and duplicate names can be detected.
 * Every addition and removal goes through both the list and the name manager. Signal getters
 * gather each signal kind across all events. findCircularReference builds a name-to-event map and
 * walks every event tree to detect events that reference each other in a loop.
 */
package de.braveto.bpng.client.log.ctevent.event.predefined;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.log.ctevent.EventFactory;
import de.braveto.bpng.client.log.ctevent.ImportState;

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
    /**
     * Observable, so list changes can be watched by bound UI components.
     */
    private final ObservableList<EventPredefined> predefinedEvents = ObservableCollections.observableList(new ArrayList<EventPredefined>());
    private final EventFactory factory;
    /**
     * Must mirror the list's contents; isDuplicateName and createNewName depend on it.
     */
    private final PredefinedEventNameManager eventNames;

    public PredefinedEventContainer(EventFactory factory) {
        this.eventNames = new PredefinedEventNameManager();
        this.factory = factory;
    }

    public ObservableList<EventPredefined> getPredefinedEvents() {
        return predefinedEvents;
    }

    /**
     * The name is chosen before creation, so it is unique among the names currently tracked.
     */
    public EventPredefined addNew() {
        EventPredefined newEvent = factory.createEventPredefined(createNewName());
        addEvent(newEvent);
        return newEvent;
    }

    /**
     * The factory builds the event from its stored name and ini text; the importer is handed
     * through to the factory.
     */
    public void addExisting(String name, String iniString, ImportState importer) {
        addExisting(factory.createEventPredefined(name, iniString, importer));
    }

    public void addExisting(EventPredefined predefEvent) {
        addEvent(predefEvent);
    }

    /**
     * Keeps the name manager and the list in step.
     */
    private void addEvent(EventPredefined event) {
        eventNames.add(event);
        predefinedEvents.add(event);
    }

    public boolean isDuplicateName(String name) {
        return eventNames.isDuplicate(name);
    }

    /**
     * List.remove throws IndexOutOfBoundsException for a bad index, and in that case the name
     * manager is left untouched.
     */
    public EventPredefined remove(int index) {
        EventPredefined toRemove = predefinedEvents.remove(index);
        eventNames.remove(toRemove);
        return toRemove;
    }

    public EventPredefined findByName(String eventName) {
        // A linear search that returns the first match in list order, or null if no event has that
        // name.
        for(EventPredefined predefinedEvent : predefinedEvents) {
            if(predefinedEvent.getEventName().equals(eventName)) {
                return predefinedEvent;
            }
        }
        return null;
    }

    public EventPredefined get(int index) {
        return predefinedEvents.get(index);
    }

    public int size() {
        return predefinedEvents.size();
    }

    /**
     * If two events share a name, the later one in the list replaces the earlier one in the map.
     */
    private Map<String, EventPredefined> createEventMap() {
        Map<String, EventPredefined> result = new HashMap<String, EventPredefined>();

        for (EventPredefined event : getPredefinedEvents()) {
            result.put(event.getEventName(), event);
        }
        return result;
    }

    // base name followed by the first counter not yet in use
    private String createNewName() {
        // Example: if label1 and label2 are taken, the loop yields label3. Freed lower numbers are
        // reused first.
        String baseName = NbBundle.getMessage(PredefinedEventContainer.class, "EventPredefined.label");
        int counter = 1;
        String name = baseName + counter;

        while (eventNames.contains(name)) {
            ++counter;
            name = baseName + counter;
        }
        return name;
    }

    /**
     * Removing through the iterator avoids a ConcurrentModificationException and lets each removed
     * event also be dropped from the name manager.
     */
    public void removeAll() {
        Iterator<EventPredefined> eventIter = predefinedEvents.iterator();

        while (eventIter.hasNext()) {
            EventPredefined current = eventIter.next();
            eventIter.remove();
            eventNames.remove(current);
        }
    }

    public boolean isEmpty() {
        // Equivalent to the list being empty.
        return (size() <= 0);
    }

    /**
     * This and the following getters concatenate each event's entries in list order. Duplicates
     * across events are kept.
     */
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
        List<DBSignalConfigEntry<CanDBSignal>> result = new ArrayList<DBSignalConfigEntry<CanDBSignal>>();

        for (EventPredefined event : predefinedEvents) {
            result.addAll(event.getAllCanSignals());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals() {
        List<DBSignalConfigEntry<LinDBSignal>> result = new ArrayList<DBSignalConfigEntry<LinDBSignal>>();

        for (EventPredefined event : predefinedEvents) {
            result.addAll(event.getAllLinSignals());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals() {
        List<DBSignalConfigEntry<FlexRayDBSignal>> result = new ArrayList<DBSignalConfigEntry<FlexRayDBSignal>>();

        for (EventPredefined event : predefinedEvents) {
            result.addAll(event.getAllFlexRaySignals());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSignals() {
        List<DBSignalConfigEntry<EthernetDBSignal>> result = new ArrayList<DBSignalConfigEntry<EthernetDBSignal>>();

        for (EventPredefined event : predefinedEvents) {
            result.addAll(event.getAllEthernetSpySignals());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSignals() {
        List<DBSignalConfigEntry<GpsDBSignal>> result = new ArrayList<DBSignalConfigEntry<GpsDBSignal>>();

        for (EventPredefined event : predefinedEvents) {
            result.addAll(event.getAllGPSSignals());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs() {
        List<DBSignalConfigEntry<AnalogDBInput>> result = new ArrayList<DBSignalConfigEntry<AnalogDBInput>>();
        for (EventPredefined event : predefinedEvents) {
            result.addAll(event.getAllAnalogInputs());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs() {
        List<DBSignalConfigEntry<DigitalDBInput>> result = new ArrayList<DBSignalConfigEntry<DigitalDBInput>>();

        for (EventPredefined event : predefinedEvents) {
            result.addAll(event.getAllDigitalInputs());
        }
        return result;
    }

    public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getLoggerSignals() {
        List<DBSignalConfigEntry<LoggerDBSignal>> result = new ArrayList<DBSignalConfigEntry<LoggerDBSignal>>();

        for (EventPredefined event : predefinedEvents) {
            result.addAll(event.getAllLoggerSignals());
        }
        return result;
    }

    /**
     * Appends the other container's event objects themselves, so both containers then share the
     * same instances.
     */
    public void add(PredefinedEventContainer readingPredefEventContainer) {
        for (EventPredefined event : readingPredefEventContainer.getPredefinedEvents()) {
            addEvent(event);
        }
    }

    // walks all event trees and returns an event of a found cycle, if any
    public EventPredefined findCircularReference() {
        // With no events there is nothing to walk, so no cycle.
        if (getPredefinedEvents().isEmpty()) {
            return null;
        }

        // The walker resolves referenced names through the map. Each event handed out by the
        // walker has its reference tree marked, and the result is whatever cycle the walker
        // recorded, or null if it recorded none.
        EventPredefinedWalker walker = new EventPredefinedWalker(createEventMap());

        while (walker.hasNext()) {
            EventPredefined currentEvent = walker.next();
            walker.markEventTree(currentEvent);
        }

        return walker.getFoundCycle();
    }
}
