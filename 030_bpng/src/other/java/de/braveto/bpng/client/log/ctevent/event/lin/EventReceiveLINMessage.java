/*
 * Models a test step that waits for a LIN signal to reach a given value on a chosen LIN channel.
 * It holds one signal entry and the resolved channel, and writes them as the text "LIN.signal<id>
 * == <value>", which is the text EventReceiveLINMessageBuilder reads back. The builder constructor
 * resolves the channel from the entry's channel number. The copy constructor takes its channel and
 * channel list from another event. When setChannel changes the channel, it also writes the new
 * channel id into the entry and fires a "channel" property change to registered listeners.
 */
package de.braveto.bpng.client.log.ctevent.event.lin;

import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.log.ctevent.ChannelProvider;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.openide.util.NbBundle;

public class EventReceiveLINMessage extends CTEventBase implements ChannelProvider<LINChannel> {
    public static final String EVENT_TYPE_STRING = "ReceiveLINSignal";

    private LINChannel channel;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final DBSignalConfigEntry<LinDBSignal> linSignalEntry;
    private final List<LINChannel> linChannels;

    /**
     * Copies an existing event under a new index; the channel object and the channel list are
     * taken from the source, while the signal entry is rebuilt through DBSignalConfigEntry's copy
     * constructor.
     */
    public EventReceiveLINMessage(EventReceiveLINMessage event, final int eventIndex) {
        super(eventIndex);
        channel = event.getChannel();
        linChannels = event.getLinChannels();
        linSignalEntry = new DBSignalConfigEntry<>(event.linSignalEntry);
    }

    public EventReceiveLINMessage(EventReceiveLINMessageBuilder builder) {
        super(builder.getEventIndex());
        this.linChannels = builder.getLinChannels();
        this.linSignalEntry = builder.buildLinSignalEntry();

        // The entry's channel number is used as an index into the channel list, so with two
        // channels a number of 1 selects the second one and a number of 2 leaves the channel null.
        channel = linChannels.size() > linSignalEntry.getChannel() ? linChannels.get(linSignalEntry.getChannel()) : null;
    }

    public LinDBSignal getLinDBSignal() {
        return linSignalEntry.getDBSignal();
    }

    @Override
    public String toIniString() {
        // An event with no channel serializes to an empty string rather than to a signal
        // comparison.
        if (channel == null) {
            return "";
        } else {
            int signalID = linSignalEntry.getSignalId();
            // A negative id means the signal entry has no valid signal, so serialization stops
            // with an exception instead of writing an unreadable line.
            if (signalID < 0) {
                throw new IllegalStateException("Signal not found");
            } else {
                // For signal id 3 and value 5 this yields "LIN.signal3 == 5".
                return String.format("LIN.signal%d == %d",
                        signalID,
                        linSignalEntry.getDBSignal().getValue());
            }
        }
    }

    @Override
    public String displayColumnString() {
        return this.toString();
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
     * Package-private so that the presenter can bind the channel combo box to this same list.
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
        // Keeps the stored entry's channel id in step with the selected channel, using -1 when the
        // channel is cleared, before listeners are notified.
        linSignalEntry.setChannel(getChannelID());
        pcs.firePropertyChange("channel", oldValue, this.channel);
    }

    private int getChannelID() {
        // -1 marks "no channel" for the signal entry.
        return channel == null ? -1 : channel.getChannelID();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getCompositeLinSignals() {
        // An immutable one-element view, because this event holds exactly one signal.
        return Collections.singleton(linSignalEntry);
    }

}
