/*
 * Headless Mini variant; its "20LIN" string is added to product names and file prefix.
 */
package de.braveto.bpng.client.app.products;

public class BluePiraTMini20LIN extends BluePiraTMiniStandard {

	public BluePiraTMini20LIN(MainBoardBPMini mainBoard) {
		super(mainBoard);
	}

	
	@Override
	public String getProductVariantString() {
		return "20LIN";
	}

}
