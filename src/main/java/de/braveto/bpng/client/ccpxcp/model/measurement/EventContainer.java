/*
 * Keeps one observable list of measurement events: the predefined events given at construction,
 * followed by one TriggerEvent for each trigger whose action is an ActionCCPXCP. An
 * ObservableListListener keeps the list in step with triggers added to or removed from the trigger
 * list. An ActionSelectedListener on each trigger reacts to changes of its "action" property.
 * Lookups scan the list in order and return the first match, so predefined events are found before
 * trigger events. getPriroritizedEventList returns a sorted copy and leaves the observable list in
 * its own order.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;
import de.braveto.bpng.client.log.ctevent.action.ActionCCPXCP;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;

public class EventContainer {

    /**
     * Observable so that users of getEventList see every add and remove the listeners below make.
     */
    private final ObservableList<Event> eventList = ObservableCollections.observableList(new ArrayList<Event>());
    private static final Logger LOG = Logger.getLogger(EventContainer.class.getName());
    private final ObservableList<? extends Trigger> triggerList;
    /**
     * Handles changes to the trigger list after construction; triggers already present are handled
     * in the constructor instead.
     */
    private final ObservableListListener listener = new ObservableListListener() {

        @Override
        public void listElementsAdded(ObservableList ol, int startIndex, int length) {
            for (int i = 0; i < length; i++) {
                Trigger trigger = (Trigger) ol.get(startIndex + i);
                if (trigger.getAction() instanceof ActionCCPXCP) {
                    eventList.add(new TriggerEvent(trigger));
                }
                // Every added trigger gets an ActionSelectedListener, even if its action is not an
                // ActionCCPXCP yet, so a later switch to ActionCCPXCP still adds an event.
                trigger.addPropertyChangeListener(new ActionSelectedListener(trigger));

            }
        }

        @Override
        public void listElementsRemoved(ObservableList ol, int startIndex, List oldElements) {
            Iterator<Event> iterator = eventList.iterator();
            while (iterator.hasNext()) {
                Event current = iterator.next();
                // Predefined events have a null trigger, so they are kept unless the removed
                // elements contain null.
                if (oldElements.contains(current.getTrigger())) {
                    iterator.remove();
                }
            }
        }

        @Override
        public void listElementReplaced(ObservableList ol, int i, Object o) {
            // A replacement is only logged; the event list is not touched, so the event of the
            // replaced trigger stays.
            LOG.log(Level.SEVERE, "Element was replaced though this was not expected");
        }

        @Override
        public void listElementPropertyChanged(ObservableList ol, int i) {
        }
    };

    /**
     * Maps each EventT to its PredefinedEvent in argument order; with no event types the container
     * starts with trigger events only.
     */
    public static EventContainer create(ObservableList<? extends Trigger> triggerList, EventT... predefinedEvents) {
        List<PredefinedEvent> predefEvents = new ArrayList<PredefinedEvent>();
        for (EventT eventType : predefinedEvents) {
            predefEvents.add(PredefinedEvent.getInstance(eventType));
        }
        return new EventContainer(predefEvents, triggerList);
    }

    public EventContainer(List<PredefinedEvent> predefinedEvents, ObservableList<? extends Trigger> triggerList) {
        eventList.addAll(predefinedEvents);
        this.triggerList = triggerList;
        for (Trigger trigger : triggerList) {
            trigger.addPropertyChangeListener(new ActionSelectedListener(trigger));
            if (trigger.getAction() instanceof ActionCCPXCP) {
                eventList.add(new TriggerEvent(trigger));
            }

        }
        // Attached only after the loop has handled the existing triggers, so it reports later
        // additions only.
        triggerList.addObservableListListener(listener);
    }

    public void removeAllListeners() {
        triggerList.removeObservableListListener(listener);
    }

    /**
     * Find an event belonging to a given trigger.
     *
     * @param trigger trigger the triggerEvent should belong to.
     * @return event Only returns a triggerEvent.
     */
    public Event findEventForTrigger(Trigger trigger) {
        for (Event event : eventList) {
            // Predefined events are skipped through their null trigger, so only a TriggerEvent can
            // be returned.
            if (event.getTrigger() != null && event.getTrigger().equals(trigger)) {
                return event;
            }
        }

        return null;
    }

    /**
     * Find an event matching the {@link de.braveto.bpng.client.ccpxcp.model.measurement.ConditionT} . In case the condition is
     * referencing a trigger-action, the corresponding event is returned. In case the condition just specifies
     * a pre-defined event, that event is returned. Otherwise, the fallBack event is returned.
     *
     * @param condition referencing an Event
     * @param fallBack  an event to return, if no matching event could be found
     *
     * @return event matching the condition
     */
    Event findEventForConditionType(ConditionT condition, Event fallBack) {
        if (condition == null) {
            return fallBack;
        }

        for (Event event : eventList) {
            // A condition without a complex trigger ID gives -1, which matches only a trigger
            // event whose trigger index is -1.
            int conditionID = condition.getComplexTriggerID() == null ? -1 : condition.getComplexTriggerID();
            // Events without a trigger match on event type against condition.getCondition(), and
            // trigger events match on trigger index. Example: a condition with complex trigger ID
            // 3 returns the first trigger event whose trigger index is 3, unless an earlier
            // predefined event already matched its type.
            if (event.getTrigger() == null && event.getEventType().equals(condition.getCondition())) {
                return event;
            }
            if (event.getTrigger() != null && event.getTrigger().getIndex() == conditionID) {
                return event;
            }
        }
        return fallBack;
    }

    public Event findEventForDisplayName(String name) {

        for (Event event : eventList) {
            // Returns the first event whose display name equals the argument, or null if none
            // does.
            if (event.getDisplayName().equals(name)) {
                return event;
            }
        }
        return null;
    }

    public ObservableList<Event> getEventList() {
        return eventList;
    }

    public List<Event> getPriroritizedEventList() {
        List<Event> result = new ArrayList<Event>(eventList);
        // Sorts in ascending order of EventT priority; Collections.sort is stable, so equal
        // priorities keep list order. Example: LOGGER_STARTUP (10), COMPLEX_TRIGGER (20) and OFF
        // (100) come out in that order.
        Collections.sort(result, new Comparator<Event>() {
            @Override
            public int compare(Event o1, Event o2) {
                Integer prio1 = o1.getEventType().getPriority();
                Integer prio2 = o2.getEventType().getPriority();
                return prio1.compareTo(prio2);
            }
        });
        return result;
    }

    /**
     * Bound to one trigger; it adds or removes that trigger's event when the trigger's action
     * changes to or from ActionCCPXCP.
     */
    private class ActionSelectedListener implements PropertyChangeListener {

        private final transient Trigger trigger;

        public ActionSelectedListener(Trigger trigger) {
            this.trigger = trigger;

        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if ("action".equals(evt.getPropertyName())) {
                // A change from one ActionCCPXCP to another passes neither check and leaves the
                // list unchanged.
                if (ccpXcpRemoved(evt)) {
                    remove(trigger);
                } else if (ccpXcpAdded(evt)) {
                    eventList.add(new TriggerEvent(trigger));
                }
            } else if ("name".equals(evt.getPropertyName())) {
            }
        }

        private boolean ccpXcpAdded(PropertyChangeEvent event) {
            return !(event.getOldValue() instanceof ActionCCPXCP) && event.getNewValue() instanceof ActionCCPXCP;
        }

        private boolean ccpXcpRemoved(PropertyChangeEvent event) {
            return event.getOldValue() instanceof ActionCCPXCP && !(event.getNewValue() instanceof ActionCCPXCP);
        }

        private void remove(Trigger trigger) {
            Iterator<Event> iterator = eventList.iterator();
            while (iterator.hasNext()) {
                Event event = iterator.next();
                if (event.getTrigger() != null && event.getTrigger().equals(trigger)) {
                    iterator.remove();
                }
            }
        }
    }
}
