/*
 * An event that is triggered by one CAN signal reaching a value, bound to one channel chosen from
 * a list of CAN channels. Changing the channel rewrites the channel number in the signal entry and
 * notifies property listeners. toIniString writes the condition in the "CAN.signal<id> == <value>"
 * form that EventComplexBuilder splits into signal, compare operator and digits.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.log.ctevent.ChannelProvider;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.openide.util.NbBundle;

public class EventReceiveCanMessage
    extends CTEventBase
    implements ChannelProvider<CANChannel>
{
    public static final String EVENT_TYPE_STRING = "ReceiveCANSignal";

    /**
     * Null when no channel is selected; toIniString then writes an empty string.
     */
    private CANChannel channel;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final DBSignalConfigEntry<CanDBSignal> canSignalEntry;
    private final List<CANChannel> canChannels;

    /**
     * Copy-Constructor
     * 
     * @param event
     */
    public EventReceiveCanMessage(final EventReceiveCanMessage event)
    {
        // Shares the channel and the channel list with the source, but creates a new signal entry,
        // so setChannel on the copy changes only the copy's entry.
        super(event);
        this.channel = event.getChannel();
        this.canChannels = event.getCanChannels();
        this.canSignalEntry = new DBSignalConfigEntry<>(event.canSignalEntry);
    }

    public EventReceiveCanMessage(EventReceiveCanMessageBuilder builder)
    {
        super(builder.getEventIndex());
        this.canChannels = builder.getCanChannels();
        this.canSignalEntry = builder.buildCanSignalEntry();
        // The entry's channel number indexes the channel list; with two channels, a stored channel
        // 2 leaves the channel null.
        this.channel =
            this.canChannels.size() > canSignalEntry.getChannel() ? this.canChannels.get(canSignalEntry
                .getChannel()) : null;
    }

    public CanDBSignal getCanDBSignal()
    {
        return (CanDBSignal) this.canSignalEntry.getDBSignal();
    }

    @Override
    public CANChannel getChannel()
    {
        return this.channel;
    }

    @Override
    public void setChannel(CANChannel channel)
    {
        final CANChannel oldValue = this.channel;
        this.channel = channel;
        // Keeps the entry's channel number in step with the selection, writing -1 when the channel
        // is cleared.
        this.canSignalEntry.setChannel(getChannelID());
        this.pcs.firePropertyChange("channel", oldValue, this.channel);
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCompositeCanSignals()
    {
        return Collections.singleton(this.canSignalEntry);
    }

    @Override
    public String displayColumnString()
    {
        return toString();
    }

    @Override
    public String toIniString()
    {
        // An event without a channel writes nothing; a missing signal ID is an error instead.
        if (this.channel == null)
        {
            return "";
        }
        final int signalID = canSignalEntry.getSignalId();
        if (signalID < 0)
        {
            throw new IllegalStateException("Signal not found");
        }
        // Example: signal ID 5 with value 3 gives "CAN.signal5 == 3".
        return String.format("CAN.signal%d == %d", signalID,
            ((CanDBSignal) canSignalEntry.getDBSignal()).getValue());
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        this.pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        this.pcs.removePropertyChangeListener(listener);
    }

    @Override
    public String toString()
    {
        return NbBundle.getMessage(EventReceiveCanMessage.class, "EventReceiveCanMessage.text");
    }

    List<CANChannel> getCanChannels()
    {
        return this.canChannels;
    }

    @Override
    public String getEventTypeString()
    {
        return EVENT_TYPE_STRING;
    }

    private int getChannelID()
    {
        // -1 marks "no channel" in the signal entry.
        return this.channel == null ? -1 : this.channel.getChannelID();
    }
}
