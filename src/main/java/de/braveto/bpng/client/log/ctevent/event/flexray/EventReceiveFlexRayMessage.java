/*
 * Models a FlexRay receive event that holds one signal config entry and the channel it is tied to,
 * and writes itself out as a condition of the form FLEXRAY.signal<id> == <value>. It is built
 * either by copying another event or from an EventReceiveFlexRayMessageBuilder, which parses that
 * same form back. The channel is found by using the entry's channel number as an index into the
 * channel list. setChannel changes both the channel and the entry's channel ID, then fires a
 * "channel" property change to registered listeners, such as the chooser button binding in
 * FlexRayMessageBindings.
 */
package de.braveto.bpng.client.log.ctevent.event.flexray;

import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.log.ctevent.ChannelProvider;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.openide.util.NbBundle;

public class EventReceiveFlexRayMessage extends CTEventBase implements ChannelProvider<FlexRayChannel> {

    public static final String EVENT_TYPE_STRING = "ReceiveFlexRaySignal";

    /**
     * Null when the entry's channel number is not below the size of the channel list; toIniString
     * then writes nothing.
     */
    private FlexRayChannel channel;
    /**
     * The only property fired through this support is "channel", from setChannel.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private final DBSignalConfigEntry<FlexRayDBSignal> flexraySignalEntry;
    private final List<FlexRayChannel> flexrayChannels;

    public EventReceiveFlexRayMessage(EventReceiveFlexRayMessage event) {
        super(event);
        channel = event.getChannel();
        // The channel list reference is shared with the source event, because getFlexrayChannels
        // returns the field itself; the signal entry goes through the DBSignalConfigEntry copy
        // constructor instead.
        flexrayChannels = event.getFlexrayChannels();
        flexraySignalEntry = new DBSignalConfigEntry<FlexRayDBSignal>(event.flexraySignalEntry);
    }

    public EventReceiveFlexRayMessage(EventReceiveFlexRayMessageBuilder builder) {
        super(builder.getEventIndex());
        flexrayChannels = builder.getFlexRayChannels();
        flexraySignalEntry = builder.buildFlexRaySignalEntry();
        // Example: an entry on channel 1 with two channels picks the second channel, while the
        // same entry with only one channel leaves the channel null.
        channel = flexrayChannels.size() > flexraySignalEntry.getChannel() ? flexrayChannels.get(flexraySignalEntry.getChannel()) : null;
    }

    public FlexRayDBSignal getFlexRayDBSignal() {
        return flexraySignalEntry.getDBSignal();
    }

    @Override
    public String toIniString() {
        // An event without a channel yields an empty string rather than a condition.
        if (channel == null) {
            return "";
        }
        int signalID = flexraySignalEntry.getSignalId();
        // A negative signal ID cannot be written as a condition and raises IllegalStateException.
        if (signalID < 0) {
            throw new IllegalStateException("Signal not found");
        }

        // Example: signal ID 3 with value 255 gives "FLEXRAY.signal3 == 255", which
        // FLEXRAY_SIGNAL_PATTERN in the builder reads back.
        return String.format("FLEXRAY.signal%d == %d", signalID, flexraySignalEntry.getDBSignal().getValue());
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
        // The same localized label is returned for every instance, whatever the signal;
        // displayColumnString reuses it.
        return NbBundle.getMessage(EventReceiveFlexRayMessage.class, "EventReceiveFlexRayMessage.text");
    }

    List<FlexRayChannel> getFlexrayChannels() {
        return flexrayChannels;
    }

    @Override
    public String getEventTypeString() {
        return EVENT_TYPE_STRING;
    }

    @Override
    public FlexRayChannel getChannel() {
        return channel;
    }

    @Override
    public void setChannel(FlexRayChannel channel) {
        FlexRayChannel oldChannel = this.channel;
        this.channel = channel;
        // The argument is dereferenced here, so it must not be null. The entry's channel is
        // updated before the event fires, so listeners see both fields already changed.
        this.flexraySignalEntry.setChannel(channel.getChannelID());
        pcs.firePropertyChange("channel", oldChannel, channel);
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getCompositeFlexRaySignals() {
        // The single entry is wrapped in an immutable one-element collection.
        return Collections.singleton(flexraySignalEntry);
    }
}
