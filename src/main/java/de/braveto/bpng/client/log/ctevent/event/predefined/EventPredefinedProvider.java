/*
 * Supplies the UI for predefined events: an empty presenter wrapping the event, registered for the
 * EventPredefined type.
 */
package de.braveto.bpng.client.log.ctevent.event.predefined;

import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventUIProvider;
import de.braveto.bpng.client.log.ctevent.event.base.EventPresenterEmpty;

public class EventPredefinedProvider implements EventUIProvider<EventPredefined>{

    @Override
    public EventPresenter createEventPresenter(EventPredefined triggerEvent, CTUIContext context, CTProperties ct) {
        return new EventPresenterEmpty<>(triggerEvent);
    }

    @Override
    public Class getEventType() {
        return EventPredefined.class;
    }

}
