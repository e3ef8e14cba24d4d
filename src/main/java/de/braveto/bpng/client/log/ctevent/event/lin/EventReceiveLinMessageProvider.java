/*
 * Supplies the editor for EventReceiveLINMessage: getEventType names the event class served, and
 * createEventPresenter returns a new EventReceiveLINPresenter for the given event, context and
 * properties.
 */
package de.braveto.bpng.client.log.ctevent.event.lin;

import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventUIProvider;

public class EventReceiveLinMessageProvider implements EventUIProvider<EventReceiveLINMessage> {

    @Override
    public EventPresenter<EventReceiveLINMessage> createEventPresenter(EventReceiveLINMessage triggerEvent, CTUIContext context, CTProperties ct) {
        // Each call creates a separate presenter, so each one builds its own panel on first use.
        return new EventReceiveLINPresenter(triggerEvent, context, ct);
    }

    @Override
    public Class<EventReceiveLINMessage> getEventType() {
        return EventReceiveLINMessage.class;
    }

}
