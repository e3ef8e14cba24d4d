/*
 * Mini variant 12CANFD, giving names such as bPMini 12CANFD and bPMini_12CANFD.
 */
package de.braveto.bpng.client.app.products;

public class BluePiraTMini12CANFD extends BluePiraTMiniStandard {

	public BluePiraTMini12CANFD(MainBoardBPMini mainBoard) {
		super(mainBoard);
	}

	@Override
	public String getProductVariantString() {
		return "12CANFD";
	}

}
