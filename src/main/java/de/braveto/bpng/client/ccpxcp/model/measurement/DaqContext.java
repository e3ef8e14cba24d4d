package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.util.List;

/**
 * An object for collecting daq configuration.
 */
public class DaqContext {
    /**
     * Events where measurement starts automatically when they occur.
     */
    private EventContainer signalStartEvents;
    /**
     * List of events for available event Channels.
     */
    private List<? extends EventChannelT> eventChannels;
    /**
     * List of all signals to be measured.
     */
    private List<SignalT> daqSignals;
    /**
     * Maximum supported odt capacity
     */
    private int odtCapacity = 0;
    /**
     * Static or dynamic
     */
    private DaqConfigTypeT daqConfigTypeT;
    /**
     * Maximum supported timestamp size.
     */
    private int timeStampSize;

    public EventContainer getSignalStartEvents() {
        return signalStartEvents;
    }

    public void setSignalStartEvents(EventContainer signalStartEvents) {
        this.signalStartEvents = signalStartEvents;
    }

    public List<? extends EventChannelT> getEventChannels() {
        return eventChannels;
    }

    public void setEventChannels(List<? extends EventChannelT> eventChannels) {
        this.eventChannels = eventChannels;
    }

    public List<SignalT> getDaqSignals() {
        return daqSignals;
    }

    public void setDaqSignals(List<SignalT> daqSignals) {
        this.daqSignals = daqSignals;
    }

    /**
     * Maximum supported odt capacity
     */
    public int getOdtCapacity() {
        return odtCapacity;
    }

    /**
     * Maximum supported odt capacity
     */
    public void setOdtCapacity(final int odtCapacity) {
        this.odtCapacity = odtCapacity;
    }

    /**
     * Package-private setter, while the getter below is public.
     */
    void setDaqConfigType(DaqConfigTypeT daqConfigTypeT) {
        this.daqConfigTypeT = daqConfigTypeT;
    }

    public DaqConfigTypeT getDaqConfigTypeT() {
        return daqConfigTypeT;
    }

    void setTimeStampSize(int timeStampSize) {
        this.timeStampSize = timeStampSize;
    }

    public int getTimeStampSize() {
        return timeStampSize;
    }

}
