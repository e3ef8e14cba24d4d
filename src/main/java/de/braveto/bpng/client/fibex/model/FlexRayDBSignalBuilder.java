package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.dbsignal.flexray.RepetitionType;
import de.braveto.bpng.client.dbsignal.xml.model.FlexRayType;

/**
 * Builds FlexRay signals for the frame, triggering and PDU instance currently set; slot, base
 * cycle and repetition come from the triggering's first absolutely scheduled timing.
 */
public class FlexRayDBSignalBuilder extends DBSignalBuilder<FlexRayDBSignal, FlexRayCluster, FlexRayDBFrame> {

  public FlexRayDBSignalBuilder(FIBEXDB fibexDB, BusDBChannelEntry entry) {
    super(fibexDB, entry);
  }

  @Override
  protected FlexRayDBSignal createSignal() {
    FlexRayDBSignal signal = new FlexRayDBSignal();
    emptySignal(signal);
    return signal;
  }

  @Override
  protected void addPositionFieldToSignal(FlexRayDBSignal signal, int absoluteStartBit) {
    AbsolutelyScheduledTiming timing = getTriggering().getAbsolutelyScheduledTiming();
    FlexRayType flexRayType = getCluster().isSlotDynamic(timing.getSlotId()) ? FlexRayType.DYNAMIC : FlexRayType.STATIC;
    // The update bit is the PDU's own update bit position, or none when the PDU has none.
    Integer updateBit = getPduInstance().isUpdateBitAvailable() ? getPduInstance().getPduUpdateBitPosition() : null;
    signal.addPositionField(FlexRayPositionField.create(absoluteStartBit, (byte) timing.getBaseCycle(),
        RepetitionType.fromInteger(timing.getCycleRepetition().repetitionCount), timing.getSlotId(), flexRayType,
        updateBit, getFrame().getMessage(), getFrame().getSenderName()));
  }

  @Override
  protected void addBusSpecificFieldsToSignal(FlexRayDBSignal signal) {
    if (getPduInstance().isUpdateBitAvailable()) {
      signal.setUpdateBitAvailable(true);
    }
  }

  @Override
  protected void doBusSpecificMultiplexerHandlingOnMultiplexedSignal(FlexRayDBSignal target, FlexRayDBSignal multiplexer) {
    // Nothing FlexRay specific.
  }

  @Override
  protected void doBusSpecificMultiplexerHandling(Multiplexer multiplexer, FlexRayDBSignal signal) {
    // Nothing FlexRay specific.
  }
}
