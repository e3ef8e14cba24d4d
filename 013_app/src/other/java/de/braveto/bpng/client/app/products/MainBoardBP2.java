package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.GroundConnectionType;

/**
 * Base class shared by blue PiraT2 v1.x and v2.x main boards.
 */
public abstract class MainBoardBP2 implements MainBoard {

	/**
	 * Digital channels on these boards never have a ground connection, whatever the channel ID.
	 */
	@Override
	public GroundConnectionType getDigitalGroundConnectionType(int channelID) {
		return GroundConnectionType.NoGround;
	}
	
	
	public abstract String getLicenseToolId();
	
}
