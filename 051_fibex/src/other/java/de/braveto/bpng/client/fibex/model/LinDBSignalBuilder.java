/*
 * Converts one FIBEX signal instance into a LinDBSignal and appends it to the current LinDBFrame.
 * It relies on state set earlier: the frame through setLinDBFrame, the cluster through
 * setLinCluster, and the state kept by DBSignalBuilder. addLinSignal resolves the signal, then its
 * coding, then the computation method. It returns without a signal when any of the signal, coding
 * or frame is missing. Scale, offset, value table and unit come from the computation method, while
 * length, position and byte order come from the coding and the instance.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntry;
import de.braveto.bpng.client.parser.common.lin.LinDBFrame;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.util.logging.Level;

public class LinDBSignalBuilder extends DBSignalBuilder {

    /**
     * Not cleared by reset, so it keeps pointing at the last frame until setLinDBFrame replaces
     * it.
     */
    private LinDBFrame linDBFrame = null;
    private LinCluster linCluster = null;
    
    public LinDBSignalBuilder(FIBEXDB fibexDB) {
        super(fibexDB);
    }

    @Override
    public void reset() {
        super.reset();
        // Only the cluster is cleared here. The frame stays set.
        this.linCluster = null;
    }

    public void setLinDBFrame(LinDBFrame linDBFrame) {
        this.linDBFrame = linDBFrame;
    }

    public void setLinCluster(LinCluster linCluster) {
        this.linCluster = linCluster;
    }

    public void addLinSignal(SignalInstance systemSignal) {

        // A null instance or an unset frame adds nothing and logs nothing.
        if (systemSignal == null) {
            return;
        }

        if (this.linDBFrame == null) {
            return;
        }
        
        // Duplicates are matched by the instance identifier within the frame, so the first
        // occurrence wins. The log line shows the frame's sender name as the message.
        if (this.linDBFrame.containsSignal(systemSignal.getIdentifier())) {
            LOG.log(Level.INFO, "Already added system signal {0} to message {1}", 
                    new Object[] {systemSignal.getIdentifier(), this.linDBFrame.getSenderName()});
            return;
        }

        // A signal or coding reference that does not resolve drops the signal without a log entry.
        final Signal signal = this.fibexDB.get(systemSignal.getSignalRef(), Signal.class);
        if (signal == null) {
            return;
        }

        final Coding coding = this.fibexDB.get(signal.getCodingRef(), Coding.class);
        if (coding == null) {
            return;
        }

        final LinDBSignal linSignal = new LinDBSignal();

        // Defaults of scale 1 and offset 0 stay in place unless a LINEAR method with a numerator
        // replaces them.
        linSignal.setScale(1.0);
        linSignal.setOffset(0.0);

        // With no computation method, the signal gets no value table or unit and keeps the scale
        // 1, offset 0 defaults.
        CompuMethod compuMethod = getCompuMethod(coding);
        
        if (compuMethod != null) {
            switch (compuMethod.getCategory()) {
                case LINEAR:
                    // Only the first compu scale is read, so a LINEAR method must carry at least
                    // one, because get(0) on an empty list throws IndexOutOfBoundsException.
                    CompuScale compuScale = compuMethod.getCompuScales().get(0);
                    CompuNumerator compuNumerator = compuScale.getCompuNumerator();
                    if (compuNumerator != null) {
                        linSignal.setScale(compuNumerator.getScale());
                        linSignal.setOffset(compuNumerator.getOffset());
                    }
                    break;
                case TEXTTABLE:
                    DBValueDescTable dbValueDescTable = new DBValueDescTable();
                    dbValueDescTable.setMessageID(this.linDBFrame.getFrameId());
                    dbValueDescTable.setSignalName(signal.getShortName());

                    for (CompuScale scale : compuMethod.getCompuScales()) {
                        // Scales without text are skipped. Each remaining scale maps its lower
                        // limit to its text, so lower limit 0 with constant "Off" becomes the
                        // entry 0 → "Off".
                        if (scale.getConstant() == null || scale.getConstant().isEmpty()) {
                            continue;
                        }

                        ValueDescriptionTableEntry valueDescTableEntry = new ValueDescriptionTableEntry();
                        valueDescTableEntry.setValue(scale.getLowerLimit());
                        valueDescTableEntry.setValueDescription(scale.getConstant());
                        dbValueDescTable.addTableEntry(valueDescTableEntry);
                    }
                    linSignal.setValueTable(dbValueDescTable);
                    break;
                default:
                    break;
            }

            // The unit is resolved for every category, including those handled by default.
            Unit unit = this.fibexDB.get(compuMethod.getUnitRef(), Unit.class);
            linSignal.setUnit(getUnitName(unit));
        }

        // The cast to short keeps only the low 16 bits of the coding's bit length.
        linSignal.setLength((short) coding.getBitLength());
        linSignal.setSignalName(signal.getShortName());
        // The start bit is computed from the instance, the coding and the cluster. The cluster is
        // null if reset ran after the last setLinCluster.
        linSignal.setStartBit(calcTmStartBitForSignal(systemSignal, coding, this.linCluster));
        // High-low byte order gives byteOrderLE false, and the other order gives true.
        linSignal.setByteOrderLE(!systemSignal.isHighLowByteOrder());
        linSignal.setLinId(this.linDBFrame.getFrameId());
        linSignal.setFrameName(this.linDBFrame.getFrameName());
        linSignal.setSenderName(this.linDBFrame.getSenderName());
        // The signal joins the frame only after all its fields are set.
        this.linDBFrame.addDBSignal(linSignal);
    }
}
