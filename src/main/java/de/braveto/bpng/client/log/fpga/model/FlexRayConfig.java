/*
 * FlexRay bus configuration that adds a list of no-message-lost channel ids to the shared channel
 * and wake group settings.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlexRayConfig extends FPGABusConfig {
		
	private List<Integer> nmlChannelList;

	public FlexRayConfig() {
		super(FPGABus.FLEXRAY);
		nmlChannelList = new ArrayList<>();
	}
	
	public List<Integer> getNoMessageLostChannels() {
		// A null set through the setter becomes an immutable empty list, so adding to the result
		// throws.
		if (nmlChannelList == null) {
			nmlChannelList = Collections.emptyList();
		}
		return nmlChannelList;
	}

	public void setNoMessageLostChannels(List<Integer> list) {
		this.nmlChannelList = list;
	}

}
