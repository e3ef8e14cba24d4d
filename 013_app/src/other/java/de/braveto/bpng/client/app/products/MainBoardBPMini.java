/*
 * Fixed description of the Mini main board: constant names, FPGAE always supported, and ground
 * type chosen only by whether the channel id is zero.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.GroundConnectionType;

/**
 * Abstraction of the blue PiraT Mini main board.
 */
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
	public boolean supportsFpgae() {
		return true;
	}

	
	@Override
	public GroundConnectionType getAnalogGroundConnectionType(int channelID) {
		// Channel 0 has no ground; any other id, including negative ones, e.g. 3 or -1, gives
		// common analog/digital ground.
		return channelID == 0 ? GroundConnectionType.NoGround : GroundConnectionType.CommonAnalogDigitalGround;
	}
	

	@Override
	public GroundConnectionType getDigitalGroundConnectionType(int channelID) {
		return channelID == 0 ? GroundConnectionType.NoGround : GroundConnectionType.CommonAnalogDigitalGround;
	}
	
}
