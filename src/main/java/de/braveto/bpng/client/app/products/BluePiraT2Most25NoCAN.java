/*
 * Inherits all Most25 behaviour but replaces the variant string with 25M14C8LFR.
 */
package de.braveto.bpng.client.app.products;

public class BluePiraT2Most25NoCAN extends BluePiraT2Most25 {

	public BluePiraT2Most25NoCAN(MainBoardBP2 mainBoard) {
		super(mainBoard);
	}

	@Override
	public String getProductVariantString() {
		return "25M14C8LFR";
	}

}
