/*
 * FPGA configuration read under root tag FPGAC and tied to CFT_CAN_FPGAC; everything else,
 * activation included, is inherited from AbstractFPGAConfigFeature.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

public class FPGACConfigFeature extends AbstractFPGAConfigFeature{

	@Override
	protected ConfigFileType getConfigFileType() {
		return ConfigFileType.CFT_CAN_FPGAC;
	}

	@Override
	protected String getConfigRootTag() {
		return "FPGAC";
	}

}
