/*
 * Feature for the FPGAMFR configuration tied to CFT_FPGA_MINI_FLEXRAY, overriding isActive so that
 * it also requires a config version.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

public class FPGAMFRConfigFeature extends AbstractFPGAConfigFeature {

	@Override
	public boolean isActive(ConfigPackage configPackage) {
		// Active only with the device feature on and a version of CLIENT_CONFIG_VERSION_8_1_1 or
		// higher; && skips the version check when the feature is off.
		return configPackage.isDeviceFeatureActive(ConfigFileType.CFT_FPGA_MINI_FLEXRAY) && 
			   configPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_1_1);
	}

	@Override
	protected String getConfigRootTag() {
		return "FPGAMFR";
	}

	@Override
	protected ConfigFileType getConfigFileType() {
		return ConfigFileType.CFT_FPGA_MINI_FLEXRAY;
	}
}
