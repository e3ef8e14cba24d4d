/*
 * Models a trigger event that waits for one FlexRay signal to reach a value. It holds a single
 * signal config entry, the list of available channels and the selected channel. The event is built
 * either from an EventReceiveFlexRayMessageBuilder that has parsed the ini text, or by copying
 * another event under a new index. setChannel keeps the selected channel and the entry's channel
 * number in step and then fires a "channel" property change, which FlexRayMessageBindings listens
 * for. toIniString writes the condition back in the same form the builder parses.
 */
package de.braveto.bpng.client.log.ctevent.event.flexray;

import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.log.ctevent.ChannelProvider;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.openide.util.NbBundle;

public class EventReceiveFlexRayMessage extends CTEventBase implements ChannelProvider<FlexRayChannel> {

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public static final String EVENT_TYPE_STRING = "ReceiveFlexRaySignal";

    private final DBSignalConfigEntry<FlexRayDBSignal> flexraySignalEntry;
    private final List<FlexRayChannel> flexrayChannels;

    private FlexRayChannel channel;

    public EventReceiveFlexRayMessage(EventReceiveFlexRayMessage event, int eventIndex) {
        super(eventIndex);
        channel = event.getChannel();
        flexrayChannels = event.getFlexrayChannels();
        // The copy gets a new entry constructed from the source's entry, but it shares the same
        // channel list object and channel instance.
        flexraySignalEntry = new DBSignalConfigEntry<FlexRayDBSignal>(event.flexraySignalEntry);
    }

    public EventReceiveFlexRayMessage(EventReceiveFlexRayMessageBuilder builder) {
        super(builder.getEventIndex());
        flexrayChannels = builder.getFlexRayChannels();
        flexraySignalEntry = builder.buildFlexRaySignalEntry();
        // The entry's channel number is used as an index into the channel list. For example,
        // channel 2 with a two-element list is out of range, so the event starts with no channel.
        channel = flexrayChannels.size() > flexraySignalEntry.getChannel() ? flexrayChannels.get(flexraySignalEntry.getChannel()) : null;
    }

    public FlexRayDBSignal getFlexRayDBSignal() {
        return flexraySignalEntry.getDBSignal();
    }

    @Override
    public String toIniString() {
        // An event without a channel contributes an empty condition rather than failing.
        if (channel == null) {
            return "";
        }
        int signalID = flexraySignalEntry.getSignalId();
        // A negative id is rejected with an exception, so no condition is written that names an
        // unknown signal.
        if (signalID < 0) {
            throw new IllegalStateException("Signal not found");
        }
        // Signal id 5 with value 12 gives "FLEXRAY.signal5 == 12", which the builder's pattern
        // reads back.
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
        return NbBundle.getMessage(EventReceiveFlexRayMessage.class, "EventReceiveFlexRayMessage.text");
    }

    /**
     * Package-private, so the presenter can bind the channel combo box to the same list the event
     * uses.
     */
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
        // The channel must not be null here, because its ID is copied into the signal entry.
        flexraySignalEntry.setChannel(channel.getChannelID());
        // The event fires only after both the field and the entry are updated, so listeners see a
        // consistent state. PropertyChangeSupport skips the event when the old and new values are
        // equal and non-null.
        pcs.firePropertyChange("channel", oldChannel, channel);
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getCompositeFlexRaySignals() {
        // The event always exposes exactly one composite signal, namely its own entry.
        return Collections.singleton(flexraySignalEntry);
    }

}
