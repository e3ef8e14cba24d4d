/*
 * Board contract that products rely on for names and for per-channel analog and digital ground
 * types.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.GroundConnectionType;

public interface MainBoard {

	String getMBShortName();
	String getMBLongName();

	GroundConnectionType getAnalogGroundConnectionType(int channelID);
	GroundConnectionType getDigitalGroundConnectionType(int channelID);
}
