package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.ccpxcp.model.RawSignal;
import de.braveto.bpng.client.dbsignal.IDManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeListener;

import org.openide.util.ChangeSupport;

public class MeasurementT {

    private static final CCPXCPMeasurementFactoryHelper FACTORY = new CCPXCPMeasurementFactoryHelper();
    private final transient ChangeSupport addSupport = new ChangeSupport(this);
    private final transient ChangeSupport removeSupport = new ChangeSupport(this);
    private final transient SignalContainer signals = new SignalContainer();
    public static final int MAX_SIGNALS = 1000;
    private transient IDManager idManager;
    private EventContainer signalEvents;
    private List<? extends EventChannelT> eventChannels;

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|"; // NOI18N

    /**
     * Initializes this instance so that the "signal-" event references can be resolved.
     * @param events container of all events possibly referenced from signal events
     * @param evChannels list of all event channels possibly referenced from the event channel number
     */
    public void initContext(EventContainer events, List<? extends EventChannelT> evChannels) {
        signalEvents = events;
        eventChannels = evChannels;

        for (SignalT signal : getSignal()) {
            signal.initContext(signalEvents);
            Set<Integer> availableEvents = Collections.unmodifiableSet(EventChannelT.createAvailEventChNo(eventChannels));
            if (signal.getAvailEventChNo() == null) {
                signal.setAvailEventChNo(availableEvents);
            }
        }
    }

    private Integer createNewSignalID() {
        return getIDManager().allocateID();
    }

    private IDManager getIDManager() {
        if (idManager == null) {
            List<Integer> usedIDs = new ArrayList<Integer>(getSignal().size());
            for (SignalT sig : getSignal()) {
                usedIDs.add(sig.getSignalNo());
            }
            idManager = new IDManager(MAX_SIGNALS, usedIDs);
        }
        return idManager;
    }

    // Returns a copy of the signal list
    public List<SignalT> getSignal() {
        return new ArrayList<SignalT>(signals.getSignalList());
    }

    public void setSignal(List<SignalT> signal) {
        signals.setSignalList(signal);
    }

    void addSignal(SignalT item) {
        signals.addSignal(item);
    }

    /**
     * Add a signal.
     * Fires change events.
     * @return the newly created signal
     */
    public SignalT addSignal(RawSignal rawSignal, Daq daq) {
        SignalT sig = addSignalSilently(rawSignal, daq);
        addFinished();
        return sig;
    }

    /**
     * Add a signal.
     * <em>Does not fire change events.</em>
     *
     * @param daq DAQ the signal should be added to, or <code>null</code> if the signal should not be added to a DAQ.
     */
    public SignalT addSignalSilently(RawSignal rawSignal, Daq daq) {
        SignalT sig = createSignal(rawSignal);
        addSignal(sig);
        if (daq != null) {
            daq.addSignal(sig);
            if (daq.getStartEvent().equals(PredefinedEvent.getInstance(EventT.OFF))) {
                daq.setStartEvent(PredefinedEvent.getInstance(EventT.DEVICE_CONNECTED));
            }
        }
        return sig;
    }

    public void addFinished() {
        addSupport.fireChange();
    }

    private SignalT createSignal(RawSignal rawSignal) {
        return FACTORY.createSignal(rawSignal, signalEvents, eventChannels, createNewSignalID());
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

    /**
     * Removes the specified signal.
     * Fires a change event.
     */
    public void removeSignal(SignalT signal) {
        removeSignalSilently(signal);
        removeSupport.fireChange();
    }

    /**
     * Removes the specified signal.
     * <em>Does not fire a change event.</em>
     */
    private void removeSignalSilently(SignalT signal) {
        assert signal != null : "Removed signal may not be null";
        signals.removeSignal(signal);
        getIDManager().deallocateID(signal.getSignalNo());
    }

    /**
     * Removes the specified signal.
     * If the supplied <em>DAQ</em> is not <code>null</code>, the signal is also removed from it.
     * <em>Does not fire a change event.</em>
     */
    public void removeSignalSilently(SignalT signal, Daq daq) {
        if (daq != null) {
            daq.removeSignal(signal, false);
        }
        removeSignalSilently(signal);
    }

    public void removeFinished() {
        removeSupport.fireChange();
    }

    public boolean containsSignal(String signalName) {
        return signals.contains(signalName);
    }

    String getMultipleSignalName() {
        return signals.getMultipleSignalName();
    }
}
