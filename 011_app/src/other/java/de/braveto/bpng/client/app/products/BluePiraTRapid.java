package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FPGAEType;
import de.braveto.bpng.client.app.util.TMVersionNumber;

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

    /**
     * Uses the board short name directly so the variant appears once, e.g. "bPRapid_" plus the
     * variant.
     */
    @Override
    public String getProductFileNamePrefix() {
	return new StringBuilder(mainBoard.getMBShortName()).append('_').append(this.getProductVariantString())
		.toString();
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
	return "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">BLUEPIRAT Rapid</p>";
    }

    /**
     * Same rule as the Mini family: no separator when the variant is empty.
     */
    private String createName(String prefix) {
	// get variant string
	String suffix = this.getProductVariantString();

	// check if we have a variant string
	if ("".equals(suffix)) {
	    // no variant string
	    return prefix;
	} else {
	    // combine prefix with variant string
	    return new StringBuilder(prefix).append(' ').append(suffix).toString();
	}
    }

    /**
     * Get the product variant string that is used in the product name and file names.
     * 
     * <p>
     * Returns empty if not applicable.
     * 
     * <p>
     * Subclasses must implement this method.
     * 
     * @return Variant string (empty if not applicable)
     */
    protected abstract String getProductVariantString();

    @Override
    public BaseProductType getBaseProductType() {
	return BaseProductType.BPRAPID;
    }

    /**
     * Rapid boards report 50 for every config version, where BP2 reports 32.
     */
    @Override
    public int getCANBaseClock(final TMVersionNumber configVersion) {
	return 50;
    }
}
