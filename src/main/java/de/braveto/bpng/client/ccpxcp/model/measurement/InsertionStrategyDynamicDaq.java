/*
 * Lets an XCP device add dynamic DAQs on demand. A new DAQ can be created only while the device
 * still has room for another ODT and the event channel is usable. The new DAQ gets the first start
 * event and the event channel, and then the signal is moved into it.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.util.Collection;

/**
 * This strategy only works for {@link XCPDeviceT}, as the capability of adding dynamic daqs is modeled in there.
 */
class InsertionStrategyDynamicDaq extends InsertionStrategy<XCPDeviceT> {

    public InsertionStrategyDynamicDaq(XCPDeviceT device) {
        super(device);
    }

    @Override
    public boolean canCreateNewDaqWith(EventChannelT requiredEventChannel) {
        return canCreateNewOdt() && getDevice().isEventChannelUsable(requiredEventChannel);
    }

    private boolean canCreateNewOdt() {
        if (getDevice().getIdentificationFieldType().equals(IdentificationFieldTypeT.ABSOLUTE_ODT_NUMBER)) {
            //number of odts has only one byte
            return getDevice().getDaq().size() < 252 && getDevice().getTotalOdtCount() < 252;
        } else {
            // Example: RELATIVE_ODT_ABSOLUTE_DAQ_BYTE gives getDaqIdCount() = (1 << 8) - 1 = 255,
            // so up to 255 * 252 = 64260 ODTs in total.
            return getDevice().getTotalOdtCount() < (getDevice().getIdentificationFieldType().getDaqIdCount() * 252);
        }
    }

    @Override
    protected boolean insertSignalToNewDaq(SignalT signal, Collection<Event> startEvents, EventChannelT eventChannel) {
        if (canCreateNewDaqWith(eventChannel)) {
            final XcpDaqT daq = getDevice().addNewDynamicDaq();
            // startEvents must hold at least one event; only the first one is used.
            daq.setStartEvent(startEvents.iterator().next());
            daq.setEventChannel(eventChannel);
            return getDevice().moveSignal(signal, daq);
        }
        return false;
    }
}
