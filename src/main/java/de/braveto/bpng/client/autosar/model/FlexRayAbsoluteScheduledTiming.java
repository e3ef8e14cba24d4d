/*
 * Holds a FlexRay absolute schedule entry: slot id, base cycle and cycle repetition, valid only
 * once a repetition other than UNDEF is set.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.dbsignal.flexray.RepetitionType;
import de.braveto.bpng.client.parser.xml.model.Validateable;

public class FlexRayAbsoluteScheduledTiming implements Validateable {

    private int baseCycle;
    private RepetitionType cycleRepetition;
    private int slotId;

    public int getSlotId() {
        return slotId;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    @Override
    public boolean isValid() {
        return cycleRepetition != null && !cycleRepetition.equals(RepetitionType.UNDEF);
    }

    public RepetitionType getCycleRepetition() {
        return cycleRepetition;
    }

    /**
     * Integers rejected by isValidCycleRepetition are ignored and the previous value is kept, so
     * the field stays null until a valid one arrives.
     */
    public void setCycleRepetition(int cycleRepetition) {
        if (RepetitionType.isValidCycleRepetition(cycleRepetition)) {
            this.cycleRepetition = RepetitionType.fromInteger(cycleRepetition);
        }
    }

    public int getBaseCycle() {
        return baseCycle;
    }

    public void setBaseCycle(int baseCycle) {
        this.baseCycle = baseCycle;
    }

}
