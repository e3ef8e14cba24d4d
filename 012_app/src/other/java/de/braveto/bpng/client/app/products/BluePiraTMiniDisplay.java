/*
 * Narrows the Mini family to display devices. Touch is on and cannot be overridden, Android is
 * reported, and there is one Ethernet interface with no bridging and no spy channels. The CAN base
 * clock is a fixed 50 for every config version.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.TMVersionNumber;

public abstract class BluePiraTMiniDisplay extends BluePiraTMiniFamily {

    public BluePiraTMiniDisplay(MainBoardBPMini mainBoard) {
        super(mainBoard);
    }

    @Override
    public String getProductFileNamePrefix() {
        // No variant suffix is added, so the prefix is just the short name, for example bPTouch.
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
    public int getEthernetSpyChannelCount() {
        return 0;
    }

    @Override
    public boolean hasAndroidOS() {
        return true;
    }
}
