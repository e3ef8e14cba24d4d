/*
 * Holds a FlexRay frame's base cycle, cycle repetition and slot. Each setter fires a property
 * change with the old and new values. The frame's identifier is its slot.
 */
package de.braveto.bpng.client.dbsignal.flexray;

import de.braveto.bpng.client.dbsignal.Frame;

/**
 * Representing data class of a FlexRay message.
 */
public class FlexRayDBFrame extends Frame<FlexRayDBSignal> implements FlexRayCommunication {

    private byte baseCycle;
    private RepetitionType cycleRepetition;
    /**
     * Starts at -1, so a frame whose slot was never set matches no slot lookup with a non-negative
     * slot.
     */
    private int slot = -1;

    public FlexRayDBFrame(String pSenderName, String pName) {
        super(pSenderName, pName, 0xFE, 0xFE);
    }

    @Override
    public byte getBaseCycle() {
        return baseCycle;
    }

    @Override
    public void setBaseCycle(byte baseCycle) {
        final byte oldValue = this.baseCycle;
        this.baseCycle = baseCycle;
        firePropertyChange("baseCycle", oldValue, this.baseCycle);
    }

    /**
     * A null repetition is replaced by _1 and stored, without firing a property change.
     */
    @Override
    public RepetitionType getCycleRepetition() {
        if (null == cycleRepetition) {
            cycleRepetition = RepetitionType._1;
        }
        return cycleRepetition;
    }

    @Override
    public void setCycleRepetition(RepetitionType cycleRepetition) {
        final RepetitionType oldValue = this.cycleRepetition;
        this.cycleRepetition = cycleRepetition;
        firePropertyChange("cycleRepetition", oldValue, this.cycleRepetition);
    }

    /**
     * Slot-ID of an entry.
     */
    @Override
    public void setSlot(int slot) {
        final int oldValue = this.slot;
        this.slot = slot;
        firePropertyChange("slot", oldValue, this.slot);
    }

    @Override
    public int getSlot() {
        return slot;
    }

    /**
     * The generic identifier is the slot, which is why channel lookups by frame id compare slots.
     */
    @Override
    public int getIdentifier() {
        return getSlot();
    }
}
