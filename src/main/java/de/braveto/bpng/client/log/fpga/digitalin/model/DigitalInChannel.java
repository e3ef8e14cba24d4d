/*
 * Models one configurable digital input channel: wake-up, protocol, polarity, pulse forwarding,
 * mode, sampling interval, edge type and threshold. The defaults-based constructor copies its
 * starting values from a DigitalInConfigDefaults, and most setters announce the change as a named
 * property event through the superclass's change support. Sampling, threshold, protocol, polarity
 * and wake-up capability queries read the DigitalInConfig passed to setFpga, so that call must
 * come first; DigitalInChannelGroup.addChannel makes it. A choice selector records whether the
 * sampling interval or the edge type is the setting in force, and setMode, setSamplingInterval and
 * setEdgeType each move it.
 */
package de.braveto.bpng.client.log.fpga.digitalin.model;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.log.fpga.model.DigitalInConfig;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;
import de.braveto.bpng.client.log.global.DigitalInPolarity;
import de.braveto.bpng.client.log.global.DigitalInProtocol;
import de.braveto.bpng.client.log.standard.digitalin.DIChannelProperties;

import java.util.Arrays;
import java.util.List;

public class DigitalInChannel extends DIChannelProperties {

	/**
	 * Holds SAMPLING_INTERVAL_CHOICE, EDGE_TYPE_CHOICE or -1; at -1 both ifSamplingInterval and
	 * ifEdgeType return false.
	 */
	private int choiceSelect = -1;

	private static final int SAMPLING_INTERVAL_CHOICE = 0;
	private static final int EDGE_TYPE_CHOICE = 1;

	private boolean wakeUp;
	private boolean keepAwake;
	private DigitalInProtocol protocol;
	private DigitalInPolarity polarity;
	private int minimumWakeUpDuration;
	private int wakeUpLineOutputChannel;
	private boolean recordOwnPulse;
	private boolean forwardPulse;
	private byte forwardDelay;
	private DigitalInMode mode;

	private long samplingInterval;
	private DigitalInEdgeType edgeType;
	private int threshold;
	private boolean wakeable;
	private boolean keepAwakeable;

	private DigitalInConfigDefaults defaults;
	private DigitalInConfig fpga;

	/**
	 * Only the edge type is set here; mode, protocol, polarity and defaults stay null, so
	 * getForwardDelayInterval needs a later setDefaults call.
	 */
	public DigitalInChannel() {

		edgeType = DigitalInEdgeType.BOTH;
	}

	public DigitalInChannel(final int channelId, final int packageId, final DigitalInConfigDefaults defaults) {

		super(channelId, packageId);

		// Defaults are stored before anything else so that getForwardDelayInterval can reach the
		// forward delay range.
		setDefaults(defaults);

		setActive(defaults.isActive());
		wakeUp = defaults.isWakeUp();
		keepAwake = defaults.isKeepAwake();
		protocol = DigitalInProtocol.DIGITALIN;
		polarity = DigitalInPolarity.ACTIVEHIGH;
		edgeType = defaults.getEdgeType();
		recordOwnPulse = defaults.isRecordOwnPulse();
		forwardPulse = defaults.isForwardPulse();
		// Fixed rather than taken from the defaults; 10 is the lower end of the default forward
		// delay range of 10 to 100.
		forwardDelay = 10;
		// Goes through setMode so the choice selector follows the starting mode; the default
		// TIMINGMODE leaves it at SAMPLING_INTERVAL_CHOICE.
		setMode(defaults.getMode());

		samplingInterval = defaults.getSamplingInterval();
		// Both capability flags start false whatever the defaults say, and their setters fire no
		// property event.
		wakeable = false;
		keepAwakeable = false;
		threshold = defaults.getThreshold();
		minimumWakeUpDuration = 0;
	}

	public void setFpga(final DigitalInConfig fpga) {
		this.fpga = fpga;
	}

	@Override
	public boolean isWakeUp() {
		return wakeUp;
	}

	@Override
	public void setWakeUp(final boolean wakeUp) {
		final boolean oldValue = this.wakeUp;
		this.wakeUp = wakeUp;
		getPcs().firePropertyChange("wakeUp", oldValue, this.wakeUp);
	}

