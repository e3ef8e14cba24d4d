/*
 * Non-display Mini-family logger: touch off and logging on are final, and it has two Ethernet
 * interfaces. The CAN clock and bridging depend on the config version.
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
	public final boolean isLoggingDevice() {
		return true;
	}

	@Override
	public int getCANBaseClock(TMVersionNumber configVersion) {
		// Config 8.4.0 or later gives 40 and older configs give 50. A null version throws a
		// NullPointerException.
		return configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_4_0) ? 40 : 50;
	}

	@Override
	public int getEthInterfaceCount() {
		return 2;
	}


	@Override
	public boolean isEth0Eth1Bridgeable(TMVersionNumber configVersion) {
		// Bridging is reported only from config 8.7.0 on.
		return configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0);
	}


}
