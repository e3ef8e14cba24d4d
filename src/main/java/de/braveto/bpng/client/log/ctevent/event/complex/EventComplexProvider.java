/*
 * Supplies the UI for EventComplex events: getEventType names the handled class, and
 * createEventPresenter returns a new EventComplexPresenter on each call.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventUIProvider;

public class EventComplexProvider implements EventUIProvider<EventComplex> {

    @Override
    public EventPresenter<EventComplex> createEventPresenter(EventComplex triggerEvent, CTUIContext context, CTProperties ct) {
        // The CTProperties argument is not passed on, since this presenter needs only the event
        // and context.
        return new EventComplexPresenter(triggerEvent, context);
    }

    @Override
    public Class<EventComplex> getEventType() {
        return EventComplex.class;
    }

}
