/*
 * BP2 product whose variant string 150M14C8LFR ends its file-name prefix.
 */
package de.braveto.bpng.client.app.products;

public class BluePiraT2Most150 extends BluePiraT2 {

	public BluePiraT2Most150(MainBoardBP2 mainBoard) {
		super(mainBoard);
	}

	@Override
	public String getProductVariantString() {
		return "150M14C8LFR";
	}

}
