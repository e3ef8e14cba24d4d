/*
 * Supplies the editing UI for analog-in events: for the EventAnalogIn type it creates a new
 * presenter for each event from the event and the UI context, and does not use the CT properties
 * argument.
 */
package de.braveto.bpng.client.log.ctevent.event.analogIn;

import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventUIProvider;

public class EventAnalogInProvider implements EventUIProvider<EventAnalogIn> {

    @Override
    public EventPresenter createEventPresenter(EventAnalogIn triggerEvent, CTUIContext context, CTProperties ct) {
        return new EventAnalogInPresenter(triggerEvent, context);
    }

    @Override
    public Class getEventType() {
        return EventAnalogIn.class;
    }

}
