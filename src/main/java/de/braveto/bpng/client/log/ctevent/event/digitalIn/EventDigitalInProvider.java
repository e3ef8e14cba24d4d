/*
 * Serves as the UI entry for EventDigitalIn events: getEventType names the event class, and
 * createEventPresenter wraps a given event with the UI context in a new EventDigitalInPresenter.
 * The CTProperties argument is not passed on to that presenter.
 */
package de.braveto.bpng.client.log.ctevent.event.digitalIn;

import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventUIProvider;

public class EventDigitalInProvider implements EventUIProvider<EventDigitalIn> {

	@Override
	public EventPresenter createEventPresenter(EventDigitalIn triggerEvent, CTUIContext context, CTProperties ct) {
		return new EventDigitalInPresenter(triggerEvent, context);
	}

	@Override
	public Class getEventType() {
		return EventDigitalIn.class;
	}

}
