/*
 * Converts one FIBEX signal instance into a FlexRayDBSignal and appends it to the current frame.
 * The values come from the signal, its coding, the first usable computation method, the
 * triggering's first scheduled timing, the cluster's static slot count and the PDU instance. The
 * frame, cluster, triggering and PDU instance are all set by the frame builder before signals are
 * added.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntry;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;

import java.util.logging.Level;

public class FlexRayDBSignalBuilder extends DBSignalBuilder {

  /**
   * This is the frame signals are appended to, and addFlexRaySignal does nothing while it is null.
   */
  private FlexRayDBFrame flexRayDBFrame = null;

  private FlexRayCluster flexRayCluster = null;

  public FlexRayDBSignalBuilder(FIBEXDB fibexDB) {
    super(fibexDB);
  }

  /**
   * Clears the cluster along with the base context; the current frame is left as it is.
   */
  @Override
  public void reset() {
    super.reset();
    flexRayCluster = null;
  }

  public void setFlexRayFrame(FlexRayDBFrame flexRayDBFrame) {
    this.flexRayDBFrame = flexRayDBFrame;
  }

  public void setFlexRayCluster(FlexRayCluster flexRayCluster) {
    this.flexRayCluster = flexRayCluster;
  }

  public void addFlexRaySignal(SignalInstance systemSignal) {
    if (systemSignal == null || flexRayDBFrame == null) {
      return;
    }

    // If the frame already reports this signal identifier, for example when the same signal
    // instance arrives through another PDU, the duplicate is logged and skipped.
    if (flexRayDBFrame.containsSignal(systemSignal.getIdentifier())) {
      LOG.log(Level.INFO, "Already added system signal {0} to frame {1}", new Object[]{systemSignal.getIdentifier(), flexRayDBFrame.getSenderName()});
    } else {
      // An unresolved signal or coding drops the signal without any log entry.
      Signal signal = fibexDB.get(systemSignal.getSignalRef(), Signal.class);
      if (signal == null) {
        return;
      }
      Coding coding = fibexDB.get(signal.getCodingRef(), Coding.class);
      if (coding == null) {
        return;
      }

      FlexRayDBSignal flexRaySignal = new FlexRayDBSignal();
      // The identity scaling (scale 1, offset 0) stays when there is no method, when the method is
      // not LINEAR, or when a LINEAR method has no numerator, so a raw value of 10 stays 10.
      flexRaySignal.setScale(1.0);
      flexRaySignal.setOffset(0.0);

      CompuMethod method = getCompuMethod(coding);
      if (method != null) {
        switch (method.getCategory()) {
          case LINEAR:
            // Only the numerator of the first computation scale is read.
            final CompuNumerator numerator = method.getCompuScales().get(0).getCompuNumerator();
            if (numerator != null) {
              flexRaySignal.setScale(numerator.getScale());
              flexRaySignal.setOffset(numerator.getOffset());
            }
            break;
          // The value table uses the slot ID as its message ID. Each scale with a non-empty
          // constant becomes an entry that maps its lower limit to that text, and scales without
          // text are left out.
          case TEXTTABLE:
            DBValueDescTable table = new DBValueDescTable();
            table.setMessageID(triggering.getAbsolutelyScheduledTiming().getSlotId());
            table.setSignalName(signal.getShortName());

            for (CompuScale scale : method.getCompuScales()) {
              if (scale.getConstant() != null && !scale.getConstant().isEmpty()) {
                ValueDescriptionTableEntry tableEntry = new ValueDescriptionTableEntry();
                tableEntry.setValue(scale.getLowerLimit());
                tableEntry.setValueDescription(scale.getConstant());
                table.addTableEntry(tableEntry);
              }
            }
            flexRaySignal.setValueTable(table);
            break;
          default:
        }

        // The unit is looked up only when a method exists; if it resolves to null, getUnitName
        // gives an empty name.
        Unit unit = fibexDB.get(method.getUnitRef(), Unit.class);

        flexRaySignal.setUnit(getUnitName(unit));
      }

      // Slots above the cluster's static slot count are dynamic; with 60 static slots, slot 60 is
      // STATIC and slot 61 is DYNAMIC.
      if (flexRayCluster.isSlotDynamic(triggering.getAbsolutelyScheduledTiming().getSlotId())) {
        flexRaySignal.setFlexRayType(FlexRayDBSignal.FlexRayType.DYNAMIC);
      } else {
        flexRaySignal.setFlexRayType(FlexRayDBSignal.FlexRayType.STATIC);
      }
      
      // The base cycle is narrowed to a byte.
      flexRaySignal.setBaseCycle((byte) triggering.getAbsolutelyScheduledTiming().getBaseCycle());
      flexRaySignal.setCycleRepetition(triggering.getAbsolutelyScheduledTiming().getCycleRepetition());
      flexRaySignal.setSlotId(triggering.getAbsolutelyScheduledTiming().getSlotId());

      flexRaySignal.setLength(coding.getBitLength());
      flexRaySignal.setShortName(signal.getShortName());
      flexRaySignal.setValueType(coding.getValueType());

      // The start bit is frame-relative: the PDU offset plus the signal offset, computed in the
      // cluster's bit numbering.
      flexRaySignal.setStartBit(calcTmStartBitForSignal(systemSignal, coding, flexRayCluster));
      // Little-endian means the signal is not in high-low byte order.
      flexRaySignal.setByteOrderLE(!systemSignal.isHighLowByteOrder());

      // The update bit is set only when the PDU instance has one; otherwise the signal keeps its
      // defaults.
      if (pduInstance.isUpdateBitAvailable()) {
        flexRaySignal.setUpdateBitAvailable(true);
        flexRaySignal.setUpdateBit(pduInstance.getPduUpdateBitPosition());
      }

      flexRayDBFrame.addFlexRaySignal(flexRaySignal);
    }
  }
}
