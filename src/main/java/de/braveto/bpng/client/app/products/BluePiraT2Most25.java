/*
 * BP2 product whose variant string 25M24C8LFR ends its file-name prefix.
 */
package de.braveto.bpng.client.app.products;

public class BluePiraT2Most25 extends BluePiraT2 {

	public BluePiraT2Most25(MainBoardBP2 mainBoard) {
		super(mainBoard);
	}

	@Override
	public String getProductVariantString() {
		return "25M24C8LFR";
	}

}
