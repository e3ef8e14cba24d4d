/*
 * Touch-display variant of the Mini family: one Ethernet interface, a CAN base clock fixed at 50
 * whatever the config version, no eth0/eth1 bridging, Android OS, and a file prefix equal to the
 * product short name.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.TMVersionNumber;

public abstract class BluePiraTMiniDisplay extends BluePiraTMiniFamily {
    public BluePiraTMiniDisplay(MainBoardBPMini mainBoard) {
        super(mainBoard);
    }

    @Override
    public String getProductFileNamePrefix() {
        return getProductShortName();
    }

    @Override
    public int getEthInterfaceCount() {
        return 1;
    }

    @Override
    public int getCANBaseClock(TMVersionNumber configVersion) {
        return 50;
    }

    @Override
    public final boolean isTouchDevice() {
        return true;
    }

    @Override
    public boolean isEth0Eth1Bridgeable(TMVersionNumber configVersion) {
        return false;
    }

    @Override
    public boolean hasAndroidOS() {
        return true;
    }
}
