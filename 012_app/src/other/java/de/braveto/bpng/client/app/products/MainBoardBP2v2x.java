/*
 * BP2 5E board with FPGAE support. Analog channels 0 and 1 have no ground, and higher channels
 * have a private ground.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.GroundConnectionType;

public class MainBoardBP2v2x extends MainBoardBP2 {
	@Override
	public String getMBLongName() {
		return "blue PiraT2 5E";
	}

	@Override
	public String getMBShortName() {
		return "bP2_5E";
	}

	@Override
	public boolean supportsFpgae() {
		return true;
	}

	@Override
	public String getLicenseToolId() {
		return "blue PiraT2 5E";
	}

	@Override
	public GroundConnectionType getAnalogGroundConnectionType(int channelID) {
		// The <= test also gives NoGround to any negative ID.
		return channelID <= 1 ? GroundConnectionType.NoGround : GroundConnectionType.PrivateGround; }
}
