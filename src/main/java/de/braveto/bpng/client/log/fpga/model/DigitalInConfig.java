/*
 * Configures the digital-in FPGA bus. It holds the keep-awake channel groups, the sampling
 * interval and threshold ranges, the digital-to-analog reference pairs, and the supported
 * protocols and polarities. The list fields are final and their setters copy the contents in, so
 * lists handed out by the getters stay attached to this object. getAnalogRefForChannelId resolves
 * a digital channel's analog reference from the pairs.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.log.global.DigitalInPolarity;
import de.braveto.bpng.client.log.global.DigitalInProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * The DigitalIn FPGA bus is represented by the {@link DigitalInConfig} class.
 *
 */
public class DigitalInConfig extends FPGABusConfig {

	/**
	 * Final. The plain nested-list accessors and getFPGAKeepAwakeGroupList operate on this same
	 * object.
	 */
	private final FPGAWakeGroupList keepAwakeGroupList = new FPGAWakeGroupList();
	private DigitalInSamplingIntervalRange samplingInterval;
	private DigitalInThresholdRange threshold;
	private final List<AnalogReferencePair> analogRefList = new ArrayList<>();
	private final List<DigitalInProtocol> supportedProtocols = new ArrayList<>();
	private final List<DigitalInPolarity> supportedPolarities = new ArrayList<>();
	/**
	 * Off unless set explicitly.
	 */
	private boolean enhancedWakeUpConfiguration = false;
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.JiBX_binding_01Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_02Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_03Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_04Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_05Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_06Factory|";

	/**
	 * Creates a new <code>DigitalInConfig</code> object instance based on the
	 * {@link FPGABus#DIGITAL_IN} bus.
	 */
	public DigitalInConfig() {
		super(FPGABus.DIGITAL_IN);
	}

	public List<List<Integer>> getKeepAwakeGroupList() {
		// Exposes the groups as lists of channel ids, taken from the wrapped FPGAWakeGroupList.
		return keepAwakeGroupList.getWakeGroupList();
	}

	public final void setKeepAwakeGroupList(List<List<Integer>> keepAwakeGroupList) {
		this.keepAwakeGroupList.setWakeGroupList(keepAwakeGroupList);
	}

	public FPGAWakeGroupList getFPGAKeepAwakeGroupList() {
		return keepAwakeGroupList;
	}

	public DigitalInSamplingIntervalRange getSamplingInterval() {
		return samplingInterval;
	}

	public void setSamplingInterval(DigitalInSamplingIntervalRange samplingInterval) {
		this.samplingInterval = samplingInterval;
	}

	public DigitalInThresholdRange getThreshold() {
		return threshold;
	}

	public void setThreshold(DigitalInThresholdRange threshold) {
		this.threshold = threshold;
	}

	public List<AnalogReferencePair> getAnalogRefList() {
		return analogRefList;
	}

	public void setAnalogRefList(List<AnalogReferencePair> analogRefList) {
		// A null argument is ignored; otherwise the contents replace the current pairs, and the
		// caller's list is not kept.
		if (analogRefList != null) {
			this.analogRefList.clear();
			this.analogRefList.addAll(analogRefList);
		}
	}

	public List<DigitalInProtocol> getSupportedProtocols() {
		return supportedProtocols;
	}

	public void setSupportedProtocols(List<DigitalInProtocol> supportedProtocols) {
		// A null argument is ignored; otherwise the contents are copied into the final list.
		if (supportedProtocols != null) {
			this.supportedProtocols.clear();
			this.supportedProtocols.addAll(supportedProtocols);
		}
	}

	public List<DigitalInPolarity> getSupportedPolarities() {
		return supportedPolarities;
	}

	public void setSupportedPolarities(List<DigitalInPolarity> supportedPolarities) {
		// A null argument is ignored; otherwise the contents are copied into the final list.
		if (supportedPolarities != null) {
			this.supportedPolarities.clear();
			this.supportedPolarities.addAll(supportedPolarities);
		}
	}

	public int getAnalogRefForChannelId(int channelId) {
		// The first pair whose digital id matches wins. For example, with pairs (3→7) and (3→9),
		// channel 3 resolves to 7.
		for (AnalogReferencePair referencePair : analogRefList) {
			if (referencePair.getDigitalInChannelId() == channelId) {
				return referencePair.getAnalogInChannelId();
			}
		}
		// Yields -1 when no pair names the channel, including when the list is empty.
		return AnalogReferencePair.NO_ANALOG_IN_REF;
	}

	public boolean isEnhancedWakeUpConfiguration() {
		return enhancedWakeUpConfiguration;
	}

	public void setEnhancedWakeUpConfiguration(boolean enhancedWakeUpConfiguration) {
		this.enhancedWakeUpConfiguration = enhancedWakeUpConfiguration;
	}

}
