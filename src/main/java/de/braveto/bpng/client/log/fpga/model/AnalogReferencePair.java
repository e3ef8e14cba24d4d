/*
 * Links a digital-in channel id to the analog-in channel id that serves as its reference.
 * DigitalInConfig scans a list of these pairs to resolve a channel's reference.
 */
package de.braveto.bpng.client.log.fpga.model;

public class AnalogReferencePair {

	/**
	 * Returned by DigitalInConfig.getAnalogRefForChannelId when no pair names the requested
	 * digital-in channel.
	 */
	public static final int NO_ANALOG_IN_REF = -1;

	private int digitalInChannelId;
	private int analogInChannelId;
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.JiBX_binding_01Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_02Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_03Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_04Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_05Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_06Factory|";

	public int getDigitalInChannelId() {
		return digitalInChannelId;
	}

	public void setDigitalInChannelId(int digitalInChannelId) {
		this.digitalInChannelId = digitalInChannelId;
	}

	public int getAnalogInChannelId() {
		return analogInChannelId;
	}

	public void setAnalogInChannelId(int analogInChannelId) {
		this.analogInChannelId = analogInChannelId;
	}

}
