/*
 * Feature tied to CFT_FPGA_MINI_BPREMOTE whose configuration is read under root tag FPGAMRCTouch.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

public class FPGAMBPRemoteConfigFeature extends AbstractFPGAConfigFeature {

    @Override
    public boolean isActive(ConfigPackage configPackage) {
        // There is no version check here, so any config version qualifies once the device feature
        // is on.
        return configPackage.isDeviceFeatureActive(ConfigFileType.CFT_FPGA_MINI_BPREMOTE);
    }

	@Override
	protected String getConfigRootTag() {
		return "FPGAMRCTouch";
	}
	
	@Override
	protected ConfigFileType getConfigFileType() {
		return ConfigFileType.CFT_FPGA_MINI_BPREMOTE;
	}

}
