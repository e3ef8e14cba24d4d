package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.GroundConnectionType;

/**
 * Interface for objects that provide information about a main board.
 * This might be e.g. product type and version.
 */
public interface MainBoard {

	/**
	 * @return short name of the main board
	 */
	String getMBShortName();
	
	
	/**
	 * @return full name of the main board
	 */
	String getMBLongName();

	
	/**
	 * @return true if the main board has a FPGAE / if it is a "5E"/"5.x" product
	 */
	boolean supportsFpgae();

	
	/**
	 * @param channelID Analog input channel unique ID (see TM device).
	 * @return Type of connection between signal ground and system ground (chassis) for the given analog channel.
	 */
	GroundConnectionType getAnalogGroundConnectionType(int channelID);

	
	/**
	 * @param channelID Digital input channel unique ID (see TM device).
	 * @return Type of connection between signal ground and system ground (chassis) for the given digital channel.
	 */
	GroundConnectionType getDigitalGroundConnectionType(int channelID);

}
