/*
 * Models a reference to a named predefined event, backed by one complex event whose signals and
 * channels it exposes as its own. It writes itself to the configuration as
 * PredefinedEvent.("name"). Its name can change, and each change is announced as an eventName
 * property change so listeners can keep name bookkeeping in step. Everything else is read through
 * to the complex event, including the names of further predefined events it references, which the
 * walker follows to detect circular references.
 */
package de.braveto.bpng.client.log.ctevent.event.predefined;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplex;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import org.openide.util.NbBundle;

/**
 * Representing an event reference acting like a configuration file include statement.
 */
public class EventPredefined extends CTEventBase {

    //NOTE: never change containing complex event
    // use event name as identifier
    private final PropertyChangeSupport pcs = new PropertyChangeSupport( this );

    public final static String PROP_EVENT_NAME = "eventName"; //NOI18N
    public final static String PROP_EVENT_COMPLEX = "eventComplex"; //NOI18N

    public final static String EVENT_TYPE_STRING = "PredefinedEvent"; //NOI18N
    private String eventName;
    /**
     * Fixed for the life of the object; the index passed to the base class is also taken from it
     * at construction.
     */
    private final EventComplex eventComplex;

    public EventPredefined(final String eventName, final EventComplex complexEvent) {
        super(complexEvent.getIndex());
        this.eventName = eventName;
        this.eventComplex = complexEvent;
    }

    public EventPredefined(final EventComplex complexEvent) {
        super(complexEvent.getIndex());
        // The name is left null here until setEventName is called.
        this.eventComplex = complexEvent;
    }

    @Override
    public String toIniString() {
        final StringBuilder configText = new StringBuilder();
        // For an event named Brake this produces PredefinedEvent.("Brake"); the name is written
        // without any escaping.
        configText.append(EVENT_TYPE_STRING).append(".(\"").append(eventName).append("\")"); //NOI18N
        return configText.toString();
    }

    /**
     * Checks whether the other event has the same INI string, the same complex event
     * configuration and the same CAN signals.
     *
     * @param otherEvent the event to compare with, may be null
     * @return true if both events are identical
     */
    public boolean isIdenticalEvent(final EventPredefined otherEvent) {
        if (otherEvent == null) {
            return false;
        }

        // compare the INI representation (validates the event name)
        if (!toIniString().equals(otherEvent.toIniString())) {
            return false;
        }

        // event name in configuration is equal so check event config and used signals
        if (!getEventComplex().toIniString().equals(otherEvent.getEventComplex().toIniString())) {
            return false;
        }
        // Arrays.equals compares element by element in iteration order, so the same signals in a
        // different order count as different.
        if (!Arrays.equals(getAllCanSignals().toArray(), otherEvent.getAllCanSignals().toArray())) {
            return false;
        }

        return true;
    }

    public String getEventName() {
        return this.eventName;
    }

    public void setEventName(final String eventName) throws PropertyVetoException {
        final String oldEventName = this.eventName;
        this.eventName = eventName;
        // PropertyChangeSupport fires nothing when old and new names are equal and non-null, so a
        // no-op rename leaves listeners untouched.
        pcs.firePropertyChange(PROP_EVENT_NAME, oldEventName, eventName);
    }

    public EventComplex getEventComplex() {
        return eventComplex;
    }

    @Override
    public String displayColumnString() {
        return toString();
    }

    @Override
    public String toString() {
        // The bundle text is a MessageFormat pattern into which the event name is substituted.
        return MessageFormat.format(NbBundle.getMessage(EventPredefined.class, "EventPredefined.displayName"), eventName);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public String getEventTypeString() {
        return EVENT_TYPE_STRING;
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCompositeCanSignals() {
        // This event declares no CAN signals of its own; the signals reached through its complex
        // event come from getAllCanSignals.
        return Collections.emptyList();
    }

    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getAllCanSignals() {
        return eventComplex.getCompositeCanSignals();
    }

    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getAllLinSignals() {
        return eventComplex.getCompositeLinSignals();
    }

    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getAllFlexRaySignals() {
        return eventComplex.getCompositeFlexRaySignals();
    }

    @Override
    public Set<Integer> getCompositeAIChannels() {
        return eventComplex.getCompositeAIChannels();
    }

    @Override
    public Set<Integer> getCompositeDIChannels() {
        return eventComplex.getCompositeDIChannels();
    }

    /**
     * The names of predefined events referenced inside the complex event, which the walker follows
     * as child edges.
     */
    Iterable<String> getChildNames() {
        return eventComplex.getElementContainer().getPredefinedEventNames();
    }
}
