/*
 * Rapid variant with twenty spy channels whose file prefix is bPRapid_100Base-T1_20.
 */
package de.braveto.bpng.client.app.products;

public class BluePiraTRapidBRR20 extends BluePiraTRapid {

	public BluePiraTRapidBRR20(MainBoardBPRapid mb) {
		super(mb);
	}

	@Override
	protected String getProductVariantString() {
		return "100Base-T1_20";
	}

	@Override
	public int getEthernetSpyChannelCount() {
		return 20;
	}

}
