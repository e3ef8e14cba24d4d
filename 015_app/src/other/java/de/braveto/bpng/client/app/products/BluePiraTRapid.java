/*
 * Supplies fixed data for a Rapid-based product: FPGA type, license tool id, HTML label, base
 * product type and a CAN base clock of 50 for any firmware version. Product names and the file
 * name prefix join the main board's names with the variant string each subclass supplies.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FPGAEType;
import de.braveto.bpng.client.app.util.TMVersionNumber;

/**
 * base implementation of an blue PiraT Rapid base product
 */
public abstract class BluePiraTRapid extends BluePiraTMiniFamilyStandard {

	public BluePiraTRapid(MainBoardBPRapid mb) {
		super(mb);
	}
	
	@Override
	public FPGAEType getFpgae() {
		return FPGAEType.FPGAE_BP_RAPID;
	}

	@Override
	public String getLicenseToolId() {
		return "blue PiraT Rapid";
	}

	@Override
	public String getProductFileNamePrefix() {
		// Unlike createName, this always inserts the separator, so an empty variant leaves the
		// prefix ending in '_'.
		return new StringBuilder(mainBoard.getMBShortName()).append('_').append(this.getProductVariantString()).toString();
	}

	@Override
	public String getProductLongName() {
		return createName(mainBoard.getMBLongName());
	}

	@Override
	public String getProductShortName() {
		return createName(mainBoard.getMBShortName());
	}
	
	@Override
	public String getProductsHtmlLabel() {
		return "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">blue PiraT Rapid</p>";
	}

	/**
	 * An empty variant returns the board name alone; otherwise a space joins them, so "A" and "B"
	 * give "A B".
	 */
	private String createName(final String prefix) {
		final String suffix = this.getProductVariantString();
		if ("".equals(suffix)) {
			return prefix;
		} else {
			return new StringBuilder(prefix).append(' ').append(suffix).toString();
		}
	}
	
	/**
	 * @return if present, the suffix for product names in addition to the hardware name
	 */
	protected abstract String getProductVariantString();

	@Override
	public BaseProductType getBaseProductType() {
		return BaseProductType.BPRAPID;
	}

	@Override
	public int getCANBaseClock(final TMVersionNumber cVersion) {
		return 50;
	}
	
	
}
