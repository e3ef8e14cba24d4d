/*
 * Configures the analog FPGA bus by mapping channel ids to sampling interval ranges. Groups in
 * samplingIntervalGroupList assign ranges to explicit channel ids, and
 * getSamplingIntervalForChannel returns the first group's range that lists the channel, or the
 * default range otherwise. The default starts as min 250 and max 100000000 and can be replaced
 * from a TMRange.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;

import java.util.ArrayList;
import java.util.List;

/**
 * The Analog FPGA bus is represented by the <code>AnalogConfig</code> class.
 *
 */
public class AnalogConfig extends FPGABusConfig {

	/**
	 * Used for every channel that no group names; min 250, max 100000000.
	 */
	private AnalogInSamplingIntervalRange defaultSamplingInterval = new AnalogInSamplingIntervalRange(250, 100000000);
	private  List<AnalogInSamplingIntervalChannelIdList> samplingIntervalGroupList = new ArrayList<>();
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.JiBX_binding_01Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_02Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_03Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_04Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_05Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_06Factory|";

	/**
	 * Creates a new AnalogConfiguration object based on the
	 * {@link FPGABus#ANALOG} bus. If not appended by different sampling
	 * intervals, all analog channels are sampled with the default sampling
	 * interval.
	 */
	public AnalogConfig() {
		super(FPGABus.ANALOG);
	}

	public List<AnalogInSamplingIntervalChannelIdList> getSamplingIntervalGroupList() {
		// Replaces a null list with an empty one, so callers of the getter never see null.
		if (samplingIntervalGroupList == null) {
			samplingIntervalGroupList = new ArrayList<>();
		}
		return samplingIntervalGroupList;
	}

	public void setSamplingIntervalGroupList(List<AnalogInSamplingIntervalChannelIdList> samplingIntervalGroupList) {
		if (samplingIntervalGroupList != null) {
			this.samplingIntervalGroupList = samplingIntervalGroupList;
		}
	}

	public AnalogInSamplingIntervalRange getSamplingIntervalForChannel(int channelId) {
		// The lookup reads the field directly and returns the first match, so a channel listed in
		// two groups gets the earlier group's range. For example, with groups [{1,2}:A, {2,3}:B],
		// channel 2 yields A and channel 5 yields the default.
		for (AnalogInSamplingIntervalChannelIdList samplingIntervalChannelIdList : samplingIntervalGroupList) {
			if (samplingIntervalChannelIdList.getChannels().contains(channelId)) {
				return samplingIntervalChannelIdList.getSamplingInterval();
			}
		}

		return defaultSamplingInterval;
	}

	public void setDefaultSamplingInterval(TMRange<Integer> defaultSamplingInterval) {
		// Builds a fresh range from the bound values, so later changes to the passed TMRange do
		// not affect this configuration; a null argument throws NullPointerException.
		this.defaultSamplingInterval = new AnalogInSamplingIntervalRange(defaultSamplingInterval.getLowerBound(), defaultSamplingInterval.getUpperBound());
	}
}
