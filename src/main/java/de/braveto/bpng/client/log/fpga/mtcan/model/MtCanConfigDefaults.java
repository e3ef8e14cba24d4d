/*
 * Holds default channel settings for the multi-transceiver CAN bus. The base class keeps the
 * shared CAN values, and this class adds the transceiver type and the rc-interface flag, which
 * MtCanChannel copies when it is built with these defaults.
 */
package de.braveto.bpng.client.log.fpga.mtcan.model;

import de.braveto.bpng.client.log.fpga.can.model.CanConfigDefaultsBase;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.TransceiverType;

public class MtCanConfigDefaults extends CanConfigDefaultsBase {

	private TransceiverType transceiver;
	private boolean rcInterface;
	
	public MtCanConfigDefaults(){
		super(true,true,true,false,CanBaudRate._100000,"bits/s",false,50, false);
		// These match the values MtCanChannel falls back to when it gets no defaults object.
		this.transceiver = TransceiverType.LOW_SPEED;
		this.rcInterface = true;
	}
	
	public TransceiverType getTransceiver() {
		return transceiver;
	}
	
	public void setTransceiver(TransceiverType transceiverType) {
		this.transceiver = transceiverType;
	}
	
	public boolean isRcInterface() {
		return rcInterface;
	}
	
	public void setRcInterface(boolean rcInterface) {
		this.rcInterface = rcInterface;
	}
}
