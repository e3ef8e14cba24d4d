/*
 * Low speed CAN configuration that adds a list of no-message-lost channel ids to the shared CAN
 * settings.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Configuration of the low speed CAN channels.
 */
public class LsCanConfig extends AbstractCanConfig {
	
	private List<Integer> nmlChannelList;
	
	public LsCanConfig() {
		super(FPGABus.CAN_LS);
		nmlChannelList = new ArrayList<>();
	}

	public List<Integer> getNoMessageLostChannels() {
		// A null list from the setter is replaced by an immutable empty list, so a caller that
		// adds to the result gets an exception.
		if (nmlChannelList == null) {
			nmlChannelList = Collections.emptyList();
		}
		return nmlChannelList;
	}

	public void setNoMessageLostChannels(List<Integer> list) {
		this.nmlChannelList = list;
	}

}
