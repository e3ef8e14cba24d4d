/*
 * Mini variant MOST150, giving names such as bPMini MOST150 and bPMini_MOST150.
 */
package de.braveto.bpng.client.app.products;

public class BluePiraTMiniMost150 extends BluePiraTMiniStandard {

	public BluePiraTMiniMost150(MainBoardBPMini mainBoard) {
		super(mainBoard);
	}

	@Override
	public String getProductVariantString() {
		return "MOST150";
	}

}
