/*
 * BP2 product whose variant string 14C6S8L ends its file-name prefix.
 */
package de.braveto.bpng.client.app.products;

public class BluePiraT2NoExt extends BluePiraT2 {

	public BluePiraT2NoExt(MainBoardBP2 mainBoard) {
		super(mainBoard);
	}

	@Override
	public String getProductVariantString() {
		return "14C6S8L";
	}

}
