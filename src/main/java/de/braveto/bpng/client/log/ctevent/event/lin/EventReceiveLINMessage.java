/*
 * Models an event that waits for a given value of one LIN signal on a LIN channel. An instance is
 * made either by copying another event or from an EventReceiveLINMessageBuilder, which supplies
 * the channel list and the signal entry. The channel is found by using the entry's channel number
 * as an index into that list. toIniString writes the event back in the "LIN.signal<id> == <value>"
 * form that the builder's pattern reads. setChannel keeps the entry's channel id in step and fires
 * a "channel" property change, which LINMessageBindings listens for.
 */
package de.braveto.bpng.client.log.ctevent.event.lin;

import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.log.ctevent.ChannelProvider;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * Class that represents an EventReceiveLIN event.
 */
public class EventReceiveLINMessage extends CTEventBase implements ChannelProvider<LINChannel> {

    public static final String EVENT_TYPE_STRING = "ReceiveLINSignal";

    //<editor-fold defaultstate="collapsed" desc="Attributes">

    /**
     * Property change support for Java Beans.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * The corresponding channel.
     */
    private LINChannel channel;

    /**
     * The configured LIN signal in the DBC of the selected LIN-Channel
     */
    private final DBSignalConfigEntry<LinDBSignal> linSignalEntry;

    /**
     * The LIN channels available in the configuration.
     */
    private final List<LINChannel> linChannels;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Constructors and Builder">
    /**
     * Copy the given parameters event.
     *
     * @param event The LIN event.
     */
    public EventReceiveLINMessage(EventReceiveLINMessage event) {
        // The channel and the channel list are taken from the source by reference, so both events
        // hold the same list object, while the signal entry is a new DBSignalConfigEntry built
        // from the source's entry.
        super(event);
        channel = event.getChannel();
        linChannels = event.getLinChannels();
        linSignalEntry = new DBSignalConfigEntry<>(event.linSignalEntry);
    }

    public EventReceiveLINMessage(EventReceiveLINMessageBuilder builder) {
        super(builder.getEventIndex());
        linChannels = builder.getLinChannels();
        linSignalEntry = builder.buildLinSignalEntry();
        // The entry's channel number is the index into linChannels, and null is stored when the
        // list is too short; with two channels, number 1 picks the second one and number 2 gives
        // null.
        channel = linChannels.size() > linSignalEntry.getChannel() ? linChannels.get(linSignalEntry.getChannel()) : null;
    }

    public LinDBSignal getLinDBSignal() {
        return linSignalEntry.getDBSignal();
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Getters and Setters">
    @Override
    public String toIniString() {
        // Without a channel nothing is serialized, so an event with no channel yields an empty
        // string instead of throwing.
        if (channel == null) {
            return "";
        }
        int signalID = linSignalEntry.getSignalId();
        // A negative signal id means the entry has no resolvable signal, and serializing it is
        // refused with an exception.
        if (signalID < 0) {
            throw new IllegalStateException("Signal not found");
        }
        // For example, signal id 5 with value 3 gives "LIN.signal5 == 3", which the builder's
        // LIN_SIGNAL_PATTERN parses back into id 5 and value 3.
        return String.format("LIN.signal%d == %d", signalID, linSignalEntry.getDBSignal().getValue());
    }

    @Override
    public String displayColumnString() {
        return toString();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public String toString() {
        return NbBundle.getMessage(EventReceiveLINMessage.class, "EventReceiveLinMessage.text");
    }

    /**
     * Get the LIN channels.
     *
     * @return A List with LIN channels.
     */
    List<LINChannel> getLinChannels() {
        return linChannels;
    }

    @Override
    public String getEventTypeString() {
        return EVENT_TYPE_STRING;
    }

    @Override
    public LINChannel getChannel() {
        return channel;
    }

    @Override
    public void setChannel(LINChannel channel) {
        LINChannel oldValue = this.channel;
        this.channel = channel;
        // The entry's channel is updated before the event fires, so listeners already see the new
        // id; a null channel stores -1.
        linSignalEntry.setChannel(getChannelID());
        pcs.firePropertyChange("channel", oldValue, this.channel);
    }

    private int getChannelID() {
        return channel == null ? -1 : channel.getChannelID();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getCompositeLinSignals() {
        // The event carries exactly one signal entry, so the collection always has a single
        // element.
        return Collections.singleton(linSignalEntry);
    }
    //</editor-fold>

}
