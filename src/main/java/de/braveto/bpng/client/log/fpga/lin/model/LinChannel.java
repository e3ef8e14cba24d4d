/*
 * Holds one LIN channel's settings. The inherited setters take active state, baud rate, unit,
 * sample position and version. Wake-up, keep-awake and no-message-lost flags fire property change
 * events through the inherited support, while wakeable and keepAwakeable are capability flags that
 * LinConfiguration sets from the FPGA config without events.
 */
package de.braveto.bpng.client.log.fpga.lin.model;

import de.braveto.bpng.client.log.linuart.LINProperties;

public class LinChannel extends LINProperties {
	private boolean wakeUp;
	private boolean keepAwake;
	private boolean wakeable;
	private boolean keepAwakeable;
	private boolean nml;
	
	public final static String JiBX_bindingList	=
	    "|de.braveto.bpng.client.log.fpga.lin.JiBX_binding_01Factory"
	    +"|de.braveto.bpng.client.log.fpga.lin.JiBX_binding_02Factory"
	    +"|";

	public LinChannel() {}

	/**
	 * Builds a channel from schema defaults, which must not be null. The three flags are written
	 * to the fields directly, so no change event fires for them while the channel is built.
	 */
	public LinChannel(int channelID, int configId, LinConfigDefaults defaults) {
		super(channelID, configId);
		
		setActive(defaults.isActive());
		this.wakeUp = defaults.isWakeUp();
		this.keepAwake = defaults.isKeepAwake();
		this.nml = defaults.isNoMessageLostMode();
		setBaudrate(defaults.getBaudRate());
		setBaudrateUnit(defaults.getBaudRateUnit());
		setSamplePosition(defaults.getSamplePosition());
		setVersion(defaults.getVersion());
	}

	public boolean isWakeUp() {
		return wakeUp;
	}

	public void setWakeUp(boolean wakeUp) {
		boolean oldAttribute = this.wakeUp;
		this.wakeUp = wakeUp;
		// Listeners get old and new value, and PropertyChangeSupport fires nothing when both are
		// equal.
		getPcs().firePropertyChange("wakeUp", oldAttribute, this.wakeUp);
	}
	
	public boolean isKeepAwakable() {
		return keepAwakeable;
	}
	
	public void setKeepAwakeable(boolean keepAwakeable) {
		// Capability flag only: no event fires, unlike the keepAwake setter.
		this.keepAwakeable = keepAwakeable;
	}
	
	public boolean isKeepAwake() {
		return keepAwake;
	}
	
	public void setKeepAwake(boolean keepAwake) {
		boolean oldAttribute = this.keepAwake;
		this.keepAwake = keepAwake;
		getPcs().firePropertyChange("keepAwake", oldAttribute, this.keepAwake);
	}
	
	public boolean isNoMessageLostMode() {
		return nml;
	}
	
	public void setNoMessageLostMode(boolean nml) {
		boolean oldAttribute = this.nml;
		this.nml = nml;
		// The event is named "noMessageLostMode", after the accessor pair, not after the field
		// nml.
		getPcs().firePropertyChange("noMessageLostMode", oldAttribute, this.nml);
	}

	public boolean isWakeable() {
		return wakeable;
	}

	public void setWakeable(boolean wakeable) {
		this.wakeable = wakeable;
	}

}
