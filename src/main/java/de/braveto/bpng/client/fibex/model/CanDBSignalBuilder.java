package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;

/**
 * Builds CanDBSignals for the CAN message set with setFrame; each position carries the message's
 * CAN ID, CAN type, name and sender.
 */
public class CanDBSignalBuilder extends DBSignalBuilder<CanDBSignal, CanCluster, CanDBMessage> {

  public CanDBSignalBuilder(FIBEXDB fibexDB, BusDBChannelEntry entry) {
    super(fibexDB, entry);
  }

  @Override
  protected CanDBSignal createSignal() {
    CanDBSignal signal = new CanDBSignal();
    // Identity conversion (factor 1, offset 0) unless a LINEAR compu method sets its own.
    emptySignal(signal);
    return signal;
  }

  @Override
  protected void addPositionFieldToSignal(CanDBSignal signal, int absoluteStartBit) {
    CanDBMessage message = getFrame();
    signal.addPositionField(CanPositionField.create(absoluteStartBit, message.getCanID(), message.getCantype(),
        message.getMessage(), message.getSenderName()));
  }

  @Override
  protected void addBusSpecificFieldsToSignal(CanDBSignal signal) {
    signal.setCanfd(getFrame().isCanfd());
  }

  @Override
  protected void doBusSpecificMultiplexerHandlingOnMultiplexedSignal(CanDBSignal target, CanDBSignal multiplexer) {
    // The CAN type of a multiplexed signal follows its message, which the multiplexer handling
    // below has already switched when the multiplexer uses extended addressing.
  }

  /**
   * An extended multiplexer switches the whole message to EXTENDED, along with the positions of
   * every signal added to it so far.
   */
  @Override
  protected void doBusSpecificMultiplexerHandling(Multiplexer multiplexer, CanDBSignal signal) {
    signal.setValueType(ValueType.UNSIGNED);
    if (multiplexer.isExtendedAddressing()) {
      CanDBMessage message = getFrame();
      message.setCantype(CanType.EXTENDED);
      for (CanPositionField position : signal.getPositionList()) {
        position.setCantype(CanType.EXTENDED);
      }
      for (CanDBSignal sig : message.getSignals()) {
        for (CanPositionField position : sig.getPositionList()) {
          if (position.getCanID() == message.getCanID()) {
            position.setCantype(CanType.EXTENDED);
          }
        }
      }
    }
  }
}
