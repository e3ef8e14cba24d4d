/*
 * Finds and caches the UI presenter for each CT event. Providers registered in the global Lookup
 * are indexed by the exact event class they declare. getEventPresenter creates a presenter through
 * the matching provider on the first request for an event index and reuses it afterwards. Events
 * whose class has no provider get one shared blank presenter, and a warning is logged the first
 * time such an index is seen.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;
import de.braveto.bpng.client.log.ctevent.event.base.EventInvalid;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.openide.util.Lookup;

/**
 * Holds all associations between event types and UI components for a particular CT.
 * UI components are only created when needed.
 */
public class EventPresenterContainer {
    private static final Logger LOG = Logger.getLogger(EventPresenterContainer.class.getName());
    
    /**
     * Static, so one blank panel and one invalid event are shared by every container and every
     * unhandled index.
     */
    private static final EventPresenter EMPTY_PRESENTER = new EventPresenterEmpty();
    
    private final Map<Class, EventUIProvider> eventProviders;
    private final Map<Integer, EventPresenter> eventPresenters;
    
    public EventPresenterContainer(CTUIContext context) {
        Collection<? extends EventUIProvider> eventUIProviders = Lookup.getDefault().lookupAll(EventUIProvider.class);
        eventProviders = new HashMap<>(eventUIProviders.size());
        eventPresenters = new HashMap<>(eventUIProviders.size());
        for (EventUIProvider eventPanelPresenter : eventUIProviders) {
            // When two providers declare the same class, the one seen later in lookup order
            // replaces the earlier.
            eventProviders.put(eventPanelPresenter.getEventType(), eventPanelPresenter);
        }
    }      

    public EventPresenter getEventPresenter(CTEventBase triggerEvent, CTUIContext context, CTProperties ct) {
        // The cache is keyed by event index, not by event object, so a second event with an index
        // already seen gets the earlier presenter.
        EventPresenter result = eventPresenters.get(triggerEvent.getIndex());
        if (result == null) {
            EventUIProvider provider = getProvider(triggerEvent);
            result = (provider == null) ? EMPTY_PRESENTER : provider.createEventPresenter(triggerEvent, context, ct);
            // The blank presenter is cached too, so the provider search and the warning happen
            // once per index.
            eventPresenters.put(triggerEvent.getIndex(), result);
        }
        
        return result;
    }
    
    private EventUIProvider getProvider(CTEventBase triggerEvent) {
        // Exact class lookup: a subclass of a registered event type finds no provider.
        EventUIProvider provider = eventProviders.get(triggerEvent.getClass());
        if (provider == null) {
            LOG.log(Level.WARNING, "No registered provider for event class \"{0}\"",
                    new Object[]{triggerEvent.getClass()});
            return null;
        }
        
        return provider;
    }
        
    private static class EventPresenterEmpty implements EventPresenter {
        /**
         * Placeholder event with index -1, below every index EventFactory hands out.
         */
        private final EventInvalid event = new EventInvalid(-1);
        private final JPanel eventPanel = new JPanel();
        
        public EventPresenterEmpty() {
        }
        
        @Override
        public JPanel getEventPanel() {
            return eventPanel;
        }
        
        @Override
        public CTEventBase getEvent() {
            return event;
        }

        @Override
        public void onPanelSelected() {
        }

        @Override
        public void onPanelDeselected() {
        }
    }
}
