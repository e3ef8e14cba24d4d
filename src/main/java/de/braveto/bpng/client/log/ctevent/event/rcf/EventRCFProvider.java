/*
 * Supplies the editing UI for RCF events: for each given EventRCF it builds a new
 * EventRCFPresenter from the event and the UI context, and it reports EventRCF as the type it
 * serves.
 */
package de.braveto.bpng.client.log.ctevent.event.rcf;

import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventUIProvider;

public class EventRCFProvider implements EventUIProvider<EventRCF> {

    @Override
    public EventPresenter<EventRCF> createEventPresenter(final EventRCF triggerEvent, final CTUIContext context, CTProperties CT) {
        return new EventRCFPresenter(triggerEvent, context);
    }

    @Override
    public Class<EventRCF> getEventType() {
        return EventRCF.class;
    }

}
