package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Controls changes to signals which have impact on other signals.
 */
public class SignalManager {
    
    private static final Logger LOG = Logger.getLogger(SignalManager.class.getName());
    
    private final AbstractDeviceT device;
    private final InsertionStrategy inserter;

    /**
     * Creates a new instace of {@code SignalManager}.
     * @param device If a signal's DAQ list number is set, this signal is searched in
     *               {@code device}.
     */
    public SignalManager(AbstractDeviceT device) {
        this.device = device;
        // The strategy is chosen once from the device type; an unknown device or DAQ config type
        // fails construction.
        this.inserter = createDaqStrategy(device);
    }
    
    /**
     * Gets all {@link Event}s which are valid depending on the signal's state.
     * @param signal the signal to check
     * @return Either all available start events or only the start events of the already
     * existing DAQ list or the start events to create a new event channel of the device type
     * if a new DAQ list could be created.
     */
    public Collection<Event> getCurrentAvailStartEvents(SignalT signal) {
        // A signal without a DAQ number is not yet placed, so any device start event is offered.
        if (signal.getDaqNo() == null) {
            return device.getSignalStartEvents().getEventList();
        } else {
            // Throws if the DAQ number does not resolve, as the result is used without a null
            // check.
            Daq daq = findDaq(signal);
            // Every start event is possible when a new DAQ can be made with the current channel or
            // a flexible DAQ exists; otherwise only events of existing DAQs fit.
            if (inserter.canCreateNewDaqWith(daq.getEventChannel()) || device.isFlexibleDaqExisting(signal, daq.getEventChannel())) {
                return getAllStartEvents(signal);
            } else {
                return device.findExistingDaqStartEvents(signal, daq.getEventChannel());
            }
        }
    }

    /**
     * Gets all start events available for the signal.
     * @param signal the signal to check
     * @return A {@code Collection} of all start events available for {@code signal}.
     */
    public Collection<Event> getAllStartEvents(SignalT signal) {
        return signal.getStartEvents().getEventList();
    }

    /**
     * Checks {@link Event} depending on the signal's configuration and {@code startEvent} and sets
     * the start event for the signal.
     * @param signal the signal to set the {@code startEvent} for
     * @param startEvent the start event for {@code signal}
     */
    public void setStartEvent(SignalT signal, Event startEvent) {
        // Unplaced signals just record the event; placed signals must be reinserted so their DAQ
        // matches the new event.
        if (signal.getDaqNo() == null) {
            signal.setStartEvent(startEvent);
        } else {
            if (!insertSignalWithStartEvent(signal, startEvent)) {
                // A failed reinsert is only logged and the signal keeps its previous DAQ
                // placement.
                LOG.log(Level.WARNING, "Could not add signal {0} to a DAQ list with event {1}",
                        new Object[]{signal.getName(), startEvent});
            }
        }
    }
    

    /**
     * Gets all available {@link Mode}s depending on the signal's current state.
     * @param signal the signal to check the {@code Mode}s available for
     * @return A {@code Collection} of all available {@code Mode}s for the signal.
     */
    public Collection<Mode> getAllAvailableModes(SignalT signal) {
        return getAvailableModes(signal, signal.getStartEvents().getEventList());
    }
    
    
    /**
     * Gets all available {@link Mode}s represented depending on the signal's current state,
     * assuming that the signal keeps its current start event.
     * @param signal the signal to check the {@code Mode}s available for
     * @return A {@code Collection} of all available {@code Mode}s for the signal.
     */
    public Collection<Mode> getAvailableModesWithFixEvent(SignalT signal) {
        return getAvailableModes(signal, Collections.singletonList(signal.getStartEvent()));
    }

    /**
     * Gets all available {@code Mode}s.
     * @param signal the signal to check the {@code Mode}s for
     * @param startEvents the possible start events of the {@code signal}
     * @return all available {@code Mode}s
     */
    private Collection<Mode> getAvailableModes(SignalT signal, Collection<Event> startEvents) {
        List<Mode> result = new ArrayList<Mode>(inserter.getDaqModesForSignal(signal, startEvents));
        // Polling modes are put in front of the DAQ modes in the returned list.
        result.addAll(0, device.getPollingModes());
        return result;
    }

