/*
 * Mini variant 4CANFD, giving names such as bPMini 4CANFD and bPMini_4CANFD.
 */
package de.braveto.bpng.client.app.products;

public class BluePiraTMini4CANFD extends BluePiraTMiniStandard {

	public BluePiraTMini4CANFD(MainBoardBPMini mainBoard) {
		super(mainBoard);
	}

	@Override
	public String getProductVariantString() {
		return "4CANFD";
	}

}
