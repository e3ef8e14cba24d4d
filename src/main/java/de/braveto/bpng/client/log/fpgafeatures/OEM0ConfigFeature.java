/*
 * Feature for the OEM0 configuration, read under root tag OEM0 and tied to CFT_OEM0, active
 * whenever that device feature is on, whatever the config version.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

public class OEM0ConfigFeature extends AbstractFPGAConfigFeature {

	@Override
	public boolean isActive(ConfigPackage configPackage) {
		return configPackage.isDeviceFeatureActive(ConfigFileType.CFT_OEM0);
	}
	
	@Override
	protected ConfigFileType getConfigFileType() {
		return ConfigFileType.CFT_OEM0;	
	}

	@Override
	protected String getConfigRootTag() {
		return "OEM0";
	}

}
