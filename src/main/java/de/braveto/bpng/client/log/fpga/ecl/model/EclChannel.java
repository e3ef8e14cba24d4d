/*
 * Holds per-channel ECL settings on top of the inherited properties, adding wake-up and keep-awake
 * flags whose setters notify property-change listeners. A channel is built either empty or from an
 * ECLConfigDefaults object that seeds every setting at once.
 */
package de.braveto.bpng.client.log.fpga.ecl.model;

import de.braveto.bpng.client.log.ecl.ECLProperties;

/**
 * Class for FPGA ECL channel-specific configuration.
 */
public class EclChannel extends ECLProperties {

	private boolean wakeUp;

	private boolean keepAwake;

	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.ecl.model.JiBX_binding_01Factory|";

	public EclChannel() {
		super();
	}

	/**
	 * wakeUp and keepAwake are written straight into the fields, so no change events fire during
	 * construction, and a null defaults argument throws NullPointerException.
	 */
	public EclChannel(int packageId, ECLConfigDefaults defaults) {
		this();
		this.setPackageId(packageId);
		this.setActive(defaults.isActive());
		wakeUp = defaults.isWakeUp();
		keepAwake = defaults.isKeepAwake();
		this.setEclNodeClass(defaults.getEclNodeClass());
		this.setEclNodeClassRange(defaults.getEclNodeClassRange());
	}

	@Override
	public boolean isWakeUp() {
		return wakeUp;
	}

	@Override
	public void setWakeUp(boolean wakeUp) {
		boolean oldValue = this.wakeUp;
		this.wakeUp = wakeUp;
		this.getPcs().firePropertyChange("wakeUp", oldValue, this.wakeUp);
	}

	@Override
	public boolean isKeepAwake() {
		return keepAwake;
	}

	@Override
	public void setKeepAwake(boolean keepAwake) {
		boolean oldValue = this.keepAwake;
		this.keepAwake = keepAwake;
		this.getPcs().firePropertyChange("keepAwake", oldValue, this.keepAwake);
	}

	/**
	 * Always true here, so this channel type reports both flags as supported.
	 */
	@Override
	public boolean isWakeable() {
		return true;
	}

	@Override
	public boolean isKeepAwakable() {
		return true;
	}

}
