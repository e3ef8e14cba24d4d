/*
 * Rapid product with fixed names and label instead of board-derived ones, no FPGAE, and not a
 * logging device.
 */
package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FPGAEType;

public class TraceCollector extends BluePiraTRapid {
    public TraceCollector(MainBoardBPRapid mb) {
        super(mb);
    }

    @Override
    public String getProductLongName() {
        return "blue PiraT Collect";
    }

    @Override
    public String getProductShortName() {
        return "bPCollect";
    }

    @Override
    public String getProductsHtmlLabel() {
        return "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">blue PiraT Collect</p>";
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
    protected String getProductVariantString() {
        return "";
    }

    @Override
    public String getProductFileNamePrefix() {
        // Without this override, the inherited prefix would be the board short name followed by an
        // underscore and the empty variant.
        return getProductShortName();
    }
}
