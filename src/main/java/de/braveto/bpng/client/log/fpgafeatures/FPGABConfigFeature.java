/*
 * Mainboard FPGA configuration read under root tag MainboardFPGABConfiguration and tied to
 * CFT_CAN_FPGAB; everything else, activation included, is inherited from
 * AbstractFPGAConfigFeature.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

public class FPGABConfigFeature extends AbstractFPGAConfigFeature{

	@Override
	protected String getConfigRootTag() {
		return "MainboardFPGABConfiguration";
	}

	@Override
	protected ConfigFileType getConfigFileType() {
		return ConfigFileType.CFT_CAN_FPGAB;
	}
}
