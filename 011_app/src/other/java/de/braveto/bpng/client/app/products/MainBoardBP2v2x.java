/*
 * Supplies the names and license id of the BP2 5E board, which reports FPGAE support, plus its
 * analog grounding rule.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.GroundConnectionType;

/**
 * MainBoard of BP2 5E devices (software version 2.x)
 *
 */
public class MainBoardBP2v2x extends MainBoardBP2 {

    @Override
    public String getMBLongName() {
	return "BLUEPIRAT 2 5E";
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
	return "BLUEPIRAT 2 5E";
    }

    /**
     * Channels 0 and 1 give NoSeparateGround and channel 2 and above give PrivateGround; negative
     * ids also pass the test and give NoSeparateGround.
     */
    @Override
    public GroundConnectionType getAnalogGroundConnectionType(int channelID) {
	return channelID <= 1 ? GroundConnectionType.NoSeparateGround : GroundConnectionType.PrivateGround;
    }

}
