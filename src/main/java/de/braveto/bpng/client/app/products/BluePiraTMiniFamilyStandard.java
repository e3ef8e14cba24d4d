/*
 * Non-touch logging variants of the Mini family, whose CAN clock and eth0/eth1 bridging depend on
 * the client config version passed in.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;

public abstract class BluePiraTMiniFamilyStandard extends BluePiraTMiniFamily {
    public BluePiraTMiniFamilyStandard(MainBoard mainBoard) {
        super(mainBoard);
    }

    @Override
    public final boolean isTouchDevice() {
        return false;
    }

    @Override
    public boolean isLoggingDevice() {
        return true;
    }

    @Override
    public int getCANBaseClock(TMVersionNumber configVersion) {
        // Example: a config at or above CLIENT_CONFIG_VERSION_8_4_0 gets 40 and an older one gets
        // 50; configVersion must not be null since it is dereferenced.
        return configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_4_0) ? 40 : 50;
    }

    @Override
    public int getEthInterfaceCount() {
        return 2;
    }

    @Override
    public boolean isEth0Eth1Bridgeable(TMVersionNumber configVersion) {
        return configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0);
    }
}
