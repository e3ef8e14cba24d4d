package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

/**
 * One group of neighbouring sockets within a {@link LoggingMode} that share one port mode, e.g.
 * two sockets forming a tap. The size is the number of sockets the group spans.
 */
public class LoggingModeGroup
{
	private final int size;
	private final String name;

	/**
	 * Values are stored unchecked; a null name or negative size is kept.
	 */
	public LoggingModeGroup(int size, String name) {
		this.size = size;
		this.name = name;
	}

	/**
	 * @return the number of sockets in this group
	 */
	public int getSize() {
		return this.size;
	}

	/**
	 * @return the display name of the group's mode
	 */
	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		// Size and name are joined as given, so a size of 2 and the name "X" give "2x X".
		return size + "x " + name;
	}
}
