package de.braveto.bpng.client.ccpxcp.model.measurement;

/**
 * Configures one signal against one DAQ list; setSignal and setDaq must both be called before any
 * check, as every check dereferences both fields.
 */
class SignalConfigurator {

    private final AbstractDeviceT device;
    private SignalT signal;
    private Daq daq;

    public SignalConfigurator(AbstractDeviceT device) {
        this.device = device;
    }

    public void setSignal(SignalT signal) {
        this.signal = signal;
    }

    public void setDaq(Daq daq) {
        this.daq = daq;
    }

    /**
     * Tries to configure a signal to use the DAQ list defined by the given event channel and
     * start event.
     *
     * @param requiredEventChannel    the event channel which defines the type of the DAQ list
     * @param requiredStartEvent      the start event of the DAQ list
     * @return true if the signal could be configured
     */
    public boolean configureSignalToDaq(EventChannelT requiredEventChannel, Event requiredStartEvent) {
        // The channel restriction comes first, so neither strategy below is tried for a channel
        // the signal does not list as available.
        if (!isEventChannelAvailable(requiredEventChannel)) {
            return false;
        }
        // Reusing the list unchanged is preferred over retargeting it, since retargeting affects
        // every other signal already in the DAQ.
        if (isSignalChangable(requiredEventChannel, requiredStartEvent)) {
            // it is as easy as moving the signal to the already existing DAQ list
            return device.moveSignal(signal, daq);
        } else if (isDaqChangable(requiredEventChannel)) {
            // we have to change the DAQ lists
            daq.setEventChannel(requiredEventChannel);
            // Event channel is set before start event, and the move happens only after both
            // conditions are applied to the DAQ.
            daq.setStartEvent(requiredStartEvent);
            return device.moveSignal(signal, daq);
        }
        // it is impossible to configure the signal to a DAQ list created by the given event channel and start event
        return false;
    }

    /**
     * Checks if the signal could be configured to use the DAQ list defined by the given event
     * channel and start event.
     *
     * @param requiredEventChannel    the event channel which defines the type of the DAQ list
     * @param requiredStartEvent      the start event of the DAQ list
     * @return true if the signal could be configured to use the DAQ list defined by the event
     * channel and start event.
     */
    public boolean isSignalConfigurableToDaq(EventChannelT requiredEventChannel, Event requiredStartEvent) {
        // Same decision as configureSignalToDaq but without side effects, so both methods must
        // stay in step.
        return isEventChannelAvailable(requiredEventChannel) &&
                (isSignalChangable(requiredEventChannel, requiredStartEvent) || isDaqChangable(requiredEventChannel));
    }

    private boolean isSignalChangable(EventChannelT requiredEventChannel, Event requiredStartEvent) {
        // A signal already in the DAQ counts as placeable even when the list has no free room.
        return daq.conditionsEqual(requiredEventChannel, requiredStartEvent)
                && (daq.canAddSignal(signal) || daq.containsSignal(signal));
    }

    private boolean isDaqChangable(EventChannelT requiredEventChannel) {
        // The DAQ may only be retargeted when no other signal would be affected: either this
        // signal is its sole member or it is empty and has room.
        return (isOnlySignalInDaq() || emptyDaqCouldAddSignal())
                && device.couldDaqUseEventChannel(daq, requiredEventChannel);
    }

    /**
     * Determines whether an event channel could be used due to restrictions.
     * @param eventChannel  the event channel to check
     * @return true if the usage of the event channel is allowed
     */
    private boolean isEventChannelAvailable(EventChannelT eventChannel) {
        // Compares by channel number only; a null available-channel set on the signal throws here.
        return signal.getAvailEventChNo().contains(eventChannel.getEventChNo());
    }

    private boolean isOnlySignalInDaq() {
        return daq.containsSignal(signal) && daq.getSignalCount() == 1;
    }

    private boolean emptyDaqCouldAddSignal() {
        return daq.isEmpty() && daq.canAddSignal(signal);
    }
}
