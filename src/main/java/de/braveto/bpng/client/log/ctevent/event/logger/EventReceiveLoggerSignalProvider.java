/*
 * Registers the receive-logger-signal event type with the UI by naming its event class and
 * creating an EventReceiveLoggerSignalPresenter for a given event and UI context.
 */
package de.braveto.bpng.client.log.ctevent.event.logger;

import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventUIProvider;

public class EventReceiveLoggerSignalProvider implements EventUIProvider<EventReceiveLoggerSignal>{

    public EventPresenter<EventReceiveLoggerSignal> createEventPresenter(EventReceiveLoggerSignal triggerEvent, CTUIContext context, CTProperties ct) {
        return new EventReceiveLoggerSignalPresenter(triggerEvent, context);
    }

    /**
     * The event class this provider is matched against.
     */
    public Class<EventReceiveLoggerSignal> getEventType() {
        return EventReceiveLoggerSignal.class;
    }

}
