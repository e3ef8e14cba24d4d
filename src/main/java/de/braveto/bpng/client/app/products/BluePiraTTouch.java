/*
 * Display product with its own fixed names in place of the board's names. It reports no FPGAE and
 * counts as a logging device.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FPGAEType;

public class BluePiraTTouch extends BluePiraTMiniDisplay {

	public BluePiraTTouch(MainBoardBPMini mainBoard) {
		super(mainBoard);
	}

	@Override
	public FPGAEType getFpgae() {
		return FPGAEType.FPGAE_NONE;
	}

	@Override
	public String getProductLongName() {
		return "blue PiraT Touch";
	}

	@Override
	public String getProductShortName() {
		return "bPTouch";
	}

	@Override
	public String getLicenseToolId() {
		// Returns "blue PiraT Touch", so changing the long name also changes the license id.
		return getProductLongName();
	}

	@Override
	public boolean isLoggingDevice() {
		return true;
	}

	@Override
	public String getProductsHtmlLabel() {
		return "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">blue PiraT Touch</p>";
	}
}
