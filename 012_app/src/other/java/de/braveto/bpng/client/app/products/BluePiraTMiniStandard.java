/*
 * Builds Mini product names by appending the variant to the Mini board's names. The license id and
 * HTML label are fixed for all variants. FPGAE is always FPGAE_BP_MINI, and no Ethernet spy
 * channels are reported.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FPGAEType;

public abstract class BluePiraTMiniStandard extends BluePiraTMiniFamilyStandard {

	public BluePiraTMiniStandard(MainBoardBPMini mainBoard) {
		super(mainBoard);
	}

	protected abstract String getProductVariantString();

	@Override
	public String getProductLongName() {
		return createName(mainBoard.getMBLongName());
	}

	@Override
	public String getProductShortName() {
		return createName(mainBoard.getMBShortName());
	}

	@Override
	public String getLicenseToolId() {
		return "BluePiraT Mini";
	}

	@Override
	public String getProductFileNamePrefix() {
		// Uses the board's short name, not getProductShortName, so the variant is not repeated:
		// the result is bPMini_CAN, not bPMini CAN_CAN.
		return new StringBuilder(mainBoard.getMBShortName())
			.append('_')
			.append(getProductVariantString()).toString();
	}

	@Override
	public FPGAEType getFpgae() {
		return FPGAEType.FPGAE_BP_MINI;
	}

	private String createName(String prefix) {
		String suffix = getProductVariantString();
		// An empty variant returns the board name unchanged instead of adding a trailing space.
		if ("".equals(suffix)) {
			return prefix; // no suffix
		}
		// For the CAN variant, "blue PiraT Mini" becomes "blue PiraT Mini CAN".
		return new StringBuilder(prefix).append(' ').append(suffix).toString();
	}

	@Override
	public String getProductsHtmlLabel() {
		return "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">blue PiraT Mini</p>";
	}

	@Override
	public int getEthernetSpyChannelCount() {
		return 0;
	}

}
