/*
 * Plain mutable holder of starting values for digital input channels: the DigitalInChannel
 * constructor copies the active flag, wake-up, keep-awake, pulse recording and forwarding, mode,
 * sampling interval, edge type and threshold from it. These copies are taken once, so later setter
 * calls leave existing channels unchanged. The exception is the forward delay range, which a
 * channel reads from this object on every call. Units are kept as strings beside their values, and
 * no setter checks a value against its range or fires an event.
 */
package de.braveto.bpng.client.log.fpga.digitalin.model;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;

/**
 * Default values for digital in config, together with their min-max constraints.
 *
 */
public class DigitalInConfigDefaults {

	private boolean active = true;
	private boolean wakeUp = true;
	private boolean keepAwake = true;
	/**
	 * There is no matching default duration here; DigitalInChannel starts its minimum wake-up
	 * duration at 0.
	 */
	private String minimumWakeUpDurationUnit = "ms";

	private boolean recordOwnPulse = false;
	private boolean forwardPulse = false;

	private String forwardDelayUnit = "ms";
	/**
	 * Both ends fit in a byte, whose maximum is 127; a channel's starting forward delay of 10 sits
	 * on the lower end.
	 */
	private TMRange<Byte> forwardDelayRange = new TMRange<Byte>((byte)10, (byte)100);

	/**
	 * TIMINGMODE makes each new channel start with the sampling interval as its active choice.
	 */
	private DigitalInMode mode = DigitalInMode.TIMINGMODE;

	/**
	 * In the "us" unit this is 100000 us, or 100 ms, inside the 250 to 100000000 range below.
	 */
	private long samplingInterval = 100000;
	private String samplingIntervalUnit = "us";
	/**
	 * Held as Integer although the interval is a long; channels take their sampling range from the
	 * FPGA config, not from here.
	 */
	private TMRange<Integer> samplingIntervalRange = new TMRange<Integer>(250, 100000000);

	private DigitalInEdgeType edgeType = DigitalInEdgeType.BOTH;
	/**
	 * 7000 mV lies inside the 0 to 12000 mV range; channels again take their threshold range from
	 * the FPGA config.
	 */
	private int threshold = 7000; // [mV]
	private String thresholdUnit = "mV";
	private TMRange<Integer> thresholdRange = new TMRange<Integer>(0, 12000);

	public boolean isActive() {
		return active;
	}

	public void setActive(final boolean active) {
		this.active = active;
	}

	public boolean isWakeUp() {
		return wakeUp;
	}

	public void setWakeUp(final boolean wakeUp) {
		this.wakeUp = wakeUp;
	}

	public boolean isKeepAwake() {
		return keepAwake;
	}

	public void setKeepAwake(final boolean keepAwake) {
		this.keepAwake = keepAwake;
	}

	public String getMinimumWakeUpDurationUnit() {
		return minimumWakeUpDurationUnit;
	}

	public void setMinimumWakeUpDurationUnit(final String minimumWakeUpDurationUnit) {
		this.minimumWakeUpDurationUnit = minimumWakeUpDurationUnit;
	}

	public boolean isRecordOwnPulse() {
		return recordOwnPulse;
	}

	public void setRecordOwnPulse(final boolean recordOwnPulse) {
		this.recordOwnPulse = recordOwnPulse;
	}

	public boolean isForwardPulse() {
		return forwardPulse;
	}

	public void setForwardPulse(final boolean forwardPulse) {
		this.forwardPulse = forwardPulse;
	}

	public String getForwardDelayUnit() {
		return forwardDelayUnit;
	}

	public void setForwardDelayUnit(final String forwardDelayUnit) {
		this.forwardDelayUnit = forwardDelayUnit;
	}

	/**
	 * Every channel built from this instance returns this same object from
	 * getForwardDelayInterval, so replacing it through the setter changes what those channels
	 * report.
	 */
	public TMRange<Byte> getForwardDelayRange() {
		return forwardDelayRange;
	}

	public void setForwardDelayRange(final TMRange<Byte> forwardDelayRange) {
		this.forwardDelayRange = forwardDelayRange;
	}

	public DigitalInMode getMode() {
		return mode;
	}

	public void setMode(final DigitalInMode mode) {
		this.mode = mode;
	}

	public long getSamplingInterval() {
		return samplingInterval;
	}

	public void setSamplingInterval(final long samplingInterval) {
		this.samplingInterval = samplingInterval;
	}

	public String getSamplingIntervalUnit() {
		return samplingIntervalUnit;
	}

	public void setSamplingIntervalUnit(final String samplingIntervalUnit) {
		this.samplingIntervalUnit = samplingIntervalUnit;
	}

	public TMRange<Integer> getSamplingIntervalRange() {
		return samplingIntervalRange;
	}

	public void setSamplingIntervalRange(final TMRange<Integer> samplingIntervalRange) {
		this.samplingIntervalRange = samplingIntervalRange;
	}

	public DigitalInEdgeType getEdgeType() {
		return edgeType;
	}

	public void setEdgeType(final DigitalInEdgeType edgeType) {
		this.edgeType = edgeType;
	}

	public int getThreshold() {
		return threshold;
	}

	public void setThreshold(final int threshold) {
		this.threshold = threshold;
	}

	public String getThresholdUnit() {
		return thresholdUnit;
	}

	public void setThresholdUnit(final String thresholdUnit) {
		this.thresholdUnit = thresholdUnit;
	}

	public TMRange<Integer> getThresholdRange() {
		return thresholdRange;
	}

	public void setThresholdRange(final TMRange<Integer> thresholdRange) {
		this.thresholdRange = thresholdRange;
	}
}
