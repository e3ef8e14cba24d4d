/*
 * Supplies the UI for EventReceiveGPSSignal: the event type it handles, plus a factory for its
 * presenter.
 */
package de.braveto.bpng.client.log.ctevent.event.gps;

import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventUIProvider;

/**
 * Provider for {@code EventReceiveGPSSignal}.
 *
 */
public class EventReceiveGPSSignalProvider implements EventUIProvider<EventReceiveGPSSignal> {

    @Override
    public EventPresenter<EventReceiveGPSSignal> createEventPresenter(EventReceiveGPSSignal triggerEvent, CTUIContext context, CTProperties ct) {
        // Builds a new presenter on each call, each with its own builder and validation wrapper
        // around the context's group.
        return new EventReceiveGPSSignalPresenter(triggerEvent, context);
    }

    @Override
    public Class getEventType() {
        // Returns the class this provider handles, as a raw Class.
        return EventReceiveGPSSignal.class;
    }
}
