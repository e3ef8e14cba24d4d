package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.util.Collection;

/**
 * Never creates new daqs; signals can only be inserted into existing daqs.
 *
 */
public class InsertionStrategyStaticDaq extends InsertionStrategy<AbstractDeviceT> {

    public InsertionStrategyStaticDaq(AbstractDeviceT device) {
        super(device);
    }

    @Override
    protected boolean canCreateNewDaqWith(EventChannelT requiredEventChannel) {
        return false;
    }

    @Override
    protected boolean insertSignalToNewDaq(SignalT signal, Collection<Event> startEvents, EventChannelT eventChannel) {
        return false;
    }
}
