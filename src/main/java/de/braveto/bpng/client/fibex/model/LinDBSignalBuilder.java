package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBFrame;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;

/**
 * Builds LinDBSignals for the LIN frame set with setFrame; each position carries the frame's LIN
 * ID, name and sender.
 */
public class LinDBSignalBuilder extends DBSignalBuilder<LinDBSignal, LinCluster, LinDBFrame> {

  public LinDBSignalBuilder(FIBEXDB fibexDB, BusDBChannelEntry entry) {
    super(fibexDB, entry);
  }

  @Override
  protected LinDBSignal createSignal() {
    LinDBSignal signal = new LinDBSignal();
    // Scale 1 and offset 0 leave raw values unchanged when there is no linear numerator.
    emptySignal(signal);
    return signal;
  }

  @Override
  protected void addPositionFieldToSignal(LinDBSignal signal, int absoluteStartBit) {
    // Reads the frame set by the frame builder; its ID, name and sender must be filled before
    // signals are mapped.
    LinDBFrame frame = getFrame();
    signal.addPositionField(LinPositionField.create(absoluteStartBit, frame.getLinID(), frame.getMessage(), frame.getSenderName()));
  }

  @Override
  protected void addBusSpecificFieldsToSignal(LinDBSignal signal) {
    // LIN signals have no fields beyond the common ones and their position.
  }

  @Override
  protected void doBusSpecificMultiplexerHandlingOnMultiplexedSignal(LinDBSignal target, LinDBSignal multiplexer) {
    // Nothing LIN specific.
  }

  @Override
  protected void doBusSpecificMultiplexerHandling(Multiplexer multiplexer, LinDBSignal signal) {
    // Nothing LIN specific.
  }
}
