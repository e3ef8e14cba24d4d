/*
 * Registers the presenter for predefined events: getEventType names EventPredefined, and
 * createEventPresenter wraps each such event in an empty presenter.
 */
package de.braveto.bpng.client.log.ctevent.event.predefined;

import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventUIProvider;
import de.braveto.bpng.client.log.ctevent.event.base.EventPresenterEmpty;

public class EventPredefinedProvider implements EventUIProvider<EventPredefined> {

    @Override
    public EventPresenter createEventPresenter(EventPredefined triggerEvent, CTUIContext context) {
        // The context is dropped here; the presenter only gets the triggering event.
        return new EventPresenterEmpty<EventPredefined>(triggerEvent);
    }

    @Override
    public Class getEventType() {
        return EventPredefined.class;
    }
}
