/*
 * Pairs one analog sampling interval range with the channel ids it applies to; AnalogConfig scans
 * these groups in order to find a channel's interval.
 */
package de.braveto.bpng.client.log.fpga.model;

import java.util.ArrayList;
import java.util.List;

public class AnalogInSamplingIntervalChannelIdList {
	private AnalogInSamplingIntervalRange samplingInterval;
	/**
	 * Final, so every list returned by getChannels keeps reflecting this object after setChannels.
	 */
	private final List<Integer> channels = new ArrayList<>();
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.JiBX_binding_01Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_02Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_03Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_04Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_05Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_06Factory|";

	public AnalogInSamplingIntervalRange getSamplingInterval() {
		return samplingInterval;
	}

	public void setSamplingInterval(AnalogInSamplingIntervalRange samplingInterval) {
		this.samplingInterval = samplingInterval;
	}

	public final List<Integer> getChannels() {
		return channels;
	}

	public final void setChannels(List<Integer> channels) {
		// A null argument is ignored; otherwise the contents are copied, and later changes to the
		// caller's list do not affect this one.
		if (channels != null) {
			this.channels.clear();
			this.channels.addAll(channels);
		}
	}

}
