/*
 * Mini variant CAN, giving names such as bPMini CAN and bPMini_CAN.
 */
package de.braveto.bpng.client.app.products;

public class BluePiraTMiniCAN extends BluePiraTMiniStandard {

	public BluePiraTMiniCAN(MainBoardBPMini mainBoard) {
		super(mainBoard);
	}

	@Override
	public String getProductVariantString() {
		return "CAN";
	}

}
