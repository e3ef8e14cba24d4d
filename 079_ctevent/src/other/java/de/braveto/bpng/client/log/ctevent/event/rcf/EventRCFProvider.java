/*
 * Links EventRCF events to their presenter: getEventType reports EventRCF, and
 * createEventPresenter builds an EventRCFPresenter from the triggering event and the UI context.
 */
package de.braveto.bpng.client.log.ctevent.event.rcf;

import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventUIProvider;

public class EventRCFProvider implements EventUIProvider<EventRCF> {

    @Override
    public EventPresenter<EventRCF> createEventPresenter(EventRCF triggerEvent, CTUIContext context) {
        return new EventRCFPresenter(triggerEvent, context);
    }

    @Override
    public Class<EventRCF> getEventType() {
        return EventRCF.class;
    }
}
