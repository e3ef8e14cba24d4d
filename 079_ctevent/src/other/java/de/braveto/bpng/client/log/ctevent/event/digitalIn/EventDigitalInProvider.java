/*
 * Links EventDigitalIn events to their editing UI: getEventType reports the event class it
 * handles, and createEventPresenter builds an EventDigitalInPresenter for a given event and
 * context.
 */
package de.braveto.bpng.client.log.ctevent.event.digitalIn;

import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventUIProvider;

public class EventDigitalInProvider implements EventUIProvider<EventDigitalIn> {

    @Override
    public EventPresenter createEventPresenter(EventDigitalIn triggerEvent, CTUIContext context) {
        return new EventDigitalInPresenter(triggerEvent, context);
    }

    @Override
    public Class getEventType() {
        return EventDigitalIn.class;
    }

}
