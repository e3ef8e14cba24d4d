/*
 * Supplies the UI for EventReceiveCanMessage events, reporting that class from getEventType and
 * creating a fresh EventReceiveCanPresenter on each createEventPresenter call.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventUIProvider;

public class EventReceiveCanMessageProvider implements EventUIProvider<EventReceiveCanMessage> {

    @Override
    public EventPresenter<EventReceiveCanMessage> createEventPresenter(
            EventReceiveCanMessage triggerEvent, CTUIContext context, CTProperties ct) {
        // Unlike the EventComplex provider, this forwards all three arguments, CTProperties
        // included, to the presenter.
        return new EventReceiveCanPresenter(triggerEvent, context, ct);
    }

    @Override
    public Class<EventReceiveCanMessage> getEventType() {
        return EventReceiveCanMessage.class;
    }

}
