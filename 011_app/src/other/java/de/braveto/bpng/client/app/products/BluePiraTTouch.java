/*
 * A Mini-board display product that ignores the board's names and reports fixed BLUEPIRAT Touch
 * names, no FPGAE and logging capability.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FPGAEType;

/**
 * <p>
 * <b>BPTouch specific product</b>
 */
public class BluePiraTTouch extends BluePiraTMiniDisplay {

    public BluePiraTTouch(final MainBoardBPMini mainBoard) {
	super(mainBoard);

    }

    @Override
    public FPGAEType getFpgae() {
	return FPGAEType.FPGAE_NONE;
    }

    @Override
    public String getProductLongName() {
	return "BLUEPIRAT Touch";
    }

    @Override
    public String getProductShortName() {
	return "bPTouch";
    }

    @Override
    public String getLicenseToolId() {
	// Reuses the overridden long name, so the license id is "BLUEPIRAT Touch" and changes whenever
	// that name does.
	return getProductLongName();
    }

    @Override
    public boolean isLoggingDevice() {
	return true;
    }

    @Override
    public String getProductsHtmlLabel() {
	return "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">BLUEPIRAT Touch</p>";
    }

}
