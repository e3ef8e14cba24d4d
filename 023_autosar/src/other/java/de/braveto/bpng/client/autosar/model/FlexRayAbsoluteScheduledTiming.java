/*
 * Holds one absolute FlexRay schedule entry: a base cycle, a cycle repetition and a slot id, all
 * plain ints set by the caller. Only the cycle repetition is checked by isValid.
 */
package de.braveto.bpng.client.autosar.model;

public class FlexRayAbsoluteScheduledTiming implements Validateable {
    public static final int BASE_CYCLE_UNDEFINED = -1;
    public static final int CYCLE_REPETITION_64 = 64;
	public static final int CYCLE_REPETITION_1 = 1;
    public static final int CYCLE_REPETITION_2 = 2;
    public static final int CYCLE_REPETITION_4 = 4;
    public static final int CYCLE_REPETITION_8 = 8;
    public static final int CYCLE_REPETITION_16 = 16;
    public static final int CYCLE_REPETITION_32 = 32;

	private int baseCycle;
	private int cycleRepetition;
	private int slotId;

	public int getSlotId() {
		return slotId;
	}
	public void setSlotId(int slotId) {
		this.slotId = slotId;
	}

    /**
     * Accepts only the powers of two from 1 to 64 named by the CYCLE_REPETITION constants. A fresh
     * object holds 0 and stays invalid until the value is set, and values such as 3 or 128 fail
     * too.
     */
    @Override
    public boolean isValid() {
        return (cycleRepetition == 1 || cycleRepetition == 2 || cycleRepetition == 4 || cycleRepetition == 8
                || cycleRepetition == 16 || cycleRepetition == 32 || cycleRepetition == 64);
    }

    public int getCycleRepetition() {
        return cycleRepetition;
    }

    public void setCycleRepetition(int cycleRepetition) {
        this.cycleRepetition = cycleRepetition;
    }

    public int getBaseCycle() {
        return baseCycle;
    }

    public void setBaseCycle(int baseCycle) {
        this.baseCycle = baseCycle;
    }

}
