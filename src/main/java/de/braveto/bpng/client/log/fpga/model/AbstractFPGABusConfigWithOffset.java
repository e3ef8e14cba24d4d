package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;

public abstract class AbstractFPGABusConfigWithOffset extends FPGABusConfig {

	private Byte configOffset;

	public AbstractFPGABusConfigWithOffset(FPGABus fpgabus) {
		super(fpgabus);
	}

	/**
	 * Returns the offset in address space of the FPGA to access this bus
	 * configuration, or 0 if no offset is set.
	 */
	@Override
	public int getOffset() {
		// Auto-unboxes the Byte; a missing offset reads as 0 instead of throwing, so 0 and "not
		// set" cannot be told apart here.
		return configOffset != null ? configOffset : 0;
	}

	/**
	 * Returns the offset in address space of the FPGA to access this bus
	 * configuration.
	 */
	public final Byte getConfigOffset() {
		// May be null, unlike getOffset.
		return configOffset;
	}

	/**
	 * Sets the offset in address space of the FPGA to access this bus
	 * configuration.
	 */
	public final void setConfigOffset(Byte configOffset) {
		this.configOffset = configOffset;
	}

}
