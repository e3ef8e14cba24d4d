package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FPGAEType;

/**
 *         Abstract superclass for standard variants of the blue PiraT Mini.
 * 
 */
public abstract class BluePiraTMiniStandard extends BluePiraTMiniFamilyStandard {

    public BluePiraTMiniStandard(MainBoardBPMini mainBoard) {
	super(mainBoard);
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

    /**
     * Long and short names append the variant after a space only when it is non-empty, e.g.
     * "bPMini" with variant "X" gives "bPMini X".
     */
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

    /**
     * Built from the main board short name, not getProductShortName, so the variant is not
     * repeated; an empty variant still leaves a trailing underscore, e.g. "bPMini_".
     */
    @Override
    public String getProductFileNamePrefix() {
	// combine product short name with product variant
	return new StringBuilder(mainBoard.getMBShortName()).append('_').append(this.getProductVariantString())
		.toString();
    }

    @Override
    public FPGAEType getFpgae() {
	return FPGAEType.FPGAE_BP_MINI;
    }

    /**
     * Create the name of the product device.
     * 
     * @param prefix Everything before the variant string
     * 
     * @return Device name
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

    @Override
    public String getProductsHtmlLabel() {
    	return "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">BLUEPIRAT Mini</p>";
    }
    
   
}
