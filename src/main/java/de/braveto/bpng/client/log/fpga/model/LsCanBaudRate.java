/*
 * Low speed CAN baud rates, each paired with its text form for XML; convert maps that text back
 * and returns null for unknown text.
 */
package de.braveto.bpng.client.log.fpga.model;

public enum LsCanBaudRate {

	_50000("50000"),
	_83333("83333"),
	_100000("100000"),
	_125000("125000");

	private final String value;

	private LsCanBaudRate(final String v) {
		value = v;
	}

	public String xmlValue() {
		return value;
	}

	public static LsCanBaudRate convert(final String vaule) {
		for (LsCanBaudRate inst : values()) {
			if (inst.xmlValue().equals(vaule)) {
				return inst;
			}
		}
		return null;
	}
}
