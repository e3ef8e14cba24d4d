/*
 * Base for BP2 boards: every digital channel has no ground, and subclasses supply the license id
 * and FPGAE support.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.GroundConnectionType;

public abstract class MainBoardBP2 implements MainBoard {

	@Override
	public GroundConnectionType getDigitalGroundConnectionType(int channelID) {
		return GroundConnectionType.NoGround;
	}

	public abstract String getLicenseToolId();
	public abstract boolean supportsFpgae();
}
