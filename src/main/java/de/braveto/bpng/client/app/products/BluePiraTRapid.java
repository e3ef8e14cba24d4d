/*
 * Rapid products share Mini-family behaviour but report the FPGAE_BP_RAPID type and the BPRAPID
 * family, which makes isLSSDevice true. Names follow the standard Mini pattern: the board name
 * plus a space and the subclass variant string. The file prefix joins the board short name and the
 * variant with an underscore.
 */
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

    @Override
    public String getProductFileNamePrefix() {
        return new StringBuilder(this.mainBoard.getMBShortName()).append('_').append(getProductVariantString()).toString();
    }

    @Override
    public String getProductLongName() {
        return createName(this.mainBoard.getMBLongName());
    }

    @Override
    public String getProductShortName() {
        return createName(this.mainBoard.getMBShortName());
    }

    @Override
    public String getProductsHtmlLabel() {
        return "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">blue PiraT Rapid</p>";
    }

    private String createName(String prefix) {
        String suffix = getProductVariantString();
        // An empty suffix, as TraceCollector returns, leaves the board name as it is.
        if ("".equals(suffix)) {
            return prefix;
        }
        return new StringBuilder(prefix).append(' ').append(suffix).toString();
    }

    protected abstract String getProductVariantString();

    @Override
    public BaseProductType getBaseProductType() {
        return BaseProductType.BPRAPID;
    }

    @Override
    public int getCANBaseClock(TMVersionNumber configVersion) {
        // Overrides the version-dependent clock inherited from BluePiraTMiniFamilyStandard, so
        // every config version gets 50.
        return 50;
    }
}
