/*
 * Inherits all AETH100Plus behaviour, including ISOLIN channel 21 and the SEPARATED AIDI FPGA, and
 * changes only the variant string.
 */
package de.braveto.bpng.client.app.products;

public class BluePiraTRapidAEth1000Plus extends BluePiraTRapidAETH100Plus {

    public BluePiraTRapidAEth1000Plus(MainBoardBPRapid mb) {
        super(mb);
    }

    @Override
    protected String getProductVariantString() {
        return "A-Eth1000Plus";
    }
}
