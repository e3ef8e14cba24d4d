package de.braveto.bpng.client.nativelib;

/**
 * Analog port configuration that can be set manually instead of reading it from the device first.
 * Channel, Port and CAN ID describe a virtual channel of the measurement data.
 */
public class AnalogPortPseudoSettings implements Cloneable
{
	/**
	 * Defines if the Analog Input generates virtual Channels within a measurement
	 */
	public  boolean isActive = false;
	
	/**
	 * Defines the analog port
	 */
	public  int     port = -1;
	
	/**
	 * Defines the Can port added to the virtual bus 
	 */
	public  int    canChannel = -1;
	
	/**
	 * CAN ID added to the virtual bus.
	 */
	public  int    canID = -1;
	
	/**
	 * Path of a dbc specification for this virtual channel.
	 */
	public String dbcPath = "";
	
	/**
	 * Shallow copy via Object.clone; all fields are primitives or an immutable String, so the copy
	 * shares no mutable state with the original.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
}
