package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.GroundConnectionType;

/**
 * MainBoard of BPRapid devices (BPRapid and all other devices based on the BPRapid MainBoard).
 *
 */
public class MainBoardBPRapid implements MainBoard {

    @Override
    public String getMBLongName() {
	return "BLUEPIRAT Rapid";
    }

    @Override
    public String getMBShortName() {
	return "bPRapid";
    }

    /**
     * Only analog channel 0 is reported as NoSeparateGround; others are NoGround.
     */
    @Override
    public GroundConnectionType getAnalogGroundConnectionType(int channelID) {
	return (channelID == 0) ? GroundConnectionType.NoSeparateGround : GroundConnectionType.NoGround;
    }

    /**
     * Every digital channel reports NoGround regardless of id.
     */
    @Override
    public GroundConnectionType getDigitalGroundConnectionType(int channelID) {
	return GroundConnectionType.NoGround;
    }

}