	@Override
	public boolean isKeepAwakable() {
		return keepAwakeable;
	}

	public void setKeepAwakeable(final boolean keepAwakeable) {
		this.keepAwakeable = keepAwakeable;
	}

	@Override
	public boolean isKeepAwake() {
		return keepAwake;
	}

	@Override
	public void setKeepAwake(final boolean keepAwake) {
		final boolean oldValue = this.keepAwake;
		this.keepAwake = keepAwake;
		getPcs().firePropertyChange("keepAwake", oldValue, this.keepAwake);
	}

	@Override
	public boolean isWakeable() {
		return wakeable;
	}

	public void setWakeable(final boolean wakeable) {
		this.wakeable = wakeable;
	}

	@Override
	public DigitalInProtocol getProtocol() {
		return protocol;
	}

	@Override
	public void setProtocol(final DigitalInProtocol protocol) {
		final DigitalInProtocol oldValue = this.protocol;
		this.protocol = protocol;
		getPcs().firePropertyChange("protocol", oldValue, this.protocol);
	}

	@Override
	public DigitalInPolarity getPolarity() {
		return polarity;
	}

	@Override
	public void setPolarity(final DigitalInPolarity polarity) {
		final DigitalInPolarity oldValue = this.polarity;
		this.polarity = polarity;
		getPcs().firePropertyChange("polarity", oldValue, this.polarity);
	}

	@Override
	public int getMinimumWakeUpDuration() {
		return minimumWakeUpDuration;
	}

	@Override
	public void setMinimumWakeUpDuration(final int minimumWakeUpDuration) {
		final int oldValue = this.minimumWakeUpDuration;
		this.minimumWakeUpDuration = minimumWakeUpDuration;
		getPcs().firePropertyChange("minimumWakeUpDuration", oldValue, this.minimumWakeUpDuration);
	}

	@Override
	public int getWakeUpLineOutputChannel() {
		return wakeUpLineOutputChannel;
	}

	@Override
	public void setWakeUpLineOutputChannel(final int wakeUpLineOutputChannel) {
		final int oldValue = this.wakeUpLineOutputChannel;
		this.wakeUpLineOutputChannel = wakeUpLineOutputChannel;
		getPcs().firePropertyChange("wakeUpLineOutputChannel", oldValue, this.wakeUpLineOutputChannel);
	}

	public boolean isRecordOwnPulse() {
		return recordOwnPulse;
	}

	public void setRecordOwnPulse(final boolean recordOwnPulse) {
		final boolean oldValue = this.recordOwnPulse;
		this.recordOwnPulse = recordOwnPulse;
		getPcs().firePropertyChange("recordOwnPulse", oldValue, this.recordOwnPulse);
	}

	@Override
	public boolean isForwardPulse() {
		return forwardPulse;
	}

	@Override
	public void setForwardPulse(final boolean forwardPulse) {
		final boolean oldValue = this.forwardPulse;
		this.forwardPulse = forwardPulse;
		getPcs().firePropertyChange("forwardPulse", oldValue, this.forwardPulse);
	}

	@Override
	public byte getForwardDelay() {
		return forwardDelay;
	}

	@Override
	public void setForwardDelay(final byte forwardDelay) {
		final byte oldValue = this.forwardDelay;
		this.forwardDelay = forwardDelay;
		getPcs().firePropertyChange("forwardDelay", oldValue, this.forwardDelay);
	}

	/**
	 * Unlike the other ranges, this one comes from the defaults object, so a setDefaults call made
	 * afterwards changes the result.
	 */
	@Override
	public TMRange<Byte> getForwardDelayInterval() {
		return defaults.getForwardDelayRange();
	}

	@Override
	public boolean isModeActive() {
		return true;
	}

	@Override
	public DigitalInMode getMode() {
		return mode;
	}

