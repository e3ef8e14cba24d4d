/*
 * Mainboard FPGA configuration read under root tag MainboardFPGAAConfiguration and tied to
 * CFT_LIN_UART; everything else, activation included, is inherited from AbstractFPGAConfigFeature.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.log.fpga.AbstractFPGAConfigFeature;

public class FPGAAConfigFeature extends AbstractFPGAConfigFeature{

	@Override
	protected String getConfigRootTag() {
		return "MainboardFPGAAConfiguration";
	}

	@Override
	protected ConfigFileType getConfigFileType() {
		return ConfigFileType.CFT_LIN_UART;
	}
}
