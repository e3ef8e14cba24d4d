/*
 * Builds one multi-transceiver CAN channel. Its settings come from an MtCanConfigDefaults object
 * when one is given, or from fixed fallback values when it is null.
 */
package de.braveto.bpng.client.log.fpga.mtcan.model;

import de.braveto.bpng.client.log.fpga.can.model.CanChannelBase;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.TransceiverType;

public class MtCanChannel extends CanChannelBase {
	/**
	 * Pipe-delimited list of the two mtcan binding factory class names, with a '|' before, between
	 * and after them.
	 */
	public static final String        JiBX_bindingList =
"|de.braveto.bpng.client.log.fpga.mtcan.JiBX_binding_01Factory"+
"|de.braveto.bpng.client.log.fpga.mtcan.JiBX_binding_02Factory"+
"|";
	
	public MtCanChannel() {
		// Passes id 0, package id -1 and null defaults, so the fallback branch below sets the
		// values.
		this(0,-1,null);
	}

	public MtCanChannel(int id,int packageId,MtCanConfigDefaults defaults) {
		super(id,packageId);
		if (defaults!=null) {
			setActive(defaults.isActive());
			setWakeUp(defaults.isWakeUp());
			setKeepAwake(defaults.isKeepAwake());
			setTransceiver(defaults.getTransceiver());
			setRcInterface(defaults.isRcInterface());
			setBaudrate(defaults.getBaudRate());
			setBaudrateUnit(defaults.getBaudRateUnit());
			setAcknowledge(defaults.isAcknowledge());
			setMaxErrorFrames(defaults.getMaxErrorFrames());
			setTsaActive(defaults.isTsaActive());
		} else {
			// These fallbacks match what a freshly built MtCanConfigDefaults holds: LOW_SPEED, rc
			// interface on, 100000 baud.
			setTransceiver(TransceiverType.LOW_SPEED);
			setRcInterface(true);
			setBaudrate(CanBaudRate._100000);	
		}
		// Set after both branches, so every channel built here is multi-transceiver.
		setMultiTransceiver(true);
	}	
}
