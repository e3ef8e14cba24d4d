/*
 * First BP2 board revision: no FPGAE support, and only analog channel 0 lacks a separate ground.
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
        // Any other ID, negative ones included, gets PrivateGround; for example, channel 1 is
        // PrivateGround here but NoSeparateGround on v2x.
        return channelID == 0 ? GroundConnectionType.NoSeparateGround : GroundConnectionType.PrivateGround;
    }
}
