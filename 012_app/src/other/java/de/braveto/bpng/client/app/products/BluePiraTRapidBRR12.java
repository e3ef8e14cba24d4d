/*
 * Rapid variant with twelve spy channels whose file prefix is bPRapid_100Base-T1_12.
 */
package de.braveto.bpng.client.app.products;

public class BluePiraTRapidBRR12 extends BluePiraTRapid {

	public BluePiraTRapidBRR12(MainBoardBPRapid mb) {
		super(mb);
	}

	@Override
	protected String getProductVariantString() {
		return "100Base-T1_12";
	}

	@Override
	public int getEthernetSpyChannelCount() {
		return 12;
	}

}
