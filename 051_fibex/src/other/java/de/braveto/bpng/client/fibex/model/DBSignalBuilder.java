/*
 * Holds the context shared by bus-specific signal builders, namely the current frame triggering,
 * the PDU instance and the PDU it resolves to, along with helpers used while turning FIBEX signals
 * into database signals. Callers set the triggering and PDU instance before building signals, and
 * reset clears that context between clusters.
 */
package de.braveto.bpng.client.fibex.model;

import java.util.logging.Logger;

public abstract class DBSignalBuilder {

  protected static final Logger LOG = Logger.getLogger(DBSignalBuilder.class.getName());

  protected final FIBEXDB fibexDB;
  protected FrameTriggering triggering = null;
  protected PduInstance pduInstance = null;
  protected Pdu pdu;

  protected DBSignalBuilder(FIBEXDB fibexDB) {
    this.fibexDB = fibexDB;
  }

  /**
   * Subclasses extend this to clear their own state, and they call super so the triggering, PDU
   * instance and PDU are cleared too.
   */
  protected void reset() {
    triggering = null;
    pduInstance = null;
    pdu = null;
  }

  /**
   * Returns "" for a null unit, the display name when it is non-empty, and otherwise the short
   * name.
   */
  protected final String getUnitName(Unit unit) {
    if (unit == null) {
      return "";
    }
    if (unit.getDisplayName() != null && !unit.getDisplayName().isEmpty()) {
      return unit.getDisplayName();
    }
    return unit.getShortName();
  }

  /**
   * Picks the first computation method whose category is not INVALID, and returns null when there
   * are no methods or every method is INVALID.
   */
  protected final CompuMethod getCompuMethod(Coding coding) {
    if (coding.getCompuMethods().isEmpty()) {
      return null;
    }
    for (CompuMethod method : coding.getCompuMethods()) {
      if (!method.getCategory().equals(CompuCategory.INVALID)) {
        return method;
      }
    }
    return null;
  }

  /**
   * Depends on setPduInstance having run, because it reads both pduInstance and pdu. The PDU's bit
   * position is converted within the PDU's full bit length (a 4-byte PDU gives 32 bits), and the
   * signal's start position is converted within the coding's bit length. Each uses its own byte
   * order, the two are normalized and added, and the sum is denormalized in the signal's byte
   * order.
   */
  protected final int calcTmStartBitForSignal(SignalInstance systemSignal, Coding coding, Cluster cluster) {
    int tmPduStartBit = cluster.convertStartBit(pduInstance.getBitPosition(), pdu.getByteLength() * 8, !pduInstance.isHighLowByteOrder());
    tmPduStartBit = cluster.normalizeStartBit(tmPduStartBit, !pduInstance.isHighLowByteOrder());

    int tmSignalStartBit = cluster.convertStartBit(systemSignal.getStartPosition(), coding.getBitLength(), !systemSignal.isHighLowByteOrder());
    tmSignalStartBit = cluster.normalizeStartBit(tmSignalStartBit, !systemSignal.isHighLowByteOrder());

    return cluster.denormalizeStartBit(tmPduStartBit + tmSignalStartBit, !systemSignal.isHighLowByteOrder());
  }

  public final void setFrameTriggering(FrameTriggering triggering) {
    this.triggering = triggering;
  }

  public final void setPduInstance(PduInstance pduInstance) {
    this.pduInstance = pduInstance;
    // The PDU is resolved here so the start-bit calculation can read its byte length.
    this.pdu = fibexDB.get(pduInstance.getPduRef(), Pdu.class);
  }
}
