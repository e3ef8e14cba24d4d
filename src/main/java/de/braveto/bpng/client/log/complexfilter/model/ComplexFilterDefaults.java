/*
 * Carries default complex filter settings: an active flag, a version string, a ring buffer size
 * and a range object that goes with that size.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import de.braveto.bpng.client.app.util.TMRange;

public class ComplexFilterDefaults {
	private boolean active;
	private String version;

	/**
	 * Defaults to 50, inside the 30 to 70 range set by the constructor. setRingBufferSize stores
	 * any int without comparing it to the range.
	 */
	private int ringBufferSize = 50;
	private TMRange<Integer> ringBufferSizeRange;
	
	public ComplexFilterDefaults() {
		version = "";
		active = false;
		ringBufferSizeRange = new TMRange<Integer>(30, 70);
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean isActive) {
		this.active = isActive;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getRingBufferSize() {
		return ringBufferSize;
	}

	public void setRingBufferSize(int ringBufferSize) {
		this.ringBufferSize = ringBufferSize;
	}
	
	public TMRange<Integer> getRingBufferSizeRange() {
		return ringBufferSizeRange;
	}
	
	public void setRingBufferSizeRange(TMRange<Integer> ringBufferSizeRange) {
		this.ringBufferSizeRange = ringBufferSizeRange;
	}
}
