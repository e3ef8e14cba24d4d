/*
 * Rapid variant with twelve spy channels whose file prefix is bPRapid_RJ45.
 */
package de.braveto.bpng.client.app.products;

public class BluePiraTRapidRJ45 extends BluePiraTRapid {

	public BluePiraTRapidRJ45(MainBoardBPRapid mb) {
		super(mb);
	}

	@Override
	public int getEthernetSpyChannelCount() {
		return 12;
	}

	@Override
	protected String getProductVariantString() {
		return "RJ45";
	}

}