	/**
	 * Declared final, so the constructor's call to it can never reach a subclass override.
	 */
	@Override
	public final void setMode(final DigitalInMode mode) {
		final DigitalInMode oldValue = this.mode;
		this.mode = mode;

		// EDGEDETECTION selects the edge-type choice and TIMINGMODE the sampling choice; any other
		// constant throws AssertionError carrying its name, so no mode event fires, and a null
		// mode makes the switch throw NullPointerException.
		switch(mode){
			case EDGEDETECTION:
				setChoiceSelect(EDGE_TYPE_CHOICE);
				break;
			case TIMINGMODE:
				setChoiceSelect(SAMPLING_INTERVAL_CHOICE);
				break;
			default:
				throw new AssertionError(mode.name());
		}

		getPcs().firePropertyChange("mode", oldValue, this.mode);
	}

	@Override
	public List<DigitalInMode> getModeTypes() {
		return Arrays.asList(DigitalInMode.values());
	}

	// ---- choice

	private void setChoiceSelect(final int choice) {
		choiceSelect = choice;
	}

	/**
	 * After this, both choice queries return false until setMode, setSamplingInterval or
	 * setEdgeType runs again.
	 */
	public void clearChoiceSelect() {
		choiceSelect = -1;
	}

	public boolean ifSamplingInterval() {
		return choiceSelect == SAMPLING_INTERVAL_CHOICE;
	}

	@Override
	public long getSamplingInterval() {
		return samplingInterval;
	}

	@Override
	public void setSamplingInterval(final long samplingInterval) {

		// The selector follows the latest of the three calls, not the mode: setMode(EDGEDETECTION)
		// then setSamplingInterval(500) makes ifSamplingInterval true and ifEdgeType false while
		// getMode still returns EDGEDETECTION.
		setChoiceSelect(SAMPLING_INTERVAL_CHOICE);

		final long oldValue = this.samplingInterval;
		this.samplingInterval = samplingInterval;
		getPcs().firePropertyChange("samplingInterval", oldValue, this.samplingInterval);
	}

	@Override
	public boolean isSamplingIntervallSupported() {
		return true;
	}

	/**
	 * Comes from the FPGA config, so it throws NullPointerException when setFpga has not been
	 * called.
	 */
	@Override
	public TMRange<Long> getSamplingIntervalRange() {
		return fpga.getSamplingInterval().getRange();
	}

	public boolean ifEdgeType() {
		return choiceSelect == EDGE_TYPE_CHOICE;
	}

	@Override
	public List<DigitalInEdgeType> getEdgeTypes() {
		return Arrays.asList(DigitalInEdgeType.values());
	}

	@Override
	public DigitalInEdgeType getEdgeType() {
		return edgeType;
	}

	@Override
	public void setEdgeType(final DigitalInEdgeType edgeType) {

		// Marks edge type as the active choice even in TIMINGMODE, just as setSamplingInterval
		// does for the sampling choice.
		setChoiceSelect(EDGE_TYPE_CHOICE);

		final DigitalInEdgeType oldValue = this.edgeType;
		this.edgeType = edgeType;
		getPcs().firePropertyChange("edgeType", oldValue, this.edgeType);
	}

	@Override
	public boolean isThresholdActive() {
		return true;
	}

	@Override
	public boolean isThresholdEditable() {
		return true;
	}

	@Override
	public int getThreshold() {
		return threshold;
	}

	@Override
	public void setThreshold(final int threshold) {
		final int oldValue = this.threshold;
		this.threshold = threshold;
		getPcs().firePropertyChange("threshold", oldValue, this.threshold);
	}

	@Override
	public TMRange<Long> getThresholdInterval() {
		// The range is a TMRange of Long although the threshold itself is an int, and it comes
		// from the FPGA config rather than the defaults.
		return fpga.getThreshold().getRange();
	}

	@Override
	public List<DigitalInProtocol> getProtocols() {
		return fpga.getSupportedProtocols();
	}

	@Override
	public List<DigitalInPolarity> getPolarities() {
		return fpga.getSupportedPolarities();
	}

	@Override
	public boolean isEnhancedWakeUpConfiguration() {
		return fpga.isEnhancedWakeUpConfiguration();
	}

	/**
	 * Final because the constructor calls it; a null here makes getForwardDelayInterval throw.
	 */
	public final void setDefaults(final DigitalInConfigDefaults defaults) {
		this.defaults = defaults;
	}
}
