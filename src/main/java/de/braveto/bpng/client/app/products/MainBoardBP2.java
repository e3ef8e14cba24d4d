/*
 * Common base for the two BP2 board revisions: digital channels never have a separate ground,
 * whatever the channel ID.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.GroundConnectionType;

public abstract class MainBoardBP2 implements MainBoard {
    @Override
    public GroundConnectionType getDigitalGroundConnectionType(int channelID) {
        return GroundConnectionType.NoSeparateGround;
    }

    public abstract String getLicenseToolId();
    public abstract boolean supportsFpgae();
}
