/*
 * Models one DAQ list, whose signals live in an ODT container that is created on first use,
 * together with its event channel, its allowed channel modes and a start event shared by all of
 * its signals. initContext must run first: it copies ODT capacity, time stamp size and
 * configuration type from the context, resolves the event channel, builds the list of modes and
 * loads the configured signals whose DAQ number matches. Setting the start event pushes it to
 * every signal and fires a "startEvent" property change. Adding and removing signals fire separate
 * change events. Subclasses supply the ODT limit, the length, the priority and whether the event
 * can change.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ChangeListener;

import org.openide.util.ChangeSupport;

public abstract class Daq implements StartableMeasurement {

    private static final Logger LOG = Logger.getLogger(Daq.class.getName());
    static final int DAQ_PID_LIMIT = 0xFC;
    private Integer daqNo;
    private String name;
    /**
     * Created by getODTContainer on first access; the setters below forward values to it only once
     * it exists, and otherwise the values are used when it is built.
     */
    private transient ODTContainer odtContainer;
    private Integer maxOdt;
    private Integer eventChNo;
    private Integer prescaler;
    /**
     * addSupport fires only after a signal is actually added, while removeSupport fires on every
     * removeSignal call.
     */
    private final transient ChangeSupport addSupport = new ChangeSupport(this);
    private final transient ChangeSupport removeSupport = new ChangeSupport(this);
    private Integer transportID;
    private Set<Integer> availEventChNo = new TreeSet<>();
    private EventContainer startEvents;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private List<EventChannelT> daqModes;
    private Event startEvent;
    private byte[] firstPID;
    /**
     * Stays 0 until initContext, which rejects a capacity of 0 or less whenever there are signals
     * to load.
     */
    private int odtCapacity = 0;
    private int timeStampSize = 0;
    private Integer origDaqLength;
    private DaqConfigTypeT daqConfigType;

    /**
     * daqModes and startEvents stay null until this runs, so getEventChannel and getDaqModes
     * depend on it. Capacity and time stamp size are stored before anything calls getSignals, so a
     * container created lazily here gets the context's values.
     */
    public void initContext(DaqContext daqContext) {
        startEvents = daqContext.getSignalStartEvents();
        odtCapacity = daqContext.getOdtCapacity();
        timeStampSize = daqContext.getTimeStampSize();
        daqConfigType = daqContext.getDaqConfigTypeT();
        // A container built before the context was known still holds the old sizes and needs the
        // new ones.
        if (odtContainer != null) {
            odtContainer.setOdtCapacity(odtCapacity);
            odtContainer.setTimeStampSize(timeStampSize);
        }
        // Runs before the configured signals are loaded, so a DAQ whose container is still empty
        // starts as OFF.
        setStartEvent(createInitStartCondition());

        // Looks up the current channel number in the context and writes it back. For example,
        // eventChNo 3 with no channel 3 in the context logs a warning and leaves eventChNo at 0,
        // and a DYNAMIC configuration also gets priority 0.
        this.setEventChannel(this.findEventChannel(daqContext.getEventChannels()));
        startEvents.getEventList().addObservableListListener(new ObservableListAdapter<Event>() {
            @Override
            protected void elementAdded(Event addedElement) {
                // nothing to do                
            }

            @Override
            protected void elementRemoved(Event event) {
                // If the DAQ's own start event is removed from the shared list, the DAQ and all of
                // its signals fall back to DEVICE_CONNECTED.
                if (event.equals(getStartEvent())) {
                    setStartEvent(PredefinedEvent.getInstance(EventT.DEVICE_CONNECTED));
                }
            }
        });

        // When the event cannot change, the only mode is the channel that matches eventChNo, and
        // the list stays empty if none matches.
        if (!isEventMutable()) {
            daqModes = new ArrayList<>(1);
            for (EventChannelT eventChannel : daqContext.getEventChannels()) {
                if (eventChannel.getEventChNo().equals(eventChNo)) {
                    daqModes.add(eventChannel);
                    break;
                }
            }
        } else {
            // When the event can change, the modes are the context's channels filtered to
            // availEventChNo. For example, channels 0, 1 and 2 with available set {1, 2} leave
            // modes 1 and 2.
            daqModes = new ArrayList<>(daqContext.getEventChannels());
            Iterator<EventChannelT> modeIterator = daqModes.iterator();
            while (modeIterator.hasNext()) {
                EventChannelT mode = modeIterator.next();
                if (!availEventChNo.contains(mode.getEventChNo())) {
                    modeIterator.remove();
                }
            }
        }
        List<SignalT> daqSignals = daqContext.getDaqSignals();
        if (daqSignals != null && !daqSignals.isEmpty()) {
            if (odtCapacity <= 0) {
                throw new IllegalStateException("ODT capacity must be greater than 0: " + odtCapacity);
            }
            initDAQContent(daqSignals, odtCapacity);
        }
    }

    /**
     * Picks the signals whose DAQ number equals this one and skips those with no DAQ number.
     * Afterwards the first signal's start event becomes the DAQ's start event, and setStartEvent
     * copies it to all the other signals.
     */
    private void initDAQContent(List<SignalT> allDaqSignals, int odtCapacity) {
        for (SignalT signal : allDaqSignals) {
            if (signal.getDaqNo() != null) {
                if (signal.getDaqNo().equals(daqNo)) {
                    ODTContainer allODTs = this.getODTContainer();
                    if (allODTs != null) {
                        allODTs.setOdtCapacity(odtCapacity);
                        allODTs.addConfiguredSignal(signal);
                    }
                }
            }
        }
        if (!isEmpty()) {
            // take the first signals event as daq event
            setStartEvent(getSignals()[0].getStartEvent());
        }
    }

    public abstract int getMaxAllowedODTs();

    private Event createInitStartCondition() {
        if (isEmpty()) {
            return PredefinedEvent.getInstance(EventT.OFF);
        } else {
            return getSignals()[0].getStartEvent();
        }
    }

    public Integer getDaqNo() {
        return daqNo;
    }

    public void setDaqNo(Integer daqNo) {
        this.daqNo = daqNo;
        if (odtContainer != null) {
            odtContainer.setDaqNo(daqNo);
        }
    }

    public void setMaxOdt(Integer maxOdt) {
        this.maxOdt = maxOdt;
    }

    public Integer getMaxOdt() {
        // A null maximum is stored as 0 on first read, so it never comes back null.
        if (maxOdt == null) {
            maxOdt = 0;
        }
        return maxOdt;
    }

    public abstract Integer getDaqLength();

    /**
     * The DAQ length as imported or read from the configuration file; without one, the maximal
     * number of ODTs.
     */
    protected Integer getOrigDaqLength() {
        return origDaqLength == null ? getMaxOdt() : origDaqLength;
    }

    public void setDaqLength(Integer daqLength) {
        this.origDaqLength = daqLength;
    }

    public abstract void setPriority(Integer i);

    /**
     * Every signal accessor, isEmpty included, passes through here, so any of them may build the
     * container. Later calls refresh the ODT limit from the subclass each time.
     */
    protected ODTContainer getODTContainer() {
        if (odtContainer == null) {
            odtContainer = new ODTContainer(getMaxAllowedODTs(), daqNo, getOdtCapacity(), getTimeStampSize());
        } else {
            odtContainer.setMaxAllowedODTs(getMaxAllowedODTs());
        }
        return odtContainer;
    }

    public List<ODT> getODTs() {
        return getODTContainer().getODTs();
    }

    public byte[] getFirstPID() {
        return firstPID;
    }

    public void setFirstPID(byte[] firstPID) {
        this.firstPID = firstPID;
    }

    public boolean containsSignal(SignalT signal) {
        return getODTContainer().containsSignal(signal);
    }

    public SignalT[] getSignals() {
        return getODTContainer().getSignals();
    }

    public void setEventChNo(Integer eventChNo) {
        this.eventChNo = eventChNo;
    }

    /**
     * A null channel yields channel number 0 and priority 0. The priority is applied only for a
     * DYNAMIC configuration, while the number is always set.
     */
    public void setEventChannel(EventChannelT eventChannel) {
        int newEventChNo = 0;
        int newDaqPriority = 0;

        if (eventChannel != null) {
            newEventChNo = eventChannel.getEventChNo();
            newDaqPriority = eventChannel.getPriority();
        }
        this.setEventChNo(newEventChNo);

        if (DaqConfigTypeT.DYNAMIC.equals(daqConfigType)) {
            setPriority(newDaqPriority);
        }
    }

    public Integer getPrescaler() {
        return prescaler;
    }

    public void setPrescaler(Integer prescaler) {
        this.prescaler = prescaler;
    }

    /**
     * A signal is taken only if its available channels include this DAQ's current channel and the
     * container accepts it. On success it inherits the DAQ's start event before listeners hear of
     * the addition.
     */
    public boolean addSignal(SignalT signal) {
        boolean result = false;
        if (signal.getAvailEventChNo().contains(this.getEventChNo())) {
            result = this.getODTContainer().addSignal(signal);
        }
        if (result) {
            signal.setStartEvent(startEvent);
            addSupport.fireChange();
        }
        return result;
    }

    public boolean canAddSignal(SignalT signal) {
        return this.getODTContainer().canAddDataType(signal.getDataType());
    }

    @Override
    public Event getStartEvent() {
        return startEvent;
    }

    @Override
    public final void setStartEvent(Event startEvent) {
        Event oldStartEvent = this.startEvent;
        this.startEvent = startEvent;
        SignalT[] signals = getSignals();
        for (SignalT signal : signals) {
            signal.setStartEvent(startEvent);
        }
        pcs.firePropertyChange("startEvent", oldStartEvent, startEvent);
    }

    @Override
    public EventContainer getStartEvents() {
        return startEvents;
    }

    /**
     * The signal's own start event is reset before removal so that it does not keep this DAQ's
     * event once detached.
     */
    public void removeSignal(SignalT signal, boolean pollingPossible) {
        if (pollingPossible) {
            signal.setStartEvent(PredefinedEvent.getInstance(EventT.DEVICE_CONNECTED));
        } else {
            signal.setStartEvent(PredefinedEvent.getInstance(EventT.OFF));
        }
        removeSignal(signal);
    }

    /**
     * Removing the last signal turns the DAQ's start event to OFF. The removal event fires even if
     * the signal was not in the container.
     */
    void removeSignal(SignalT signal) {
        getODTContainer().removeSignal(signal);
        if (isEmpty()) {
            this.setStartEvent(PredefinedEvent.getInstance(EventT.OFF));
        }
        removeSupport.fireChange();
    }

    public void addSignalAddedListener(ChangeListener listener) {
        addSupport.addChangeListener(listener);
    }

    public void removeSignalAddedListener(ChangeListener listener) {
        addSupport.removeChangeListener(listener);
    }

    public void addSignalRemovedListener(ChangeListener listener) {
        removeSupport.addChangeListener(listener);
    }

    public void removeSignalRemovedListener(ChangeListener listener) {
        removeSupport.removeChangeListener(listener);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTransportID() {
        return transportID;
    }

    public void setTransportID(Integer transportID) {
        this.transportID = transportID;
    }

    public String getMultipleSignalName() {
        return this.getODTContainer().getMultipleSignalName();
    }

    public Integer getEventChNo() {
        return eventChNo;
    }

    public EventChannelT getEventChannel() {
        // Searches the modes by channel number and returns null when the current channel is not
        // among them.
        for (EventChannelT mode : daqModes) {
            if (mode.getEventChNo().equals(this.getEventChNo())) {
                return mode;
            }
        }
        return null;
    }

    public List<EventChannelT> getDaqModes() {
        return daqModes;
    }

    /**
     * 7 bytes per unit of DAQ length, for example length 4 gives 28; a null length gives 0.
     */
    public int getByteSize() {
        return this.getDaqLength() == null ? 0 : 7 * this.getDaqLength();
    }

    int getSignalCount() {
        return getSignals().length;
    }

    public boolean isEmpty() {
        return getSignals().length == 0;
    }

    public Set<Integer> getAvailEventChNo() {
        return availEventChNo;
    }

    public void setAvailEventChNo(Set<Integer> availEventChNo) {
        this.availEventChNo = availEventChNo;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    Collection<? extends Mode> getAvailEventChannel() {
        return daqModes;
    }

    public boolean conditionsEqual(EventChannelT newEventChannel, Event newStartEvent) {
        return isEventChannelEqual(newEventChannel) && isStartEventEqual(newStartEvent);
    }

    /**
     * Compares by channel number and handles null. A null channel matches only a DAQ with no
     * number, and eventChNo 2 matches any channel numbered 2.
     */
    public boolean isEventChannelEqual(EventChannelT newEventChannel) {
        if (newEventChannel == null) {
            return this.getEventChNo() == null;
        }

        if (this.getEventChNo() == null) {
            return newEventChannel.getEventChNo() == null;
        }
        return this.getEventChNo().equals(newEventChannel.getEventChNo());
    }

    /**
     * Null matches only a null start event; otherwise Event.equals decides.
     */
    private boolean isStartEventEqual(Event newStartEvent) {
        if (newStartEvent == null) {
            return this.startEvent == null;
        }
        return newStartEvent.equals(this.startEvent);
    }

    public int getOdtCapacity() {
        return odtCapacity;
    }

    /**
     * @return the number of bytes the time stamp takes in ODT 0
     */
    public int getTimeStampSize() {
        return timeStampSize;
    }

    protected void setOdtCapacity(int odtCapacity) {
        this.odtCapacity = odtCapacity;
        if (odtContainer != null) {
            odtContainer.setOdtCapacity(odtCapacity);
        }
    }

    public abstract boolean isEventMutable();

    /**
     * True only if every signal lists the channel's number among its available channels; an empty
     * DAQ allows every mode.
     */
    boolean signalsAllowMode(EventChannelT selectedEventChannel) {
        for (SignalT signal : getSignals()) {
            if (!signal.getAvailEventChNo().contains(selectedEventChannel.getEventChNo())) {
                return false;
            }
        }
        return true;
    }

    abstract Boolean getEnableTimestamp();

    /**
     * Returns the first channel whose number is non-null and equal to this DAQ's; otherwise it
     * logs a warning and returns null.
     */
    private EventChannelT findEventChannel(List<? extends EventChannelT> channelList) {
        for (EventChannelT eventChannel : channelList) {
            if (eventChannel.getEventChNo() != null && eventChannel.getEventChNo().equals(getEventChNo())) {
                return eventChannel;
            }
        }
        LOG.log(Level.WARNING, "Event channel with ID {0} not found for daq {1}", new Object[]{eventChNo, daqNo});
        return null;
    }
}
