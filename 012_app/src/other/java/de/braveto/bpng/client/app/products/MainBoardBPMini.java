/*
 * Mini board names and ground layout. Channel 0 has no ground on both the analog and digital side,
 * and every other channel ID gets the common analog-digital ground.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.GroundConnectionType;

public class MainBoardBPMini implements MainBoard {

	@Override
	public String getMBLongName() {
		return "blue PiraT Mini";
	}

	@Override
	public String getMBShortName() {
		return "bPMini";
	}

	@Override
	public GroundConnectionType getAnalogGroundConnectionType(int channelID) {
		return channelID == 0 ? GroundConnectionType.NoGround : GroundConnectionType.CommonAnalogDigitalGround;
	}

	@Override
	public GroundConnectionType getDigitalGroundConnectionType(int channelID) {
		return channelID == 0 ? GroundConnectionType.NoGround : GroundConnectionType.CommonAnalogDigitalGround;
	}
}
