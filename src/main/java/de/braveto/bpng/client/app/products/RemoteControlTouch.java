/*
 * Display product that is not a logging device. It has fixed names and label, and reports no
 * FPGAE.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FPGAEType;

public class RemoteControlTouch extends BluePiraTMiniDisplay {
	public RemoteControlTouch(MainBoardBPMini mainBoard) {
		super(mainBoard);
	}

	@Override
	public String getProductLongName() {
		return "Remote Control Touch";
	}

	@Override
	public String getProductShortName() {
		return "RCTouch";
	}

	@Override
	public String getLicenseToolId() {
		// A fixed string unrelated to the long name, unlike Remote and Touch, which reuse theirs.
		return "Remote Control";
	}

	@Override
	public FPGAEType getFpgae() {
		return FPGAEType.FPGAE_NONE;
	}

	@Override
	public boolean isLoggingDevice() {
		return false;
	}

	@Override
	public String getProductsHtmlLabel() {
		return "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">Remote Control Touch</p>";
	}
}
