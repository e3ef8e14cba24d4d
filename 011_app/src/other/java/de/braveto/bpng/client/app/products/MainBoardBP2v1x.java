/*
 * Supplies the names and license id of the BP2 board without FPGAE support, plus its analog
 * grounding rule.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.GroundConnectionType;

/**
 * MainBoard of BP2 devices with software version 1.x
 *
 */
public class MainBoardBP2v1x extends MainBoardBP2 {

    @Override
    public String getMBLongName() {
	return "BLUEPIRAT 2";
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

    /**
     * Only channel 0 gives NoSeparateGround; channel 1, channel 5 and negative ids all give
     * PrivateGround.
     */
    @Override
    public GroundConnectionType getAnalogGroundConnectionType(int channelID) {
	return channelID == 0 ? GroundConnectionType.NoSeparateGround : GroundConnectionType.PrivateGround;
    }

}
