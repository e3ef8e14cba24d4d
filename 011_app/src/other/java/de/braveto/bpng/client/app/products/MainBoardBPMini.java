/*
 * Names the Mini board and maps channel ids to ground types, with analog and digital channels
 * following the same rule.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.GroundConnectionType;

/**
 * MainBoard of BPMini devices (BPMini and all other devices based on the BPMini MainBoard).
 *
 */
public class MainBoardBPMini implements MainBoard {

    @Override
    public String getMBLongName() {
	return "BLUEPIRAT Mini";
    }

    @Override
    public String getMBShortName() {
	return "bPMini";
    }

    /**
     * Channel 0 gives NoSeparateGround; any other id, including negative ones, gives
     * CommonAnalogDigitalGround.
     */
    @Override
    public GroundConnectionType getAnalogGroundConnectionType(int channelID) {
	return (channelID == 0) ? GroundConnectionType.NoSeparateGround : GroundConnectionType.CommonAnalogDigitalGround;
    }

    /**
     * Uses the same mapping as the analog method, so channel n reports the same type on both
     * sides.
     */
    @Override
    public GroundConnectionType getDigitalGroundConnectionType(int channelID) {
	return (channelID == 0) ? GroundConnectionType.NoSeparateGround : GroundConnectionType.CommonAnalogDigitalGround;
    }

}
