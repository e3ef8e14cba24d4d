/*
 * Holds the slot id, base cycle and cycle repetition of an absolute FlexRay schedule, and reports
 * whether they form a usable timing.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.common.flexray.CycleRepetition;
import de.braveto.bpng.client.parser.xml.model.Validateable;

public class AbsolutelyScheduledTiming implements Validateable {
	private int slotId;
	private int baseCycle;
	private CycleRepetition cycleRepetition;

	public AbsolutelyScheduledTiming() {
    cycleRepetition = CycleRepetition.BASE_CYCLE_UNDEFINED;
  }

	@Override
  public boolean isValid() {
    // Valid only for slot ids 1 to 2046 and a cycle repetition other than the BASE_CYCLE_UNDEFINED
    // default, so slot 0 or 2047 fails. The base cycle is not checked.
    return slotId > 0 && slotId < 2047 && !cycleRepetition.equals(CycleRepetition.BASE_CYCLE_UNDEFINED);
  }

	public int getSlotId() {
		return slotId;
	}

	public void setSlotId(int slotId) {
		this.slotId = slotId;
	}

	public int getBaseCycle() {
		return baseCycle;
	}

	public void setBaseCycle(int baseCycle) {
		this.baseCycle = baseCycle;
	}

	public CycleRepetition getCycleRepetition() {
		return cycleRepetition;
	}

	public void setCycleRepetition(CycleRepetition cycleRepetition) {
		this.cycleRepetition = cycleRepetition;
	}
}
