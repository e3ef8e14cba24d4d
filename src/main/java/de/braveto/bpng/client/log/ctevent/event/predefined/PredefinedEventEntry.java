/*
 * A plain mutable pair of an event name and a complex event. The defaults of an empty name and no
 * complex event are replaced by the constructor.
 */
package de.braveto.bpng.client.log.ctevent.event.predefined;

import de.braveto.bpng.client.log.ctevent.event.complex.EventComplex;

public class PredefinedEventEntry {

    String eventName = "";
    EventComplex eventComplex = null;

    public PredefinedEventEntry(String eventName, EventComplex eventComplex) {
        this.eventName = eventName;
        this.eventComplex = eventComplex;
    }

    public EventComplex getEventComplex() {
        return eventComplex;
    }

    public void setEventComplex(EventComplex eventComplex) {
        this.eventComplex = eventComplex;
    }

    public String getName() {
        return eventName;
    }

    public void setName(String eventName) {
        this.eventName = eventName;
    }
}
