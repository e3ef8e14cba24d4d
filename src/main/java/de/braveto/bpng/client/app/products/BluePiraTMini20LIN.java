/*
 * Mini variant 20LIN, the one Mini variant with ISOLIN support, which it reports on a single
 * channel.
 */
package de.braveto.bpng.client.app.products;

import java.util.Collections;
import java.util.List;

public class BluePiraTMini20LIN extends BluePiraTMiniStandard {

	public BluePiraTMini20LIN(MainBoardBPMini mainBoard) {
		super(mainBoard);
	}

	@Override
	public String getProductVariantString() {
		return "20LIN";
	}

	@Override
	public boolean hasISOLIN() {
		return true;
	}

	@Override
	public List<Integer> getISOLINChannels() {
		// Returns an immutable one-element list holding channel 19.
		return Collections.singletonList(19);
	}


}
