package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/**
 * Algorithmic behavior for inserting signals into daqs.
 * It is extracted from {@link AbstractDeviceT} classes, mapping device capabilities to algorithms.
 *
 */
abstract class InsertionStrategy<T extends AbstractDeviceT> {

    private final T device;
    private final SignalConfigurator signalConfigurator;

    public InsertionStrategy(T device) {
        this.device = device;
        this.signalConfigurator = new SignalConfigurator(device);
    }

    /**
     *
     * @param requiredEventChannel An eventChannel which would be used to send data for a new daq.
     * @return true, if a new daq for the given eventChannel could be created.
     */
    protected abstract boolean canCreateNewDaqWith(EventChannelT requiredEventChannel);

    /**
     * Adds a new daq for the current device, with the given eventChannel and inserts the given signal into it.
     * Note that the given signal still must be configurable for this daq.
     *
     * @return true, if the signal was inserted
     */
    protected abstract boolean insertSignalToNewDaq(SignalT signal, Collection<Event> startEvents, EventChannelT eventChannel);

    public final boolean insertSignal(SignalT signal, Collection<Event> allowedStartEvents, EventChannelT eventChannel) {
        if (insertSignalToExistingDaq(signal, allowedStartEvents, Collections.singleton(eventChannel))) {
            return true;
        }
        return insertSignalToNewDaq(signal, allowedStartEvents, eventChannel);
    }

    protected final T getDevice() {
        return device;
    }

    /**
     * @return true, if one of the current empty daqs could hold the given signal with the given eventChannel.
     * This method does not modify this device.
     */
    public final boolean emptyDaqCouldAddSignal(SignalT signal, EventChannelT requiredEventChannel) {
        for (Daq currentDaq : getDevice().getDaq()) {
            if (currentDaq.isEmpty()) {
                if (getDevice().isSignalConfigurable(signal, currentDaq, requiredEventChannel)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected final boolean insertSignalToExistingDaq(SignalT signal, Collection<Event> allowedStartEvents, Set<EventChannelT> allowedEventChannels) {
        signalConfigurator.setSignal(signal);
        for (EventChannelT eventChannel : allowedEventChannels) {
            for (Event startEvent : allowedStartEvents) {
                for (Daq daq : device.getDaq()) {
                    signalConfigurator.setDaq(daq);
                    if (signalConfigurator.configureSignalToDaq(eventChannel, startEvent)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * @return The daq modes which can contain the given signal, including eventChannels for which a new daq
     * could be created.
     */
    public final Set<Mode> getDaqModesForSignal(SignalT signal, Collection<Event> allowedStartEvents) {
        Set<Mode> result = new TreeSet<Mode>(findExistingDaqModesForSignal(signal, allowedStartEvents));
        //for evaluation of dynamic daqs, all existing as well as potentially dynamically addable modes must be added to result, as daqCandidate
        for (EventChannelT eventChannel : getDevice().getEventChannel()) {
            if (canCreateNewDaqWith(eventChannel)) {
                if (signal.getAvailEventChNo().contains(eventChannel.getEventChNo())) {
                    result.add(eventChannel);
                }
            }
        }
        return result;
    }

    /**
     * This method delegates to the {@link AbstractDeviceT} the search for all usable daqs with given startevents
     * and collects their currently available eventChannels.
     */
    private Set<Mode> findExistingDaqModesForSignal(SignalT signal, Collection<Event> allowedStartEvents) {
        final Set<Mode> result = new TreeSet<Mode>();
        for (Daq daq : device.findUsableDaqsForSignal(signal, allowedStartEvents, device.getEventChannel())) {
            result.addAll(device.getCurrentAvailEventChannels(daq));
        }

        return result;
    }
}
