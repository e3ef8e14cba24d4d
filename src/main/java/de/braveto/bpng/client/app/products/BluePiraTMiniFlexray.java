/*
 * Mini variant FlexRay, giving names such as bPMini FlexRay and bPMini_FlexRay.
 */
package de.braveto.bpng.client.app.products;

public class BluePiraTMiniFlexray extends BluePiraTMiniStandard {

	public BluePiraTMiniFlexray(MainBoardBPMini mainBoard) {
		super(mainBoard);
	}

	@Override
	public String getProductVariantString() {
		return "FlexRay";
	}

}
