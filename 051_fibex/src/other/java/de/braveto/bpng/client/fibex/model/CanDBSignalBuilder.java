/*
 * Converts FIBEX signal instances and multiplexers into CanDBSignal objects and attaches them to
 * the current CanDBMessage. The caller sets the cluster, message, frame triggering and PDU
 * instance first. addCanSignal resolves the signal and its coding, applies a LINEAR factor and
 * offset or a TEXTTABLE value table, and computes the start bit. addCanSignals builds a synthetic
 * multiplexer signal, adds the signals of the static PDU and of each switched PDU, and recurses
 * into nested multiplexers. The fields multiplexerSig and multiPlexerFieldCode carry the active
 * multiplexer into addCanSignal, which marks a signal as multiplexed only while both are set.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.app.util.CanDBMessage;
import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.app.util.DBSignal;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntry;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.parser.BitCountingPolicy;

import java.util.logging.Level;

public class CanDBSignalBuilder extends DBSignalBuilder {
  private CanDBMessage canDBMessage = null;
  private CanCluster canCluster = null;
  /**
   * Set while the signals of a multiplexer's switched PDUs are added, and cleared to null when
   * that multiplexer finishes.
   */
  private CanDBSignal multiplexerSig = null;
  /**
   * The value -1 means no switch code is active; any other value is the code of the switched PDU
   * being added.
   */
  private int multiPlexerFieldCode = -1;

  public CanDBSignalBuilder(FIBEXDB fibexDB) {
    super(fibexDB);
  }

  @Override
  public void reset() {
    // canDBMessage is not cleared here; the next setCanDBMessage replaces it.
    super.reset();
    canCluster = null;
    multiplexerSig = null;
    multiPlexerFieldCode = -1;
  }

  public void setCanDBMessage(CanDBMessage canDBMessage) {
    this.canDBMessage = canDBMessage;
  }

  public void setCanCluster(CanCluster canCluster) {
    this.canCluster = canCluster;
  }

  public void addCanSignal(SignalInstance systemSignal) {
    if (systemSignal == null || canDBMessage == null) {
      return;
    }

    // Duplicates are detected by signal instance identifier, so an instance reached again through
    // another PDU or multiplexer branch is added only once.
    if (canDBMessage.containsSignal(systemSignal.getIdentifier())) {
      LOG.log(Level.INFO, "Already added system signal {0} to message {1}", new Object[]{systemSignal.getIdentifier(), canDBMessage.getSenderName()});
      return;
    }

    Signal signal = fibexDB.get(systemSignal.getSignalRef(), Signal.class);
    Coding coding = (signal == null) ? null : fibexDB.get(signal.getCodingRef(), Coding.class);

    // A signal or coding that fails to resolve drops this instance without a log entry.
    if ((signal == null) || (coding == null)) {
      return;
    }

    CanDBSignal canSignal = new CanDBSignal();
    // Identity scaling is the default; only a LINEAR method whose first scale has a numerator
    // replaces it.
    canSignal.setFactor(1.0);
    canSignal.setOffset(0.0);

    CompuMethod method = getCompuMethod(coding);

    if (method != null) {
      switch (method.getCategory()) {
        case LINEAR:
          // Only the first compu scale is read. Its numerator stores the offset first and the
          // factor second, so values 0.5 and 2 give offset 0.5 and factor 2.
          CompuNumerator numerator = method.getCompuScales().get(0).getCompuNumerator();

          if (numerator != null) {
            canSignal.setFactor(numerator.getScale());
            canSignal.setOffset(numerator.getOffset());
          }
          break;
        case TEXTTABLE:
          DBValueDescTable table = new DBValueDescTable();
          table.setMessageID(canDBMessage.getCanID());
          table.setSignalName(signal.getShortName());

          for (CompuScale scale : method.getCompuScales()) {
            // Scales with a null or empty constant are skipped. Each entry maps the scale's lower
            // limit to its text, so lower limit 3 with constant On gives the entry 3 to On.
            if (scale.getConstant() != null && !scale.getConstant().isEmpty()) {
              ValueDescriptionTableEntry tableEntry = new ValueDescriptionTableEntry();
              tableEntry.setValue(scale.getLowerLimit());
              tableEntry.setValueDescription(scale.getConstant());
              table.addTableEntry(tableEntry);
            }
          }

          canSignal.setValueTable(table);
          break;
      }

      // Categories other than LINEAR and TEXTTABLE leave the signal unchanged in the switch, but
      // every category still gets a unit.
      Unit unit = fibexDB.get(method.getUnitRef(), Unit.class);
      canSignal.setUnit(getUnitName(unit));
    }

    canSignal.setLength(coding.getBitLength());
    canSignal.setName(signal.getShortName());
    canSignal.setValueType(coding.getValueType());
    // The cluster is passed to the start-bit calculation, so setCanCluster must have been called
    // for the current cluster first.
    canSignal.setStartBit(calcTmStartBitForSignal(systemSignal, coding, canCluster));
    canSignal.setByteOrderLE(!systemSignal.isHighLowByteOrder());

    canSignal.setCanID(canDBMessage.getCanID());
    canSignal.setParentMessageName(canDBMessage.getName());
    canSignal.setSenderName(canDBMessage.getSenderName());
    canSignal.setCanType(canDBMessage.getCanType());

    // Inside a switched PDU, the signal takes the switch code as its multiplex value. For example,
    // code 5 gives multiplex value 5, and the cast to short keeps only the low 16 bits.
    if (multiplexerSig != null && multiPlexerFieldCode != -1) {
      canSignal.setMultiplexValue((short) multiPlexerFieldCode);
      canSignal.setMultiplexed(true);
      canSignal.setMultiplexerSignal(multiplexerSig);
      // An extended-addressing multiplexer moves the message and every signal already in it to
      // EXTENDED, so signals added earlier as STANDARD are rewritten as well.
      if (multiplexerSig.getCanType().equals(CanType.EXTENDED)) {
        canDBMessage.setCanType(CanType.EXTENDED);
        for (CanDBSignal sig:canDBMessage.getSignals()) {
          sig.setCanType(CanType.EXTENDED);
        }
        canSignal.setCanType(CanType.EXTENDED);
      }
    }
    canDBMessage.addSignal(canSignal);
  }

  public void addCanSignals(Multiplexer multiplexer) {
    if (multiplexer == null || canDBMessage == null) {
      return;
    }

    // Static-part signals are added before this multiplexer's own switch state is set, so they
    // carry only the state of an enclosing multiplexer, if one is active.
    if (multiplexer.getStaticPart().getStaticPduInstanceRef() != null && !multiplexer.getStaticPart().getStaticPduInstanceRef().isEmpty()) {
      Pdu pdu = fibexDB.get(multiplexer.getStaticPart().getStaticPduInstanceRef(), Pdu.class);

      if (pdu != null) {
        for (SignalInstance systemSignal : pdu.getSignalInstances()) {
          addCanSignal(systemSignal);
        }
        for (Multiplexer mplexer : pdu.getMultiplexer()) {
          addCanSignals(mplexer);
        }
      }
    }

    CanDBSignal multiplexerSignal = new CanDBSignal();
    multiplexerSignal.setValueType(ValueType.UNSIGNED);
    multiplexerSignal.setCanType(multiplexer.isExtendedAddressing() ? CanType.EXTENDED : CanType.STANDARD);
    multiplexerSignal.setCanID(canDBMessage.getCanID());

    Switch switsch = multiplexer.getSwitsch();

    multiplexerSignal.setName(switsch.getShortName() + "_multiplexer");
    multiplexerSignal.setMultiplexer(true);
    multiplexerSignal.setParentMessageName(canDBMessage.getName());
    multiplexerSignal.setSenderName(canDBMessage.getSenderName());
    multiplexerSignal.setByteOrderLE(!switsch.isHighLowByteOrder());

    // The switch position is relative to the PDU instance that setPduInstance stored, so the two
    // positions are summed. A PDU at bit 16 with a switch at bit 4 gives 20 before any conversion.
    int startBit = pduInstance.getBitPosition() + switsch.getBitPosition();
    // Only SAWTOOTH counting converts the start bit with bitSwitch; other policies keep the summed
    // value.
    if (canCluster.getBitCountingPolicy().equals(BitCountingPolicy.SAWTOOTH)) {
      startBit = DBSignal.StartBitConverter.bitSwitch(startBit);
    }
    multiplexerSignal.setStartBit(startBit);
    multiplexerSignal.setLength(switsch.getBitLength());
    multiplexerSig = multiplexerSignal;

    for (SwitchedPduInstance sPdu : multiplexer.getDynamicPart().getSwitchedPduInstances()) {
      // Signals of each switched PDU are tagged with that PDU's code. The code goes back to -1
      // after the PDU, so signals added later are not marked multiplexed.
      multiPlexerFieldCode = sPdu.getSwitchCode();
      multiplexerSig = multiplexerSignal;
      Pdu pdu = fibexDB.get(sPdu.getPduRef(), Pdu.class);

      if (pdu != null) {
        for (SignalInstance systemSignal : pdu.getSignalInstances()) {
          addCanSignal(systemSignal);
        }
        for (Multiplexer mplexer : pdu.getMultiplexer()) {
          addCanSignals(mplexer);
        }
      }
      multiPlexerFieldCode = -1;
    }

    // Cleared after use; it is set again for each switched PDU, since a nested multiplexer also
    // clears it.
    multiplexerSig = null;
    // The multiplexer signal is added after all the signals it selects.
    canDBMessage.addSignal(multiplexerSignal);
  }
}
