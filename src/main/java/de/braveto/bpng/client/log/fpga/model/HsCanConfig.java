/*
 * High speed CAN configuration that adds lists of no-message-lost channels, CAN FD channels and
 * supported baud rates to the shared CAN settings. Each getter replaces a null field with a
 * default and stores it, so later calls return that same object.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.log.global.CanBaudRate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Configuration of the high speed CAN channels.
 */
public class HsCanConfig extends AbstractCanConfig {
	
	private List<Integer> nmlChannelList;
	private List<Integer> canFdChannelList;
	private List<CanBaudRate> baudRates;

	public HsCanConfig() {
		super(FPGABus.CAN_HS);
		nmlChannelList = new ArrayList<>();
		canFdChannelList = new ArrayList<>();
	}
	
	/**
	 * @return the nmlChannelList
	 */
	public List<Integer> getNoMessageLostChannels() {
		// A null from the setter becomes an immutable empty list; adding to the result then throws
		// UnsupportedOperationException.
		if (nmlChannelList == null) {
			nmlChannelList = Collections.emptyList();
		}
		return nmlChannelList;
	}

	/**
	 * @param list the nmlChannelList to set
	 */
	public void setNoMessageLostChannels(List<Integer> list) {
		this.nmlChannelList = list;
	}
	
	/**
	 * @return the canFdChannelList
	 */
	public List<Integer> getCanFdChannelList() {
		if (canFdChannelList == null) {
			canFdChannelList = Collections.emptyList();
		}
		return canFdChannelList;
	}

	/**
	 * @param list the canFdChannelList to set
	 */
	public void setCanFdChannelList(List<Integer> list) {
		this.canFdChannelList = list;
	}

    public List<CanBaudRate> getBaudRates() {
        if (baudRates == null) {
            // With no list set, this defaults to every CanBaudRate constant in declaration order.
            // The Arrays.asList result has a fixed size, so add or remove on it throws.
            baudRates = Arrays.asList(CanBaudRate.values());
        }
        return baudRates;
    }

    public void setBaudRates(List<CanBaudRate> baudRates) {
        this.baudRates = baudRates;
    }
}
