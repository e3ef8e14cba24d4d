/*
 * Rapid main board: analog channel 0 has no separate ground, and every other analog channel
 * reports NoGround.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.GroundConnectionType;

public class MainBoardBPRapid implements MainBoard {
    @Override
    public String getMBLongName() {
        return "blue PiraT Rapid";
    }

    @Override
    public String getMBShortName() {
        return "bPRapid";
    }

    @Override
    public GroundConnectionType getAnalogGroundConnectionType(int channelID) {
        return channelID == 0 ? GroundConnectionType.NoSeparateGround : GroundConnectionType.NoGround;
    }

    @Override
    public GroundConnectionType getDigitalGroundConnectionType(int channelID) {
        // Digital channels report NoGround for every ID, channel 0 included, unlike the analog
        // rule.
        return GroundConnectionType.NoGround;
    }
}
