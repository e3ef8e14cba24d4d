/*
 * Mini variant LIN, giving names such as bPMini LIN and bPMini_LIN.
 */
package de.braveto.bpng.client.app.products;

public class BluePiraTMiniLIN extends BluePiraTMiniStandard {

	public BluePiraTMiniLIN(MainBoardBPMini mainBoard) {
		super(mainBoard);
	}

	@Override
	public String getProductVariantString() {
		return "LIN";
	}

}
