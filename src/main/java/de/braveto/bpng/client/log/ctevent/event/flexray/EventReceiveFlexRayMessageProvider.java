/*
 * Links EventReceiveFlexRayMessage to its editing UI. getEventType names the event class, and
 * createEventPresenter wraps a given event with the UI context and CT properties in a new
 * EventReceiveFlexRayPresenter. Each call creates a separate presenter, and each presenter builds
 * its own panel lazily.
 */
package de.braveto.bpng.client.log.ctevent.event.flexray;

import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventUIProvider;

public class EventReceiveFlexRayMessageProvider implements EventUIProvider<EventReceiveFlexRayMessage> {

    @Override
    public EventPresenter<EventReceiveFlexRayMessage> createEventPresenter(EventReceiveFlexRayMessage triggerEvent, CTUIContext context, CTProperties ct) {
        return new EventReceiveFlexRayPresenter(triggerEvent, context, ct);
    }

    @Override
    public Class<EventReceiveFlexRayMessage> getEventType() {
        return EventReceiveFlexRayMessage.class;
    }

}
