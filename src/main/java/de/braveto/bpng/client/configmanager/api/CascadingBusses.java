package de.braveto.bpng.client.configmanager.api;

/**
 * Cascading types of Busses with offsets.
 */
public enum CascadingBusses {
	/**
	 * The Ethernet-Spy range starts at 101 and the Ethernet range ends at 85, while the others
	 * span 1 to 99; MII_BUS and FPGAE_BUS share one display string.
	 */
	CAN_BUS(1, 99, "CAN"), LIN_BUS(1, 99, "LIN"), SERIAL_BUS(1, 99, "Serial"), ETHERNET_BUS(1, 85, "Ethernet"), ANALOG_BUS(1, 99, "Analog"), DIGITAL_IN_BUS(1, 99, "DigitalIn"), DIGITAL_OUT_BUS(1, 99, "DigitalOut"), FPGAE_BUS(101, 199, "Ethernet-Spy"), CAMERA_BUS(1, 99, "Camera"), FLEXRAY_BUS(1, 99, "FlexRay"), CCPXCP_ECU(1, 99, "CCP/XCP"), MII_BUS(1, 99, "Ethernet-Spy");
	/**
	 * Anything smaller or equal ISN't cascaded
	 */
	public final int min;

	/**
	 * Anything greater or equal than this isn't cascaded.
	 */
	public final int max;

	private String displayString;

	private CascadingBusses(final int min, final int max, final String displayString) {
		this.min = min;
		this.max = max;
		this.displayString = displayString;
	}
	
	/**
	 * The display string is returned, not the constant name, so name() must be used where the
	 * identifier is wanted.
	 */
	@Override
	public String toString() {
		return displayString;
	}
}
