/*
 * A named, reusable event that wraps an EventComplex holding the actual condition. Its ini form
 * carries only the name. Its index and all of its signal and input collections come from the
 * wrapped complex event. Name changes fire property change events for bound editors. Package code
 * can read the names of other predefined events that the complex event refers to, which supports
 * cycle detection.
 */
package de.braveto.bpng.client.log.ctevent.event.predefined;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplex;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;

import org.openide.util.NbBundle;

public class EventPredefined extends CTEventBase {

    public static final String PROP_EVENT_NAME = "eventName";
    public static final String PROP_EVENT_COMPLEX = "eventComplex";
    public static final String EVENT_TYPE_STRING = "PredefinedEvent";
    /**
     * Only eventName changes are fired here.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private String eventName;
    /**
     * Fixed for the object's lifetime; the index and all signal collections delegate to it.
     */
    private final EventComplex eventComplex;


    public EventPredefined(String eventName, EventComplex complexEvent) {
        // The event shares the complex event's index.
        super(complexEvent.getIndex());
        this.eventName = eventName;
        this.eventComplex = complexEvent;
    }

    // event without a name yet
    public EventPredefined(EventComplex complexEvent) {
        // The name stays null until setEventName. Until then, toIniString writes the text null
        // between the quotes.
        super(complexEvent.getIndex());
        this.eventComplex = complexEvent;
    }

    // standard methods
    // ---------------------------------------------------------------------------
    @Override
    public String toIniString() {
        StringBuilder configText = new StringBuilder();
        // Example: name Foo gives PredefinedEvent.("Foo").
        configText.append(EVENT_TYPE_STRING).append(".(\"").append(eventName).append("\")");

        return configText.toString();
    }

    /**
     * Two events count as identical when their own ini text, the complex event's ini text and the
     * CAN signal entries, compared element by element in order, all match. Other signal kinds take
     * no part in the comparison.
     */
    public boolean isIdenticalEvent(EventPredefined otherEvent) {
        if (otherEvent == null) {
            return false;
        }
        if (!toIniString().equals(otherEvent.toIniString())) {
            return false;
        }
        if (!getEventComplex().toIniString().equals(otherEvent.getEventComplex().toIniString())) {
            return false;
        }
        if (!Arrays.equals(getAllCanSignals().toArray(), otherEvent.getAllCanSignals().toArray())) {
            return false;
        }
        return true;
    }


    // ---------------------------------------------------------------------------
    public String getEventName() {
        return eventName;
    }
    
    /**
     * Fires PROP_EVENT_NAME with the old and new names. No event fires when the name is unchanged.
     */
    public void setEventName(String eventName) throws PropertyVetoException {
        String oldEventName = this.eventName;
        this.eventName = eventName;
        pcs.firePropertyChange(PROP_EVENT_NAME, oldEventName, eventName);
    }

    public EventComplex getEventComplex() {
        return eventComplex;
    }

    @Override
    public String displayColumnString() {
        // The column shows the localized display name, not the ini text.
        return toString();
    }


    @Override
    public String toString() {
        // MessageFormat fills the bundle pattern's placeholders with the event name.
        return MessageFormat.format(NbBundle.getMessage(EventPredefined.class, "EventPredefined.displayName"), eventName);
    }


    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
    // -----------------------------------------------------------------------------------


    @Override
    public String getEventTypeString() {
        return EVENT_TYPE_STRING;
    }

    // ----------------------------------------------------------------------------------

    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getAllCanSignals() {
        // This and the following getters return the complex event's composite collections for each
        // signal or input kind.
        return eventComplex.getCompositeCanSignals();
    }

    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getAllLinSignals() {
        return eventComplex.getCompositeLinSignals();
    }

    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getAllFlexRaySignals() {
        return eventComplex.getCompositeFlexRaySignals();
    }

    public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getAllEthernetSpySignals() {
        return eventComplex.getCompositeEthernetSignals();
    }

    public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getAllGPSSignals() {
        return eventComplex.getCompositeGPSSignals();
    }

    public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getAllLoggerSignals() {
        return eventComplex.getCompositeLoggerSignals();
    }

    public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAllAnalogInputs() {
        return eventComplex.getCompositeAnalogInputs();
    }

    public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getAllDigitalInputs() {
        return eventComplex.getCompositeDigitalInputs();
    }

    // ------------------------------------------------------------------------------------
    

    /**
     * @return the names of the predefined events referenced by the complex event
     */
    Iterable<String> getChildNames() {
        // Comes from the complex event's element container. Cycle detection follows these names
        // through the predefined events.
        return eventComplex.getElementContainer().getPredefinedEventNames();
    }
}
