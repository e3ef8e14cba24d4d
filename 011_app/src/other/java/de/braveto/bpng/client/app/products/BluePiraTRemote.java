/*
 * A Mini-board display product that replaces every board-derived name with fixed BLUEPIRAT Remote
 * strings, reports no FPGAE and counts as a logging device.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FPGAEType;

/**
 * BPRemote specific product
 */
public class BluePiraTRemote extends BluePiraTMiniDisplay {

	public BluePiraTRemote(MainBoardBPMini mainBoard) {
		super(mainBoard);
	}

	@Override
	public FPGAEType getFpgae() {
		return FPGAEType.FPGAE_NONE;
	}

	@Override
	public String getProductShortName() {
		return "bPRemote";
	}
	
	@Override
	public String getProductLongName() {
		return "BLUEPIRAT Remote";
	}
	
	/**
	 * Reuses the long name, so the license id is "BLUEPIRAT Remote".
	 */
	@Override
	public String getLicenseToolId() {
		return getProductLongName();
	}

	@Override
	public boolean isLoggingDevice() {
		return true;
	}

	@Override
	public String getProductsHtmlLabel() {
		return "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">BLUEPIRAT Remote</p>";
	}

}