    /**
     * Sets the default {@code Mode} provided by the CCP/XCP device's meta data for the given
     * {@code signal}. If the default cannot be used, another available {@code Mode}
     * is uses. If no mode could be set, the signal
     * is switch off.
     * @param signalT the signal to set the mode of
     * @return whether a mode could be used.
     */
    public boolean setDefaultMode(SignalT signalT) {
        Mode deviceDefault = device.findEventChannel(signalT.getDefEventChNo());
        // The device default channel is tried first with all start events in priority order.
        if (deviceDefault != null && setMode(signalT, deviceDefault, signalT.getStartEvents().getPriroritizedEventList())){
            return true;
        }
        List<Mode> availModes = new ArrayList<Mode>(device.findAvailEventChannels(signalT));
        // Polling modes are appended after the DAQ channels, so DAQ placement is tried before
        // polling.
        availModes.addAll(device.getPollingModes());
        for (Mode mode : availModes) {
            if (setMode(signalT, mode, signalT.getStartEvents().getPriroritizedEventList())) {
                return true;
            }
        }
        LOG.log(Level.WARNING, "No mode found for signal \"{0}\". Turning signal off", signalT.getName());
        // Fallback: SINGLE is a non-cyclic mode, so this removes the signal from any DAQ before
        // its start event becomes OFF.
        setMode(signalT, ModeExplicit.SINGLE, signalT.getStartEvents().getPriroritizedEventList());
        // By now the signal has no DAQ number, so this only stores the event without a DAQ lookup.
        setStartEvent(signalT, PredefinedEvent.getInstance(EventT.OFF));
        return false;
    }

    /**
     * Gets the current {@code Mode} of the signal by looking in the {@code device}.
     * @param signal the signal to find the {@code Mode} for
     * @return the {@code Mode} of the signal or {@code null} if no equivalent event channel was found.
     */
    public Mode getMode(SignalT signal) {
        return device.getModeForSignal(signal);
    }

    /**
     * Sets a new {@code Mode} for the given signal, keeping its current start event.
     * If the mode is cyclic, the signal is inserted into a DAQ list if possible.
     * @param mode  the signal mode representing an event channel for cyclic measurement or
     *              some other available mode
     * @return true if the mode could be used
     */
    public boolean setMode(SignalT signalT, Mode mode) {
        return setMode(signalT, mode, Collections.singleton(signalT.getStartEvent()));
    }
    
    /**
     * Applies a new {@code Mode} for the given signal. If the mode is cyclic, the signal is
     * inserted into a DAQ list using one of the given start events if possible.
     * @param mode  the signal mode representing an event channel for cyclic measurement or
     *              some other available mode
     * @return true if the mode could be used
     */
    public boolean setMode(SignalT signalT, Mode mode, Collection<Event> startEvents) {
        if (mode == null) {
            return false;
        }
        // Cyclic modes need a DAQ list; any other mode takes the signal out of its DAQ and sets
        // the execution mode directly.
        if (ModeT.CYCLIC.equals(mode.getModeType())) {
            if (!inserter.insertSignal(signalT, startEvents, mode.getEventChannel())) {
                return false;
            }
        } else {
            // Passing null as the target DAQ removes the signal.
            device.moveSignal(signalT, null);   // remove signal
            signalT.getExecution().setMode(mode.getModeType());
        }
        return true;
    }

    private Daq findDaq(SignalT signal) {
        return device.findDaq(signal.getDaqNo());
    }

    /**
     * Try to insert a signal in a DAQ list created by the given start event and the
     * event channel used before.
     *
     * @param signal the signal to insert in a DAQ list
     * @param startEvent  the start event for the signal
     * @return {@code true} if the signal was inserted, {@code false} otherwise
     */
    private boolean insertSignalWithStartEvent(SignalT signal, Event startEvent) {
        // Keeps the channel of the current DAQ so only the start event changes; a null channel is
        // passed for unplaced signals.
        EventChannelT eventChannel = (signal.getDaqNo() == null) ?
                null : device.findEventChannel(findDaq(signal).getEventChNo());
        return inserter.insertSignal(signal, Collections.singleton(startEvent), eventChannel);
    }

    private InsertionStrategy createDaqStrategy(AbstractDeviceT device) {
        if (device instanceof CCPDeviceT) {
            return new InsertionStrategyStaticDaq(device);
        } else if (device instanceof XCPDeviceT) {
            final XCPDeviceT xcpDeviceT = (XCPDeviceT) device;
            if (DaqConfigTypeT.STATIC.equals(xcpDeviceT.getDaqConfigType())) {
                return new InsertionStrategyStaticDaq(device);
            } else if (DaqConfigTypeT.DYNAMIC.equals(xcpDeviceT.getDaqConfigType())) {
                return new InsertionStrategyDynamicDaq(xcpDeviceT);
            } else {
                throw new IllegalStateException("Unknown daq config type: " + xcpDeviceT.getDaqConfigType());
            }
        } else {
            throw new IllegalStateException("Unknown device type: " + device.getClass().getSimpleName());
        }
    }

    /**
     * Changes the event of the whole DAQ list, so every signal in it is affected.
     */
    public void setDaqStartEvent(SignalT signalT, Event event) {
        final Daq daq = findDaq(signalT);
        if (daq == null) {
            throw new IllegalArgumentException(MessageFormat.format("Daq with ID {0} not found for signal \"{1}\".",
                    signalT.getDaqNo(), signalT.getName()));
        }
        daq.setStartEvent(event);
    }
}
