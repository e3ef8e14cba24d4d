/*
 * Second BP2 board revision, the one that reports FPGAE support and switches BluePiraT2 to its 5E
 * FPGAE type and label.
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
        // Channels 0 and 1, and negative IDs, get NoSeparateGround; channel 2 and up get
        // PrivateGround.
        return channelID <= 1 ? GroundConnectionType.NoSeparateGround : GroundConnectionType.PrivateGround;
    }
}
