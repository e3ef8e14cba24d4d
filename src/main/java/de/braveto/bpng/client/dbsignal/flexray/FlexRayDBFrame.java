/*
 * Models one FlexRay frame, addressed by slot, base cycle and cycle repetition; each setter fires
 * a property-change event with old and new value. It can also derive a frame limited to one PDU. A
 * private copy of the frame's addressing is filled with copies of only those signals that have a
 * position in that PDU.
 */
package de.braveto.bpng.client.dbsignal.flexray;

import de.braveto.bpng.client.dbsignal.Frame;

import java.util.ArrayList;
import java.util.List;

public class FlexRayDBFrame extends Frame<FlexRayDBSignal> implements FlexRayCommunication {

    private byte baseCycle;
    private RepetitionType cycleRepetition;
    private int slot;

    public FlexRayDBFrame(String owner, String name) {
        super(owner, name, MAX_DATABYTES, MAX_DATABYTES);
        // Slot -1 marks a frame not yet placed; because the slot is also the identifier, lookups
        // by slot will not find it until setSlot is called.
        slot = -1;
    }

    private FlexRayDBFrame(FlexRayDBFrame org) {
        super(org, false);
        baseCycle = org.baseCycle;
        cycleRepetition = org.cycleRepetition;
        slot = org.slot;
    }

    @Override
    public byte getBaseCycle() {
        return baseCycle;
    }

    @Override
    public void setBaseCycle(byte baseCycle) {
        byte oldValue = this.baseCycle;
        this.baseCycle = baseCycle;
        firePropertyChange(PROP_FLEXRAY_BASE_CYCLE, oldValue, this.baseCycle);
    }

    @Override
    public RepetitionType getCycleRepetition() {
        // A missing repetition is read as every cycle (_1) and stored, so it stays fixed from the
        // first read on.
        if (cycleRepetition == null) {
            cycleRepetition = RepetitionType._1;
        }
        return cycleRepetition;
    }

    @Override
    public void setCycleRepetition(RepetitionType cycleRepetition) {
        RepetitionType oldValue = this.cycleRepetition;
        this.cycleRepetition = cycleRepetition;
        firePropertyChange(PROP_FLEXRAY_CYCLE_REPETITION, oldValue, this.cycleRepetition);
    }

    @Override
    public void setSlot(int slot) {
        int oldValue = this.slot;
        this.slot = slot;
        this.firePropertyChange(PROP_SLOT, oldValue, this.slot);
    }

    @Override
    public int getSlot() {
        return slot;
    }

    @Override
    public int getIdentifier() {
        return getSlot();
    }

    @Override
    protected FlexRayDBFrame createPduFrameForPduId(long id) {
        List<FlexRayDBSignal> signals = new ArrayList<>();
        for (FlexRayDBSignal signal : getSignals()) {
            // Each signal is copied at most once: the break stops at its first position in the
            // wanted PDU, and only that position is added to the copy. Positions without a PDU id
            // are skipped before the cast.
            for (FlexRayPositionField position : signal.getPositionList()) {
                if (position.hasPduId()) {
                    if (position instanceof FlexRayPduPositionField) {
                        FlexRayPduPositionField pduPosition = (FlexRayPduPositionField) position;
                        if (pduPosition.getPduID() == id) {
                            FlexRayDBSignal signalCopy = new FlexRayDBSignal(signal);
                            signalCopy.addPositionField(position);
                            signals.add(signalCopy);
                            break;
                        }
                    }
                }
            }
        }

        FlexRayDBFrame message = new FlexRayDBFrame(this);
        message.addSignals(signals);
        return message;
    }
}
