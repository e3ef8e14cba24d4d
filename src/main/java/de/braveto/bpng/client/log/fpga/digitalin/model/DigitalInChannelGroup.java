/*
 * Groups DigitalInChannel objects that share one FPGA digital-input config and exposes group-wide
 * settings. Each group getter reads the first channel in the list. Each setter pushes the new
 * value into every channel, which fires that channel's own event, and then fires one group event
 * through the group's own change support. addChannel gives each channel the group's
 * DigitalInConfig, which the channel's range queries need. Ranges and supported lists come from
 * that config, while the product type and config version come from the ConfigVariant.
 */
package de.braveto.bpng.client.log.fpga.digitalin.model;

import de.braveto.bpng.client.app.products.AIDIFPGAType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelGroup;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.fpga.model.DigitalInConfig;
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;
import de.braveto.bpng.client.log.global.DigitalInPolarity;
import de.braveto.bpng.client.log.global.DigitalInProtocol;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DigitalInChannelGroup implements DIChannelGroup {

	private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	/**
	 * Keeps insertion order, so the first channel added is the one whose values the group getters
	 * report.
	 */
	private final List<DigitalInChannel> channelList = new ArrayList<>();
	private final DigitalInConfig fpga;
	private final ConfigVariant variant;

	public DigitalInChannelGroup(final FPGA fpga, final ConfigVariant variant) {
		// Only the digital-input part of the FPGA is kept, and it is fetched once here.
		this.fpga = fpga.getDigitalIn();
		this.variant = variant;
	}

	/**
	 * Channels are appended and never deduplicated; the same channel added twice receives every
	 * group setter call twice.
	 */
	public void addChannel(final DigitalInChannel channel) {
		channelList.add(channel);
		channel.setFpga(fpga);
	}

	/**
	 * Returns the internal list itself, so a channel added through it skips setFpga and its range
	 * queries then throw.
	 */
	public List<DigitalInChannel> getChannelList() {
		return channelList;
	}

	@Override
	public AIDIFPGAType getAIDIFPGAType() {
		return variant.getProduct().getAIDIFPGAType();
	}

	public List<DigitalInEdgeType> getEdgeTypes() {
		return Arrays.asList(DigitalInEdgeType.values());
	}

	@Override
	public TMRange<Long> getSamplingIntervalRange() {
		return fpga.getSamplingInterval().getRange();
	}

	public boolean isThresholdActive() {
		return true;
	}

	@Override
	public TMRange<Long> getThresholdInterval() {
		return fpga.getThreshold().getRange();
	}

	public boolean isModeActive() {
		return true;
	}

	@Override
	public DigitalInMode getMode() {
		// Channels can differ if they were changed one by one; the group then reports only the
		// first channel's mode.
		if(channelList == null || channelList.isEmpty()) throw new UnsupportedOperationException("No di channels");
		return channelList.iterator().next().getMode();
	}

	public void setMode(final DigitalInMode newMode) {

		// Reading the old value first makes an empty group throw before any channel changes; the
		// result is also the group event's old value.
		final DigitalInMode oldValue = getMode();

		// Each DigitalInChannel.setMode also moves that channel's choice selector, so all channels
		// end up with the same active choice.
		for(final DIChannel channel : channelList){
			channel.setMode(newMode);
		}

		// PropertyChangeSupport fires nothing when the old and new values are equal, so setting
		// the mode the first channel already has sends no group event, although every channel
		// setter still runs.
		pcs.firePropertyChange("mode", oldValue, newMode);
	}

	@Override
	public DigitalInEdgeType getEdgeType() {
		if(channelList == null || channelList.isEmpty()) throw new UnsupportedOperationException("No di channels");
		return channelList.iterator().next().getEdgeType();
	}

	public void setEdgeType(final DigitalInEdgeType edgeType) {

		final DigitalInEdgeType oldValue = getEdgeType();

		for(final DIChannel channel : channelList){
			channel.setEdgeType(edgeType);
		}

		pcs.firePropertyChange("edgeType", oldValue, edgeType);
	}

	public List<DigitalInMode> getModeTypes() {
		return Arrays.asList(DigitalInMode.values());
	}

	@Override
	public int getThreshold() {
		if(channelList == null || channelList.isEmpty()) throw new UnsupportedOperationException("No di channels");
		return channelList.iterator().next().getThreshold();
	}

	public void setThreshold(final int threshold) {

		final int oldValue = getThreshold();

		for(final DIChannel channel : channelList){
			channel.setThreshold(threshold);
		}

		// For example, with the first channel at 7000, setThreshold(5000) fires one group event
		// from 7000 to 5000 after all channels are updated, while setThreshold(7000) fires none.
		pcs.firePropertyChange("threshold", oldValue, threshold);
	}

	public boolean isThresholdEditable() {
		return true;
	}

	public boolean isSamplingIntervallSupported() {
		return true;
	}

	@Override
	public long getSamplingInterval() {
		if(channelList == null || channelList.isEmpty()) throw new UnsupportedOperationException("No di channels");
		return channelList.iterator().next().getSamplingInterval();
	}

	public void setSamplingInterval(final long samplingInterval) {

		final long oldValue = getSamplingInterval();

		for(final DIChannel channel : channelList){
			channel.setSamplingInterval(samplingInterval);
		}

		pcs.firePropertyChange("samplingInterval", oldValue, samplingInterval);
	}

	/**
	 * One name per channel in list order, each built with both naming flags false; an empty group
	 * gives an empty list instead of throwing.
	 */
	public List<String> getChannels() {

		final List<String> retVal = new ArrayList<>();

		for(final Channel channel : channelList){
			retVal.add(ConfigPropertiesBase.createNameForChannel(channel, false, false));
		}

		return retVal;
	}

	public List<DigitalInProtocol> getProtocols() {
		return fpga.getSupportedProtocols();
	}

	public List<DigitalInPolarity> getPolarities() {
		return fpga.getSupportedPolarities();
	}

	public void setPackageId(final int id) {
		// intentionally empty
	}

	// -------- property change support

	@Override
	public void addPropertyChangeListener(final PropertyChangeListener listener) {

		if(pcs != null){
			pcs.addPropertyChangeListener(listener);
		}
	}

	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		// Unlike the add method, this has no null guard on pcs.
		pcs.removePropertyChangeListener(listener);
	}

	@Override
	public TMVersionNumber getConfigVersion() {
		return variant.getConfigVersion();
	}

	public boolean isEnhancedWakeUpConfiguration() {
		return fpga.isEnhancedWakeUpConfiguration();
	}

	public int getMinimumWakeUpDuration() {
		if(channelList == null || channelList.isEmpty()) throw new UnsupportedOperationException("No di channels");
		return channelList.iterator().next().getMinimumWakeUpDuration();
	}

	public void setMinimumWakeUpDuration(final int minimumWakeUpDuration) {

		// Like the other setters, this throws UnsupportedOperationException on an empty group
		// before changing anything.
		final int oldValue = getMinimumWakeUpDuration();

		for(final DIChannel channel : channelList){
			channel.setMinimumWakeUpDuration(minimumWakeUpDuration);
		}

		pcs.firePropertyChange("minimumWakeUpDuration", oldValue, minimumWakeUpDuration);
	}
}
