/*
 * First-generation BP2 board without FPGAE. Analog channel 0 has no ground; every other channel
 * ID, including negative ones, gets a private ground.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.GroundConnectionType;

public class MainBoardBP2v1x extends MainBoardBP2 {
	@Override
	public String getMBLongName() {
		return "blue PiraT2";
	}

	@Override
	public String getMBShortName() {
		return "bP2";
	}

	@Override
	public boolean supportsFpgae() {
		return false;
	}

	@Override
	public String getLicenseToolId() {
		return "BluePiraT 2";
	}

	@Override
	public GroundConnectionType getAnalogGroundConnectionType(int channelID) {
		return channelID == 0 ? GroundConnectionType.NoGround : GroundConnectionType.PrivateGround;
	}

}
