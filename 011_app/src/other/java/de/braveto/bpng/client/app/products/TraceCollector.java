/*
 * A product built on the Rapid board that reports fixed BLUEPIRAT Collect names, no FPGAE, and is
 * not a logging device.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FPGAEType;

/**
 * <p>
 * <b>Trace Collector</b>
 * 
 * <h2>BPCollect</h2>
 */
public class TraceCollector extends BluePiraTRapid {

	public TraceCollector(MainBoardBPRapid mb) {
		super(mb);
	}

	@Override
	public String getProductLongName() {
		return "BLUEPIRAT Collect";
	}

	@Override
	public String getProductShortName() {
		return "bPCollect";
	}

	@Override
	public String getProductsHtmlLabel() {
		return "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">BLUEPIRAT Collect</p>";
	}

	@Override
	public FPGAEType getFpgae() {
		return FPGAEType.FPGAE_NONE;
	}
	
	@Override
	public boolean isLoggingDevice() {
		return false;
	}

	/**
	 * An empty variant leaves names built from the board unchanged.
	 */
	@Override
	protected String getProductVariantString() {
		return "";
	}
	
	/**
	 * Returns just "bPCollect". The inherited prefix would join the board short name, the
	 * underscore and the empty variant into "bPRapid_".
	 */
	@Override
	public String getProductFileNamePrefix() {
		return getProductShortName();
	}
		
}
