/*
 * An event condition on one received CAN signal, holding a single signal config entry and the CAN
 * channel it applies to. The channel is either set directly or looked up in the channel list by
 * the index stored in the entry. setChannel writes the new channel's ID back into the entry and
 * notifies registered listeners. toIniString turns the signal ID and its value into a textual
 * comparison.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.log.ctevent.ChannelProvider;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.openide.util.NbBundle;

public class EventReceiveCanMessage extends CTEventBase implements ChannelProvider<CANChannel> {

    public static final String EVENT_TYPE_STRING = "ReceiveCANSignal";
    private CANChannel channel;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final DBSignalConfigEntry<CanDBSignal> canSignalEntry;
    private final List<CANChannel> canChannels;

    /**
     * Copy constructor.
     *
     * @param event
     * @param cloneEventIndex
     */
    public EventReceiveCanMessage(final EventReceiveCanMessage event, final int cloneEventIndex) {
        super(cloneEventIndex);

        this.channel = event.getChannel();
        this.canChannels = event.getCanChannels();
        // The channel and channel list are taken over as they are, but a new entry is built from
        // the source's entry rather than sharing the same object.
        this.canSignalEntry = new DBSignalConfigEntry<>(event.canSignalEntry);
    }

    public EventReceiveCanMessage(final EventReceiveCanMessageBuilder builder) {
        super(builder.getEventIndex());
        this.canChannels = builder.getCanChannels();
        this.canSignalEntry = builder.buildCanSignalEntry();
        // The entry's channel index selects from the list; an index at or past its size, such as 2
        // with two channels, leaves the channel null.
        this.channel = this.canChannels.size() > this.canSignalEntry.getChannel() ? this.canChannels.get(this.canSignalEntry.getChannel()) : null;
    }

    public CanDBSignal getCanDBSignal() {
        return this.canSignalEntry.getDBSignal();
    }

    @Override
    public CANChannel getChannel() {
        return this.channel;
    }

    @Override
    public void setChannel(CANChannel channel) {
        final CANChannel oldValue = this.channel;
        this.channel = channel;
        // Keeps the entry's channel index in step with the field; a null channel is stored as -1
        // through getChannelID.
        this.canSignalEntry.setChannel(this.getChannelID());
        this.pcs.firePropertyChange("channel", oldValue, this.channel);
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCompositeCanSignals() {
        // The event always exposes exactly one signal entry.
        return Collections.singleton(canSignalEntry);
    }

    @Override
    public String displayColumnString() {
        return this.toString();
    }

    @Override
    public String toIniString() {

        // With no channel the event has no condition, so an empty string is returned instead of
        // throwing.
        if (this.channel == null) {
            return "";
        }

        final int signalID = this.canSignalEntry.getSignalId();
        if (signalID < 0) {
            throw new IllegalStateException("Signal not found");
        }
        // For example, signal ID 4 with value 1 yields "CAN.signal4 == 1".
        return String.format("CAN.signal%d == %d", signalID, this.canSignalEntry.getDBSignal().getValue());
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    @Override
    public String toString() {
        return NbBundle.getMessage(EventReceiveCanMessage.class, "EventReceiveCanMessage.text" );
    }

    /**
     * Package-private so the copy constructor can reuse the same list instance.
     */
    List<CANChannel> getCanChannels() {
        return this.canChannels;
    }

    @Override
    public String getEventTypeString() {
        return EVENT_TYPE_STRING;
    }

    private int getChannelID() {

        return this.channel == null ? -1 : this.channel.getChannelID();
    }
}
