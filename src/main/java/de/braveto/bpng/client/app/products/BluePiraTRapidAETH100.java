/*
 * Rapid variant with no overrides beyond its variant string, so it keeps every BluePiraTRapid
 * default.
 */
package de.braveto.bpng.client.app.products;

public class BluePiraTRapidAETH100 extends BluePiraTRapid {

    public BluePiraTRapidAETH100(MainBoardBPRapid mb) {
        super(mb);
    }

    @Override
    protected String getProductVariantString() {
        return "A-Eth100";
    }
}
