/*
 * Mini main board with identical analog and digital ground rules: channel 0 has no separate
 * ground, and every other ID, negatives included, uses CommonAnalogDigitalGround.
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
        return channelID == 0 ? GroundConnectionType.NoSeparateGround : GroundConnectionType.CommonAnalogDigitalGround;
    }

    @Override
    public GroundConnectionType getDigitalGroundConnectionType(int channelID) {
        // Mirrors the analog rule, so both calls always agree for the same channel ID.
        return channelID == 0 ? GroundConnectionType.NoSeparateGround : GroundConnectionType.CommonAnalogDigitalGround;
    }
}
