/*
 * Rapid products take their long and short names straight from the Rapid board. They report no
 * FPGAE and use fixed license and label strings. Each concrete variant supplies the variant string
 * and the spy-channel count.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FPGAEType;

public abstract class BluePiraTRapid extends BluePiraTMiniFamilyStandard {

	public BluePiraTRapid(MainBoardBPRapid mb) {
		super(mb);
	}

	@Override
	public FPGAEType getFpgae() {
		return FPGAEType.FPGAE_NONE;
	}

	@Override
	public String getLicenseToolId() {
		return "blue PiraT Rapid";
	}

	@Override
	public String getProductFileNamePrefix() {
		// With the BRR12 variant this gives bPRapid_100Base-T1_12.
		return new StringBuilder(getProductShortName())
			.append('_')
			.append(getProductVariantString())
			.toString();
	}

	@Override
	public String getProductLongName() {
		return mainBoard.getMBLongName();
	}

	@Override
	public String getProductShortName() {
		return mainBoard.getMBShortName();
	}

	@Override
	public String getProductsHtmlLabel() {
		return "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">blue PiraT Rapid</p>";
	}

	protected abstract String getProductVariantString();

}
