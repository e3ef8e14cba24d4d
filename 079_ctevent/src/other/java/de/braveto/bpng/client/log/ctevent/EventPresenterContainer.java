/*
 * Finds every EventUIProvider through the default Lookup and indexes them by the event class they
 * report. It then hands out one presenter per event index, creating it on first request and
 * caching it. Events whose class has no registered provider get a single shared empty presenter.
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

public class EventPresenterContainer
{

    private static final Logger LOG = Logger.getLogger(EventPresenterContainer.class.getName());

    private static final EventPresenter EMPTY_PRESENTER = new EventPresenterEmpty();

    private final Map<Class, EventUIProvider> eventProviders;
    private final Map<Integer, EventPresenter> eventPresenters;

    public EventPresenterContainer(CTProperties properties, CTUIContext context)
    {
        Collection<? extends EventUIProvider> eventUIProviders = Lookup.getDefault().lookupAll(EventUIProvider.class);
        eventProviders = new HashMap<Class, EventUIProvider>(eventUIProviders.size());
        eventPresenters = new HashMap<Integer, EventPresenter>(eventUIProviders.size());
        for (EventUIProvider eventPanelPresenter : eventUIProviders)
        {
            // If two providers report the same event type, the one met later in the lookup order
            // replaces the earlier one.
            eventProviders.put(eventPanelPresenter.getEventType(), eventPanelPresenter);
        }
    }

    public EventPresenter getEventPresenter(CTEventBase triggerEvent, CTUIContext context)
    {
        // The cache is keyed by event index only, so a later event with an index already seen gets
        // the cached presenter, whatever its class.
        EventPresenter result = eventPresenters.get(triggerEvent.getIndex());
        if (result == null)
        {
            @SuppressWarnings("unchecked")
            EventUIProvider provider = getProvider(triggerEvent);
            result = provider == null ? EMPTY_PRESENTER : provider.createEventPresenter(triggerEvent, context);
            // The empty fallback is cached as well, so a missing provider is warned about only
            // once per index.
            eventPresenters.put(triggerEvent.getIndex(), result);
        }
        return result;
    }

    private EventUIProvider getProvider(CTEventBase triggerEvent)
    {
        // Matches the exact runtime class, so a subclass of a registered event type finds no
        // provider.
        EventUIProvider provider = eventProviders.get(triggerEvent.getClass());
        if (provider == null)
        {
            LOG.log(Level.WARNING, "No registered provider for event class \"{0}\"", triggerEvent.getClass());
            return null;
        }
        return provider;
    }

    /**
     * Placeholder presenter with a fixed blank panel and an EventInvalid built with -1, which
     * ignores selection changes.
     */
    private static class EventPresenterEmpty implements EventPresenter
    {
        private final EventInvalid event = new EventInvalid(-1);
        private final JPanel eventPanel = new JPanel();

        public EventPresenterEmpty()
        {
        }

        @Override
        public JPanel getEventPanel()
        {
            return eventPanel;
        }

        @Override
        public CTEventBase getEvent()
        {
            return event;
        }

        @Override
        public void onPanelSelected()
        {
        }

        @Override
        public void onPanelDeselected()
        {
        }
    }

}
