/*
 * Adds a CAN base clock frequency in hertz to the offset-aware FPGA bus configuration; it stays 0
 * until it is set.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;

public abstract class AbstractCanConfig extends AbstractFPGABusConfigWithOffset {

	private int canBaseClockInHz;

	protected AbstractCanConfig(FPGABus fpgabus) {
		super(fpgabus);
	}

	public void setCanBaseClockInHz(int canBaseClockInHz) {
		this.canBaseClockInHz = canBaseClockInHz;
	}

	public int getCanBaseClockInHz() {
		return canBaseClockInHz;
	}

}
