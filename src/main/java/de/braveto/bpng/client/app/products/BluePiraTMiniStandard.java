/*
 * Mini products with a standard extension board: names are the board names plus the subclass
 * variant string, while the license id, FPGAE type and HTML label are fixed.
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
        return createName(this.mainBoard.getMBLongName());
    }

    @Override
    public String getProductShortName() {
        return createName(this.mainBoard.getMBShortName());
    }

    @Override
    public String getLicenseToolId() {
        return "BluePiraT Mini";
    }

    @Override
    public String getProductFileNamePrefix() {
        // Uses the board short name, not getProductShortName, which already holds the variant; S
        // and V give S_V rather than a repeated variant.
        return new StringBuilder(this.mainBoard.getMBShortName()).append('_').append(getProductVariantString()).toString();
    }

    @Override
    public FPGAEType getFpgae() {
        return FPGAEType.FPGAE_BP_MINI;
    }

    private String createName(String prefix) {
        // An empty variant returns the board name unchanged, avoiding a trailing space.
        String suffix = getProductVariantString();
        if ("".equals(suffix)) {
            return prefix;
        }
        return new StringBuilder(prefix).append(' ').append(suffix).toString();
    }

    @Override
    public String getProductsHtmlLabel() {
        return "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">blue PiraT Mini</p>";
    }
}
