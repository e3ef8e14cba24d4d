/*
 * Feature for the FPGA mini 3 configuration, read under root tag FPGAM3. It is active only when
 * the package has the CFT_FPGA_MINI3 device feature and a config version of at least
 * CLIENT_CONFIG_VERSION_8_1_1.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;
import de.braveto.bpng.client.log.fpga.FPGAConfig;

public class FPGAM3ConfigFeature extends AbstractFPGAConfigFeature {

	@Override
	public boolean isActive(ConfigPackage configPackage) {
		return configPackage.isDeviceFeatureActive(ConfigFileType.CFT_FPGA_MINI3) &&
		 	   configPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_1_1);
	}
	
	@Override
	protected void onReadingFinished(FPGAConfig fpgaConfig) {
		// Once reading has finished, serial channel 3 is coupled with the ECL channel, so
		// CouplingSerialECL looks for a serial channel with ID 3 in the same package.
		fpgaConfig.addCoupling(new CouplingSerialECL(3));
	}

	@Override
	protected String getConfigRootTag() {
		return "FPGAM3";
	}
	
	@Override
	protected ConfigFileType getConfigFileType() {
		return ConfigFileType.CFT_FPGA_MINI3;
	}
}
