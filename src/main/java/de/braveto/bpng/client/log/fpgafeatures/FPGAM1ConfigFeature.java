/*
 * Feature for the FPGAM1 configuration tied to CFT_FPGA_MINI1, overriding isActive so that it also
 * requires a config version.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

public class FPGAM1ConfigFeature extends AbstractFPGAConfigFeature {

	@Override
	public boolean isActive(ConfigPackage configPackage) {
		// Active only with the device feature on and a version of CLIENT_CONFIG_VERSION_8_0_0 or
		// higher; && skips the version check when the feature is off.
		return configPackage.isDeviceFeatureActive(ConfigFileType.CFT_FPGA_MINI1) &&
			   configPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_0);
	}

	@Override
	protected String getConfigRootTag() {
		return "FPGAM1";
	}

	@Override
	protected ConfigFileType getConfigFileType() {
		return ConfigFileType.CFT_FPGA_MINI1;
	}
}
